/*
 * Binds one feed item, whose main media is loaded as an animated GIF, into a RecyclerView row, and
 * wires that row's actions. Assigning mContext builds readMoreOption. GifTypeViewHolder finds its
 * views once in init, and bindData then fills them from a KRT_ActionHelpK and attaches click
 * listeners that hand the item and position to helpers such as doLike, downloadItem and
 * shareOnOtherApps. BindDataListener hides the row's spinner when the GIF request ends. mContext
 * must be set before any bind, because bindData dereferences it, and readMoreOption too when a
 * caption is present.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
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
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.activityk_ak.CategoryVideoListActivityK__AK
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

class NEWFilterAllVideoAdapterK__AK: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built only in the mContext setter. It stays null until a non-null Activity is assigned.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = null
    /**
     * Passed unchanged to every AK__TagListAdapterK that a bind creates.
     */
    private val tagId: Int

    lateinit var likeanime: LottieAnimationView

    /**
     * Keeps readMoreOption in step with the context. Assigning null clears it, and assigning an
     * Activity builds a fresh one through textReadMore.
     */
    var mContext: Activity? = null
        set(value) {
            field = value
            readMoreOption = value?.let { KTUtilsK_VGSD().textReadMore(it) }
        }

    /**
     * Views are looked up once in init and reused across binds. bindData replaces every click
     * listener it sets, so a recycled row does not keep the previous item's callbacks.
     */
    inner class GifTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rebuilt on each bind. It stays null when the item has no tag list, and the tags
         * RecyclerView then gets a null adapter.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var recycleviewTags: RecyclerView
        lateinit var layoutManagerlang: LinearLayoutManager

        internal lateinit var relativeCatName: RelativeLayout
        internal lateinit var imgCatIcon: CircleImageView
        internal lateinit var txtCatName: TextView

        internal lateinit var relativeContent: RelativeLayout
        internal lateinit var txtText: HtmlTextView
        internal lateinit var imgMainImage: ImageView

        private lateinit var user_layout: LinearLayout
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        internal lateinit var likeanime: LottieAnimationView

        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null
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

        internal lateinit var txtGif: TextView
        internal lateinit var linearDownload: LinearLayout
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var img_done: ImageView
        internal lateinit var video_prog: CircleProgressBar_KRT
        internal lateinit var progressGif: ProgressBar
        internal lateinit var captionlayout: LinearLayout
        internal lateinit var txtCaption: TextView

        /**
         * id is a drawable resource used as the avatar fallback, placeholder and error image.
         * position is only forwarded to doLike, doComment, privew and more_option.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            // Each bind creates a new horizontal, non-reversed layout manager for the tag strip.
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, tagId) }
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.layoutManager = layoutManagerlang
            recycleviewTags.adapter = tagListAdapter

            // Only the icon depends on appInstalledOrNot. The WhatsApp button's click handler
            // still passes "com.whatsapp" whichever icon is shown.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // A null or empty caption hides the whole caption block. Otherwise readMoreOption
            // must already be set, or the !! throws.
            if (actionHelp.caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }

            // A null or empty avatar URL sets the id drawable directly and makes no Glide request.
            // Otherwise id shows while the image loads and again if it fails, and
            // DiskCacheStrategy.ALL caches both the source and the decoded result.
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


            // The spinner is shown before the GIF request starts. BindDataListener hides it on
            // both success and failure, so it clears however the load ends.
            progressGif.visibility = View.VISIBLE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus


            // The request is decoded as a GIF, shows the gray placeholder until it resolves, and
            // reports to BindDataListener.
            GlideApp.with(mContext!!)
                    .asGif()
                    .placeholder(R.drawable.default_gray_image_behaviour_krt)
                    .listener(BindDataListener())
                    .load(KRT_MyImageModelK(actionHelp.data))
                    .into(imgMainImage)

            txtCatName.text = actionHelp.categoryName
            // The view count is set to "0" for every item, whatever the item holds.
            txtViewd.text = "0"
            // Shares are shown as the raw number, while likes and comments go through
            // numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString() + ""
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
            // When regIdVdo is exactly 0, the unliked icon is shown even if isLike is true, so reg
            // = 0 with isLike = true gives vc_unlike_krt. A null or any other value falls through
            // to isLike.
            val reg = Utils_KRT(mContext).regIdVdo
            if (reg != null && reg == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }
            // Captured so the listeners below can pass this holder to downloadItem, the share
            // helpers and more_option.
            val holder = this
            // The holder's own likeanime view is passed here, not the adapter-level property of
            // the same name.
            linearLike.setOnClickListener { doLike(actionHelp, position, imgLike, txtLike, likeanime) }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }

            relativeContent.setOnClickListener { privew(actionHelp, position) }

            // An already downloaded file shows the done mark instead of the download button
            val fileName = CommonK__AK.gif + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            // The same fileName, built from the gif prefix, the item id and the extension of data,
            // is reused by the download and share listeners below. Both branches hide video_prog.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                video_prog.beGone()
                imgViewDownload.beGone()
                img_done.beVisible()
                linearDownload.isClickable = false
            } else {
                video_prog.beGone()
                imgViewDownload.beVisible()
                img_done.beGone()
                linearDownload.isClickable = true
            }
            // downloadItem runs only after Dexter reports that both storage permissions are
            // granted. A permanent denial leads to showSettingsDialog instead. Rationale prompts
            // continue the request without extra UI, and Dexter errors show a toast. onSameThread
            // delivers the callbacks on the calling thread.
            linearDownload.setOnClickListener { Dexter.withContext(mContext)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : BaseMultiplePermissionsListener() {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // When all permissions are granted, none can be permanently denied, so at
                        // most one of these two branches runs per check.
                        if (report.areAllPermissionsGranted()) {
                            downloadItem(holder, fileName, actionHelp) }
                        if (report.isAnyPermissionPermanentlyDenied) { showSettingsDialog() }
                    }
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>, token: PermissionToken
                    ) { token.continuePermissionRequest() }
                }).withErrorListener { Toast.makeText(mContext!!.applicationContext, R.string.Error_occurred, Toast.LENGTH_SHORT).show() }
                .onSameThread()
                .check() }

            setType("image/*")
            setTypeName("gif")
            // The WhatsApp button names the package explicitly, and the other share button goes
            // through shareAllAppsOpenOrNot with the same file name and holder.
            linearWhatsApp.setOnClickListener { shareOnOtherApps(fileName, holder, actionHelp, "com.whatsapp") }
            linearAllShare.setOnClickListener { shareAllAppsOpenOrNot(fileName, holder, actionHelp) }

            // Opens CategoryVideoListActivityK__AK with the item's category id under "cat_id" and
            // its type under "type".
            relativeCatName.setOnClickListener { val intentHelpK =
                Intent(mContext,
                        CategoryVideoListActivityK__AK::class.java)
                    .putExtra("cat_id", actionHelp.categoryId)
                    .putExtra("type", actionHelp.type)
                intentHelpK.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext!!.startActivity(intentHelpK) }

            user_layout.setOnClickListener { }

            imgMore.setOnClickListener { more_option(position,actionHelp, holder) }

            // The follow button is hidden once the item reports isFollow, and shown again for any
            // item that does not.
            if (actionHelp.isFollow) {
                follow.beGone()
            } else {
                follow.beVisible()
            }
            follow.setOnClickListener { follow_unfollow(actionHelp) }
        }

        /**
         * Runs once per holder. Every lateinit view assigned here must exist in the row layout for
         * bindData to work.
         */
        init {
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            user_layout = itemView.findViewById(R.id.user_layout)
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            likeanime = itemView.findViewById(R.id.likeanime)
            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            txtText = itemView.findViewById(R.id.txtText)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            txtViewd = itemView.findViewById(R.id.txtViewd)
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)
            linearWhatsApp = itemView.findViewById(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById(R.id.txtWhatsApp)
            linearLike = itemView.findViewById(R.id.linearLike)
            imgLike = itemView.findViewById(R.id.imgLike)
            txtLike = itemView.findViewById(R.id.txtLike)
            linearComment = itemView.findViewById(R.id.linearComment)
            imgComment = itemView.findViewById(R.id.imgComment)
            txtComment = itemView.findViewById(R.id.txtComment)
            txtGif = itemView.findViewById(R.id.txtGif)
            progressGif = itemView.findViewById(R.id.progressGif)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
        }


        /**
         * Both callbacks return false, so Glide still updates imgMainImage itself as it normally
         * would. This listener only hides progressGif.
         */
        internal inner class BindDataListener : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                progressGif.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                progressGif.visibility = View.GONE
                return false
            }
        }
    }
}
