/*
 * Drives a RecyclerView over a list of KRT_ActionHelpK items with two inner view holder types.
 * Both holder types look up their child views once in the constructor and keep them in lateinit
 * fields. VideoTypeViewHolder.bindData attaches click listeners for download, WhatsApp share,
 * general share, delete and user or category navigation, passing the item's data, watermark and
 * caption to the adapter's helper methods. Each file action first picks a permission path by SDK
 * level: below API 23 it runs at once, and otherwise Dexter requests READ_MEDIA_* on API 33+ or
 * WRITE_EXTERNAL_STORAGE in between, running the action only when every requested permission is
 * granted. Because the holders are inner classes, they read the adapter's mContext and call its
 * methods directly.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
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
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * catlist is kept as the reference the caller passed, so later changes to that list are visible
 * here. mContext is a nullable Activity because Dexter.withActivity takes an Activity, not a plain
 * Context.
 */
class PVCKN__MyUploadRedirectAdapterK(var mContext: Activity?, val catlist: ArrayList<KRT_ActionHelpK>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter-level field; each holder declares its own likeanime, which shadows this one inside
     * the holder's code.
     */
    var likeanime: LottieAnimationView? = null

    /**
     * Views of one video row. Fields marked internal can also be reached from other code in the
     * same module, while the private ones are used only by this holder.
     */
    inner class VideoTypeViewHolder : RecyclerView.ViewHolder {
        internal lateinit var user_layout: LinearLayout
        internal lateinit var imgUser: CircleImageView
        internal lateinit var txtUserFullName: TextView
        internal lateinit var textUserStatus: TextView
        internal lateinit var txtUserName: TextView
        internal lateinit var imgMore: ImageView
        internal lateinit var follow: TextView
        internal lateinit var likeanime: LottieAnimationView
        internal lateinit var relativeCatName: RelativeLayout
        internal lateinit var imgCatIcon: CircleImageView
        internal lateinit var txtCatName: TextView
        private lateinit var linearDownload: LinearLayout
        private lateinit var imgViewDownload: ImageView
        private lateinit var video_prog: CircleProgressBar_KRT
        private lateinit var img_done: ImageView
        private lateinit var image: CircleImageView
        private lateinit var linearWhatsApp: LinearLayout
        private lateinit var linearAllShare: LinearLayout
        private lateinit var imgWhatsApp: ImageView
        private lateinit var txtWhatsApp: TextView
        private lateinit var linearDelete: LinearLayout
        private lateinit var imgDelete: ImageView
        private lateinit var txtDelete: TextView
        private lateinit var linearComment: LinearLayout
        private lateinit var imgComment: ImageView
        private lateinit var txtComment: TextView
        private lateinit var linearEdit: LinearLayout
        private lateinit var imgEdit: ImageView
        private lateinit var txtEdit: TextView
        private lateinit var category_name: TextView


        /**
         * Runs once per inflated row, so a holder that the RecyclerView recycles keeps these
         * references and does not search the view tree again on each rebind.
         */
        constructor(itemView: View) : super(itemView) {

            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            txtUserName = itemView.findViewById<TextView>(R.id.txtUserName)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById<CircleImageView>(R.id.imgCatIcon)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)

            // The layout ids differ from the field names here: the download icon is R.id.imgDw,
            // the progress view is R.id.img_prog and the done icon is R.id.imgDone.
            linearDownload = itemView.findViewById<LinearLayout>(R.id.linearDownload)
            imgViewDownload = itemView.findViewById<ImageView>(R.id.imgDw)
            image = itemView.findViewById<CircleImageView>(R.id.imgMainImage)
            video_prog = itemView.findViewById<CircleProgressBar_KRT>(R.id.img_prog)
            img_done = itemView.findViewById<ImageView>(R.id.imgDone)
            linearWhatsApp = itemView.findViewById<LinearLayout>(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById<LinearLayout>(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById<ImageView>(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById<TextView>(R.id.txtWhatsApp)
            linearDelete = itemView.findViewById<LinearLayout>(R.id.linearDelete)
            imgDelete = itemView.findViewById<ImageView>(R.id.imgDelete)
            txtDelete = itemView.findViewById<TextView>(R.id.txtDelete)
            linearComment = itemView.findViewById<LinearLayout>(R.id.linearComment)
            imgComment = itemView.findViewById<ImageView>(R.id.imgComment)
            txtComment = itemView.findViewById<TextView>(R.id.txtComment)
            linearEdit = itemView.findViewById<LinearLayout>(R.id.linearEdit)
            imgEdit = itemView.findViewById<ImageView>(R.id.imgEdit)
            txtEdit = itemView.findViewById<TextView>(R.id.txtEdit)
            category_name = itemView.findViewById<TextView>(R.id.category_name)

        }


        /**
         * Sets every listener again on each bind, replacing those left by the item this recycled
         * holder showed before, so that clicks act on the current actionHelp. position is captured
         * as passed at bind time and later handed to the delete dialog unchanged.
         */
        fun bindData(context: Context, actionHelp: KRT_ActionHelpK, position: Int) {
            // Read once per bind and captured by all the lambdas below, while getDataWatermark and
            // getCaption are called again on every click, so they return whatever the item holds
            // at tap time.
            val fileName: String = actionHelp.getData()

            // Download: below API 23 no runtime permission is needed, API 33+ asks for media permissions
            linearDownload.setOnClickListener { view ->
                if (Build.VERSION.SDK_INT < 23) {
                    // Pre-23 path: passes this row's progress view, download icon, done icon and
                    // container, together with the file name and watermark, straight to
                    // downLoadFile without any prompt.
                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark())
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Dexter checks the three media permissions. With onSameThread, the listener
                    // callbacks run on the thread that called check, which is the main thread for
                    // a click. Any Dexter error shows a short toast instead of calling the
                    // listener.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // The download runs only when every permission in the request is
                            // granted. A partial or full denial simply returns, and the user sees
                            // no message.
                            if (report.areAllPermissionsGranted()) {
                                downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark())
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            // Continues straight to the system prompt without showing an
                            // explanation first. Dexter expects either this call or a cancel
                            // before the request can finish.
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    // API 23 to 32: only WRITE_EXTERNAL_STORAGE is requested, and the same
                    // all-granted rule decides whether downLoadFile runs.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark())
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }
            // WhatsApp share uses the same three-way SDK split as download. setType runs first,
            // before any permission prompt, so the MIME type is already set even if the share
            // itself is later denied.
            linearWhatsApp.setOnClickListener { view ->
                setType("video/*")
                if (Build.VERSION.SDK_INT < 23) {
                    // sharemsg receives the file name, this row's download views, the watermark
                    // and the caption. The file name is read at bind time, while the watermark and
                    // caption are read at tap time.
                    sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark(), actionHelp.getCaption())
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Example: on an API 34 device this branch asks for READ_MEDIA_IMAGES,
                    // READ_MEDIA_AUDIO and READ_MEDIA_VIDEO. A user who grants only video still
                    // gets no share, because areAllPermissionsGranted is false.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark(), actionHelp.getCaption())
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    // Example: on an API 29 device this branch asks only for
                    // WRITE_EXTERNAL_STORAGE. Granting it lets sharemsg run with the same
                    // arguments as the pre-23 branch.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark(), actionHelp.getCaption())
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }
            linearAllShare.setOnClickListener { view ->
                setType("video/*")
                if (Build.VERSION.SDK_INT < 23) {
                    // The argument order matches sharemsg exactly, so a change to one share call's
                    // parameters usually has to be mirrored in both listeners and all three SDK
                    // branches.
                    sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark(), actionHelp.getCaption())
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Same media-permission request as the other API 33+ branches; changing the
                    // permission set here without changing the download and WhatsApp listeners
                    // would make the three actions prompt differently.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark(), actionHelp.getCaption())
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    // API 23 to 32 general share, gated by WRITE_EXTERNAL_STORAGE alone, as in the
                    // matching download branch.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.getDataWatermark(), actionHelp.getCaption())
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }
            // The whole actionHelp is passed, not a single field, so categoryRedirect chooses what
            // to read from the item.
            relativeCatName.setOnClickListener { categoryRedirect(actionHelp) }
            // A tap anywhere in the user area goes to userRedirectUser with this row's item.
            user_layout.setOnClickListener { userRedirectUser(actionHelp) }
            // mContext is dereferenced with !!, so it must be non-null when the delete button is
            // tapped, or a NullPointerException is thrown. The title and message come from
            // R.string.delete and R.string.deletemesg, and position is the index captured at bind
            // time.
            linearDelete.setOnClickListener { showAlert_DialogDelete(mContext, mContext!!.getString(R.string.delete), mContext!!.getString(R.string.deletemesg), actionHelp, position) }
            // The avatar gets its own listener with the same call as user_layout, so tapping it
            // behaves like tapping the user area, whether or not the avatar's touch would
            // otherwise reach its parent.
            imgUser.setOnClickListener { userRedirectUser(actionHelp) }
        }

    }

    /**
     * Views of a GIF row. Besides the user, category, download and share views it shares with the
     * video row, it adds like, caption, tag list, HTML text, main image and GIF progress views.
     * Its constructor only performs the view lookups.
     */
    inner class GifTypeViewHolder : RecyclerView.ViewHolder {
        internal lateinit var user_layout: LinearLayout
        internal lateinit var imgUser: CircleImageView
        internal lateinit var txtUserFullName: TextView
        internal lateinit var textUserStatus: TextView
        internal lateinit var txtUserName: TextView
        internal lateinit var imgMore: ImageView
        internal lateinit var follow: TextView
        internal lateinit var likeanime: LottieAnimationView
        internal lateinit var relativeCatName: RelativeLayout
        internal lateinit var imgCatIcon: CircleImageView
        internal lateinit var txtCatName: TextView
        private lateinit var linearDownload: LinearLayout
        private lateinit var imgViewDownload: ImageView
        private lateinit var txtViewd: TextView
        private lateinit var video_prog: CircleProgressBar_KRT
        private lateinit var img_done: ImageView
        private lateinit var linearWhatsApp: LinearLayout
        private lateinit var linearAllShare: LinearLayout
        private lateinit var imgWhatsApp: ImageView
        private lateinit var txtWhatsApp: TextView
        private lateinit var linearLike: LinearLayout
        private lateinit var imgLike: ImageView
        private lateinit var txtLike: TextView
        private lateinit var linearComment: LinearLayout
        private lateinit var imgComment: ImageView
        private lateinit var txtComment: TextView
        /**
         * Not assigned in this constructor, so it must be set before it is first read; otherwise
         * Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        private lateinit var recycleviewTags: RecyclerView
        /**
         * Like layoutManagerlang, this has no value after construction and follows the same
         * set-before-read rule.
         */
        private lateinit var tagListAdapter: AK__TagListAdapterK
        private lateinit var txtCaption: TextView
        private lateinit var captionlayout: LinearLayout
        private lateinit var imgViewd: ImageView
        private lateinit var linearViewd: LinearLayout
        private lateinit var relativeContent: RelativeLayout
        /**
         * HtmlTextView comes from the htmltextview library and extends TextView with support for
         * displaying HTML strings.
         */
        private lateinit var txtText: HtmlTextView
        private lateinit var imgMainImage: ImageView
        private lateinit var txtGif: TextView
        private lateinit var progressGif: ProgressBar


        /**
         * Lookups start with the tag list and caption views, then the user and category views also
         * found in the video row, then the content, download, share, like and comment views, and
         * end with the GIF label and progress bar.
         */
        constructor(itemView: View) : super(itemView) {
            recycleviewTags = itemView.findViewById<RecyclerView>(R.id.recycleviewTags)
            captionlayout = itemView.findViewById<LinearLayout>(R.id.captionlayout)
            txtCaption = itemView.findViewById<TextView>(R.id.txtCaption)

            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            txtUserName = itemView.findViewById<TextView>(R.id.txtUserName)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById<CircleImageView>(R.id.imgCatIcon)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)
            // These content views, txtText, imgMainImage, relativeContent and the GIF views
            // further down, exist only in this row type, so the GIF row's layout must define these
            // ids.
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            txtText = itemView.findViewById<HtmlTextView>(R.id.txtText)
            imgMainImage = itemView.findViewById<ImageView>(R.id.imgMainImage)
            linearDownload = itemView.findViewById<LinearLayout>(R.id.linearDownload)
            imgViewDownload = itemView.findViewById<ImageView>(R.id.imgDw)
            txtViewd = itemView.findViewById<TextView>(R.id.txtViewd)
            video_prog = itemView.findViewById<CircleProgressBar_KRT>(R.id.img_prog)
            img_done = itemView.findViewById<ImageView>(R.id.imgDone)
            linearWhatsApp = itemView.findViewById<LinearLayout>(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById<LinearLayout>(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById<ImageView>(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById<TextView>(R.id.txtWhatsApp)
            linearLike = itemView.findViewById<LinearLayout>(R.id.linearLike)
            imgLike = itemView.findViewById<ImageView>(R.id.imgLike)
            txtLike = itemView.findViewById<TextView>(R.id.txtLike)
            linearComment = itemView.findViewById<LinearLayout>(R.id.linearComment)
            imgComment = itemView.findViewById<ImageView>(R.id.imgComment)
            txtComment = itemView.findViewById<TextView>(R.id.txtComment)
            // R.id.txtGif and R.id.progressGif are the GIF-specific views. The ProgressBar here is
            // the platform widget, not the CircleProgressBar_KRT used for download progress.
            txtGif = itemView.findViewById<TextView>(R.id.txtGif)
            progressGif = itemView.findViewById<ProgressBar>(R.id.progressGif)
        }

    }
}
