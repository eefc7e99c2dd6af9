/*
 * Binds one uploaded GIF or still-image post into a RecyclerView row. The holder looks up every
 * row view once when it is built, and bindData fills them from a KRT_ActionHelpK item. The adapter
 * keeps the Activity in mContext, and setting it also builds the read-more helper that the holder
 * uses for captions, so mContext must be assigned before the first bind. bindData loads the avatar
 * and the main media through Glide, picking the GIF or still path from the data string. It then
 * sets the counters and like icon, checks app storage to show either a download button or a done
 * mark, and wires clicks on the like, comment and content areas to doLike, doComment and privew
 * with the item and its position.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

class PVCKN__MyUploadRedirectAdapterK
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The custom setter keeps readMoreOption in step with the Activity, so the two are always
    // replaced together.
    var mContext: Activity? = null
        set(value) {
            field = value
            // Assigning null here also clears readMoreOption, and the next bind of an item with a
            // caption then fails at the !! in bindData.
            readMoreOption = value?.let { KTUtilsK_VGSD().textReadMore(it) }
        }
    // Inside GifTypeViewHolder this property is hidden by the holder's own private likeanime, so
    // bindData never reads this one.
    var likeanime: LottieAnimationView? = null

    // Assigned only through the mContext setter, and read only when a caption is present.
    private var readMoreOption: ReadMoreOption_vgsd? = null

    // This is an inner class so it can read the adapter's mContext and readMoreOption. Both
    // must be set before binding, or the !! calls throw.
    inner class GifTypeViewHolder internal constructor(view: View) :
            RecyclerView.ViewHolder(view) {

        //Layout Click
        internal var linearViewd: LinearLayout? = null
        internal lateinit var linearDownload: LinearLayout
        internal lateinit var linearWhatsApp: LinearLayout
        internal lateinit var linearAllShare: LinearLayout
        internal lateinit var linearLike: LinearLayout
        internal lateinit var linearComment: LinearLayout

        //TextView
        internal lateinit var txtViewd: TextView
        internal lateinit var txtWhatsApp: TextView
        internal lateinit var txtLike: TextView
        internal lateinit var txtComment: TextView
        internal lateinit var txtGif: TextView

        //ImageView
        internal lateinit var imgMainImage: ImageView
        internal var imgViewd: ImageView? = null
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var img_done: ImageView
        internal lateinit var imgWhatsApp: ImageView
        internal lateinit var imgLike: ImageView
        internal lateinit var imgComment: ImageView
        /**
         * Replaced with a new horizontal manager on every bind, so a reused holder never keeps the
         * previous item's manager.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        /**
         * Stays null when the bound item has no tag list, and that null is still handed to
         * tagData.
         */
        var tagListAdapter: AK__TagListAdapterK? = null

        //Progress
        internal lateinit var progressGif: ProgressBar
        internal lateinit var video_prog: CircleProgressBar_KRT

        //Relative
        internal lateinit var relativeContent: RelativeLayout

        //Html
        internal lateinit var txtText: HtmlTextView

        internal lateinit var captionlayout: LinearLayout
        internal lateinit var txtCaption: TextView
        lateinit var recycleviewTags: RecyclerView
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        /**
         * This is the Lottie view found in this row, and it is the one passed to doLike.
         */
        private lateinit var likeanime: LottieAnimationView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var user_layout: LinearLayout


        /**
         * The lookups run once per holder, not per bind. Each result is a platform type stored in
         * a non-null property, so a row layout that lacks one of these ids fails here at
         * construction.
         */
        init {
            recycleviewTags = itemView.findViewById<RecyclerView>(R.id.recycleviewTags)
            captionlayout = itemView.findViewById<LinearLayout>(R.id.captionlayout)
            txtCaption = itemView.findViewById<TextView>(R.id.txtCaption)
            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            imgMainImage = itemView.findViewById<ImageView>(R.id.imgMainImage)
            linearDownload = itemView.findViewById<LinearLayout>(R.id.linearDownload)
            imgViewDownload = itemView.findViewById<ImageView>(R.id.imgViewDownload)
            txtViewd = itemView.findViewById<TextView>(R.id.txtViewd)
            video_prog = itemView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
            img_done = itemView.findViewById<ImageView>(R.id.img_done)
            linearWhatsApp = itemView.findViewById<LinearLayout>(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById<LinearLayout>(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById<ImageView>(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById<TextView>(R.id.txtWhatsApp)
            linearLike = itemView.findViewById<LinearLayout>(R.id.linearLike)
            imgLike = itemView.findViewById<ImageView>(R.id.imgLike)
            txtLike = itemView.findViewById<TextView>(R.id.txtLike)
            linearComment = itemView.findViewById<LinearLayout>(R.id.linearComment)
            txtComment = itemView.findViewById<TextView>(R.id.txtComment)
            txtGif = itemView.findViewById<TextView>(R.id.txtGif)
            progressGif = itemView.findViewById<ProgressBar>(R.id.progressGif)
        }

        /**
         * The id argument is a drawable resource used as the avatar fallback, placeholder and
         * error image. The position argument is only forwarded to the click handlers. Every
         * listener is set again on each call, so a recycled holder acts on the item it currently
         * shows.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {

            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // Builds a tag adapter only when tagList is non-null. The trailing 0 is passed through
            // unchanged.
            tagListAdapter = actionHelp.tagList?.let {
                AK__TagListAdapterK(
                        mContext!!,
                        it,
                        0
                )
            }
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)

            // The share button icon depends on whether appInstalledOrNot reports that package;
            // otherwise a generic share drawable is used.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // A null or "" caption hides the whole caption block, so the read-more helper is only
            // used when there is text.
            if (actionHelp.caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }
            // With no avatar address, the resource is set directly and no Glide request is made.
            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(id)
            } else {
                GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.userImage))
                        .placeholder(id)
                        .error(id)
                        .priority(Priority.NORMAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgUser)
            }
            // The spinner is shown first. The still-image path hides it at once, while the GIF
            // path hides it only when a Glide callback fires.
            progressGif.visibility = View.VISIBLE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus

            // The check is a case-insensitive substring test anywhere in the string, so
            // "x.GIF?w=2" takes the GIF path and "photo.jpg" takes the still path.
            if (!actionHelp.data.contains(".gif", true)) {
                progressGif.visibility = View.GONE
                txtGif.visibility = View.GONE
                // spaces in the address are encoded as %20
                GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.data.replace(" ".toRegex(), "%20")))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
            } else {
                // Unlike the still path, this request does not encode spaces and sets no error
                // drawable, priority or disk cache strategy.
                GlideApp.with(mContext!!).asGif()
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .listener(object : RequestListener<GifDrawable> {
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<GifDrawable>?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                progressGif.visibility = View.GONE
                                // Returning false leaves Glide's normal handling in place, so the
                                // target still receives the error or placeholder drawable.
                                return false
                            }

                            override fun onResourceReady(
                                    resource: GifDrawable?,
                                    model: Any?,
                                    target: Target<GifDrawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                progressGif.visibility = View.GONE
                                // Returning false lets Glide put the GifDrawable into imgMainImage
                                // itself, because the listener only hides the spinner.
                                return false
                            }
                        }).load(KRT_MyImageModelK(actionHelp.data)).into(imgMainImage)

            }
            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            // Shares are shown as the raw number, while likes and comments go through
            // numberCalculation for display.
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // a registration id of 0 always shows the unliked icon
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                // With a non-zero registration id, the icon follows the item's isLike flag.
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }

            linearLike.setOnClickListener {
                // Captures this bind's item, position and views, so a tap always acts on the row
                // as last bound.
                doLike(actionHelp, position, imgLike, txtLike, likeanime)
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }
            relativeContent.setOnClickListener { privew(actionHelp, position) }

            // The name is built from the CommonK__AK.gif prefix, the item id and the extension
            // that getfileExtension takes from data, so the same item maps to the same file name
            // on every bind.
            val fileName = CommonK__AK.gif + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            // The file-exists branch hides the download icon, shows the done mark and makes the
            // download area non-clickable. Otherwise the download icon is shown and the area stays
            // clickable. The circular progress is hidden in both cases.
            when {
                AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!) -> {
                    video_prog.visibility = View.GONE
                    imgViewDownload.visibility = View.GONE
                    img_done.visibility = View.VISIBLE
                    linearDownload.isClickable = false
                }
                else -> {
                    video_prog.visibility = View.GONE
                    imgViewDownload.visibility = View.VISIBLE
                    img_done.visibility = View.GONE
                    linearDownload.isClickable = true

                }
            }

            linearDownload.setOnClickListener {
            }

            // Called with the same MIME pattern and "gif" label for every item, whichever Glide
            // path was taken above.
            setType("image/*")
            setTypeName("gif")

            linearWhatsApp.setOnClickListener {
            }

            linearAllShare.setOnClickListener {
            }

            relativeCatName.setOnClickListener {
            }

            user_layout.setOnClickListener {
            }
            // The more button always shows the delete icon, whatever the item.
            imgMore.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.ic_delete_forever_vgsd))
            imgMore.setOnClickListener {

            }
            // The follow control is hidden on every bind, so its listener below is attached to a
            // view that is never shown.
            follow.beGone()
            follow.setOnClickListener {
            }
        }

    }

}
