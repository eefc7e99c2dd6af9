/*
 * Binds uploaded video items (KRT_ActionHelpK) into RecyclerView rows. VideoTypeViewHolder looks
 * up its child views once in init, and bindData fills them and attaches click handlers on every
 * bind. The main image comes through GlideApp in one of three ways: a blurred bitmap followed by a
 * background thumbnail load, a direct thumbnail load, or a default gray image. Click handlers
 * forward to adapter methods such as doLike, downloadVideo, shareVideo and showDeleteDialog, and
 * several of them run inside a ButtonClick callback. Every bind dereferences the adapter's
 * mContext with !!, so it must be set before any row is bound.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Adapter whose rows are bound through VideoTypeViewHolder; the holder reads the adapter's
 * mContext and readMoreOption and calls the adapter's action methods.
 */
class PVCKN__MyUploadRedirectAdapterK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-level animation view. Inside VideoTypeViewHolder the holder's own private likeanime
     * shadows it, so the like click passes the row's view rather than this one.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Nullable, but every bind and click handler uses mContext!!, so a null value fails on the
     * first bindData call.
     */
    internal var mContext: Activity? = null
    /**
     * Only read in bindData when a non-empty caption is shown.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = null


    /**
     * Declared inner so it can use the adapter's fields and methods without passing them in.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var layoutManagerlang: LinearLayoutManager
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var recycleviewTags: RecyclerView
        internal lateinit var captionlayout: LinearLayout
        internal lateinit var txtCaption: TextView

        /**
         * Shadows the adapter's likeanime, so the doLike call in bindData receives this row's
         * animation view.
         */
        private lateinit var likeanime: LottieAnimationView
        private lateinit var user_layout: LinearLayout
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView

        private lateinit var relativeContent: RelativeLayout
        private lateinit var imgMainImage: ImageView
        private lateinit var imgVideo: ImageView
        internal lateinit var linearDownload: LinearLayout
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var video_prog: CircleProgressBar_KRT
        internal lateinit var img_done: ImageView
        internal lateinit var txtViewd: TextView

        internal lateinit var linearWhatsApp: LinearLayout
        internal lateinit var linearAllShare: LinearLayout
        internal lateinit var imgWhatsApp: ImageView
        internal lateinit var txtWhatsApp: TextView
        internal lateinit var linearLike: LinearLayout
        internal lateinit var imgLike: ImageView
        internal lateinit var txtLike: TextView
        internal lateinit var linearComment: LinearLayout
        internal lateinit var imgComment: ImageView
        internal lateinit var txtComment: TextView

        /**
         * Rows are recycled, so every view state is set both ways here (visible or gone, clickable
         * or not) to keep one item's state from leaking into the next. The click lambdas capture
         * actionHelp and position as they were at bind time.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, defaultImgae: Int, position: Int) {
            // A new horizontal layout manager is made on each bind and handed to tagData with the
            // tag adapter.
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

            // A null tagList gives a null adapter, and that null is what tagData receives.
            tagListAdapter = if (actionHelp.tagList != null) AK__TagListAdapterK(mContext!!, actionHelp.tagList!!, 0) else null
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)

            // Shows the WhatsApp icon only when appInstalledOrNot reports that package; otherwise
            // the generic share icon is used.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            val caption = actionHelp.caption
            // Null and empty captions both hide the caption row. A non-empty caption uses
            // readMoreOption when it is set, and is shown as plain text otherwise.
            if (caption == null || caption.length == 0) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                val readMore = readMoreOption
                if (readMore != null) readMore.addReadMoreTo(txtCaption, caption) else txtCaption.text = caption
            }

            imgUser.setImageResource(defaultImgae)
            // imgVideo is hidden on every bind, whatever the item holds.
            imgVideo.visibility = View.GONE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus

            // Three cases: a thumbnail with a blur string, a thumbnail alone, or no thumbnail at
            // all. An empty string counts as absent for both fields.
            if (actionHelp.videoThumb != null && actionHelp.videoThumb!!.isNotEmpty()) {
                if (actionHelp.blurImage != null && actionHelp.blurImage!!.isNotEmpty()) {

                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                    // Spaces are percent-encoded only in this branch, for example "my clip.jpg"
                    // becomes "my%20clip.jpg"; the plain-thumbnail branch below loads videoThumb
                    // unchanged.
                    val url = actionHelp.videoThumb!!.replace(" ".toRegex(), "%20")

                    // submit() loads without a view target, so imgMainImage keeps the blurred
                    // bitmap while the result goes only to BindDataListener2, which gets the
                    // adapter, the item and this holder.
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(url))
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(BindDataListener2(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this))
                        .submit()

                } else {
                    // This path loads straight into imgMainImage, with the gray image as
                    // placeholder, and BindDataListener3 also observes the load.
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.videoThumb!!))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .listener(BindDataListener3(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
                }

            } else {
                GlideApp.with(mContext!!).load(R.drawable.default_gray_image_behaviour_krt).into(imgMainImage)
            }

            txtCatName.text = actionHelp.categoryName
            // The view count is always shown as "0"; it is not read from the item.
            txtViewd.text = "0"
            // The share count is shown raw through toString, while likes and comments go through
            // numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            val utils_krt = Utils_KRT(mContext)

            // A registration id of 0 means no user is signed in, so the item always shows as not liked
            if (utils_krt.getRegIdVdo() == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                // With a signed-in user, the icon follows the item's isLike flag.
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }


            linearLike.setOnClickListener { doLike(actionHelp, position, imgLike, txtLike, likeanime) }
            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }
            relativeContent.setOnClickListener { privewVideo(actionHelp, position) }
            // The name joins the getVideo() prefix, the item id and the extension taken from data.
            // For example, id 42 with an extension of ".mp4" gives the prefix followed by
            // "42.mp4". data!! throws if the item has no data.
            val fileName = CommonK__AK.getVideo() + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data!!)
            // When the file is already saved, only the done icon shows and the download row is not
            // clickable. Either way, the progress bar starts hidden.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                linearDownload.isClickable = false
            } else {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.VISIBLE
                img_done.visibility = View.GONE
                linearDownload.isClickable = true
            }
            linearDownload.setOnClickListener { downloadVideo(actionHelp, fileName, this@VideoTypeViewHolder) }
            // type and typeName are assigned on every bind, before the share listeners that follow
            // are attached.
            type = "video/*"
            typeName = "video"
            linearWhatsApp.setOnClickListener { shareVideo(fileName, actionHelp, this@VideoTypeViewHolder) }
            linearAllShare.setOnClickListener { shareImageVideoOther(fileName, actionHelp, this@VideoTypeViewHolder) }
            // categoryName and categoryId are asserted non-null only when the click runs, not at
            // bind time.
            relativeCatName.setOnClickListener { killproDevelopmentMeiKt.Constants().ButtonClick(true, mContext as Activity) { v -> CommonK__AK.setgotoVideoCategory(mContext!!, actionHelp.categoryName!!, actionHelp.categoryId!!) } }
            // imgUser already holds defaultImgae from earlier in this method, and Glide also uses
            // it as both placeholder and error image.
            if (actionHelp.userImage == null || actionHelp.userImage!!.length == 0) {
                imgUser.setImageResource(defaultImgae)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage!!))
                    .placeholder(defaultImgae)
                    .error(defaultImgae)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUser)
            }



            // Only an item whose userId equals the string "1" opens AdminVideoUploadKrt. Other
            // users do nothing, and any exception from starting the activity is swallowed.
            user_layout.setOnClickListener { view ->
                killproDevelopmentMeiKt.Constants().ButtonClick(true, mContext as Activity) {

                    try {
                        if (actionHelp.userId == "1") {

                            val intent = Intent(mContext, AdminVideoUploadKrt::class.java)
                            mContext!!.startActivity(intent)
                        }
                    }catch (e:Exception){
                    }
                }

            }
            // The more button always shows a delete icon. Its click first dismisses any open
            // myDialog, then calls showDeleteDialog with the item id, "VIDEO", "DELETE_ALL" and
            // the bound position; actionHelp.id!! throws on a null id.
            imgMore.setImageDrawable(mContext!!.getResources().getDrawable(R.drawable.ic_delete_forever_vgsd))
            imgMore.setOnClickListener {

                killproDevelopmentMeiKt.Constants().ButtonClick(true, mContext as Activity) {
                    myDialog?.dismiss()
                    showDeleteDialog(mContext!!,actionHelp.id!!,"VIDEO", "DELETE_ALL",position)
                }
            }

            // follow is hidden on every bind, while its click handler is still attached.
            follow.beGone()
            follow.setOnClickListener { killproDevelopmentMeiKt.Constants().ButtonClick(true, mContext as Activity) { CommonK__AK.AK_showInterstitial(this@PVCKN__MyUploadRedirectAdapterK.mContext as Activity, AK_AdCount.getUploadVideo()) } }
        }

        /**
         * Runs once per holder when it is created, so bindData can use these lateinit views on
         * every later bind without looking them up again.
         */
        init {
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
            likeanime = itemView.findViewById(R.id.likeanime)
            user_layout = itemView.findViewById(R.id.user_layout)
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            imgVideo = itemView.findViewById(R.id.imgVideo)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)
            txtViewd = itemView.findViewById(R.id.txtViewd)
            linearWhatsApp = itemView.findViewById(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById(R.id.txtWhatsApp)
            linearLike = itemView.findViewById(R.id.linearLike)
            imgLike = itemView.findViewById(R.id.imgLike)
            txtLike = itemView.findViewById(R.id.txtLike)
            linearComment = itemView.findViewById(R.id.linearComment)
            txtComment = itemView.findViewById(R.id.txtComment)
        }
    }
}
