/*
 * Defines a RecyclerView adapter whose two inner view holders show one post each, a video post or
 * a GIF post, inside a nullable host Activity. The video holder's click handlers start sharing
 * through sharemsg or sharemsgALL, but first request storage or media permissions through Dexter,
 * chosen by the device API level. Other click handlers send category, user and report actions on
 * to categoryRedirect, userRedirectUser and showAlert_DialogReport. The GIF holder looks up all
 * its views once, in its init block, so each later bind reads fields that are already set.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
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
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * mContext may be null, and the class stores it as given. Dexter, the error toasts and getString
 * all use it, and onMoreClick forces it to be non-null.
 */
class UserPostRedirectAdapterK_PVCKN(private val mContext: Activity?) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * This adapter-level field is separate from the same-named fields inside both holders, and
     * nothing shown here assigns it. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var likeanime: LottieAnimationView

    /**
     * Unlike the GIF holder, this holder has no init block, so all of its lateinit view fields
     * start unassigned. Any handler that reads one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var user_layout: LinearLayout
        lateinit var imgUser: CircleImageView
        lateinit var txtUserFullName: TextView
        lateinit var textUserStatus: TextView
        lateinit var txtUserName: TextView
        private lateinit var imgMore: ImageView
        lateinit var follow: TextView
        lateinit var likeanime: LottieAnimationView
        lateinit var relativeCatName: RelativeLayout
        lateinit var imgCatIcon: CircleImageView
        lateinit var txtCatName: TextView
        lateinit var relativeContent: RelativeLayout
        lateinit var txtText: HtmlTextView
        lateinit var imgMainImage: ImageView
        private lateinit var linearDownload: LinearLayout
        private lateinit var imgViewDownload: ImageView
        lateinit var txtViewd: TextView
        private lateinit var video_prog: CircleProgressBar_KRT
        lateinit var progressBar_ak: ProgressBar
        private lateinit var img_done: ImageView
        lateinit var linearWhatsApp: LinearLayout
        lateinit var linearAllShare: LinearLayout
        lateinit var imgWhatsApp: ImageView
        lateinit var txtWhatsApp: TextView
        lateinit var linearLike: LinearLayout
        lateinit var imgLike: ImageView
        lateinit var txtLike: TextView
        lateinit var linearComment: LinearLayout
        lateinit var imgComment: ImageView
        lateinit var txtComment: TextView

        // Storage access needs runtime permissions from API 23; API 33 and later use the media permissions.
        private fun onShareClick(fileName: String, actionHelp: KRT_ActionHelpK) {
            // The video MIME type is set before the API branch, so it is already in place whether
            // sharing runs at once or later from a permission callback.
            setType("video/*")
            // Below API 23 there is no runtime permission check, so sharing starts at once. For
            // example, API 21 shares directly, API 30 takes the write-storage branch and API 34
            // takes the media branch.
            if (Build.VERSION.SDK_INT < 23) {
                // fileName is passed in both the first and the sixth argument positions, together
                // with the download row's progress, icon and done views, so sharemsg can update
                // that row.
                sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
            } else if (Build.VERSION.SDK_INT >= 33) {
                // Dexter asks for all three media permissions together.
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // Sharing needs every permission in the report. If the user grants
                            // only some, such as video alone, nothing happens and no message is
                            // shown.
                            if (report.areAllPermissionsGranted()) {
                                // This call mirrors the pre-23 call exactly, so the outcome after
                                // a grant matches the path that needs no permission.
                                sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
                            }
                        }

                        // The request goes on without any rationale UI. A null token is skipped by
                        // the safe call, and the request then stays pending.
                        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            } else {
                // This branch covers API 23 through 32, where only external-storage write access
                // is requested before sharing.
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // As in the media branch, a denial ends the flow silently. Only errors
                            // from Dexter itself produce the toast.
                            if (report.areAllPermissionsGranted()) {
                                sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            }
        }

        /**
         * This handler follows the same MIME, API-level and permission steps as onShareClick, but
         * every success path ends in sharemsgALL instead of sharemsg. A change to the permission
         * handling must be made in both methods to keep them consistent.
         */
        private fun onShareAllClick(fileName: String, actionHelp: KRT_ActionHelpK) {
            setType("video/*")
            if (Build.VERSION.SDK_INT < 23) {
                sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
            } else if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 on, all three media permissions must be granted, or the share is
                // dropped.
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            } else {
                // For API 23 to 32, write-storage access alone gates sharemsgALL.
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            }
        }

        /**
         * This passes the whole action object on unchanged, so the callee chooses which of its
         * fields to use.
         */
        private fun onCategoryClick(actionHelp: KRT_ActionHelpK) {
            categoryRedirect(actionHelp)
        }

        /**
         * This handler and onUserNameClick both call userRedirectUser with the same argument, so
         * the avatar and the name lead to the same place.
         */
        private fun onUserClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }

        /**
         * mContext!! throws NullPointerException when the adapter was built with a null Activity.
         * The string is looked up before the call, and the holder's imgMore view is passed along.
         */
        private fun onMoreClick(i: Int, actionHelp: KRT_ActionHelpK) {
            showAlert_DialogReport(mContext, i, mContext!!.getString(R.string.givefeedbk), actionHelp, imgMore)
        }

        private fun onUserNameClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }
    }

    /**
     * Every view is looked up once in init, so binding code can read the fields without running
     * findViewById again.
     */
    inner class GifTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These internal vars have no initializer, so Kotlin requires the init block to assign
         * each one before the constructor ends.
         */
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var likeanime: LottieAnimationView
        lateinit var recycleviewTags: RecyclerView
        /**
         * This starts as null and is not set in this class, so any use must allow for null.
         */
        private var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var captionlayout: LinearLayout
        lateinit var txtCaption: TextView
        internal var imgMainImage: ImageView
        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView
        /**
         * Like tagListAdapter, this starts as null, and nothing in the holder assigns it.
         */
        var layoutManagerlang: LinearLayoutManager? = null
        /**
         * The private setter lets other code read the view while only the holder can replace it.
         */
        lateinit var linearDownload: LinearLayout
        private set
        lateinit var imgViewDownload: ImageView
        internal var txtViewd: TextView
        lateinit var video_prog: CircleProgressBar_KRT
        private set
        lateinit var img_done: ImageView
        internal var linearWhatsApp: LinearLayout
        internal var linearAllShare: LinearLayout
            private set
        lateinit var imgWhatsApp: ImageView
        private lateinit var txtWhatsApp: TextView
        lateinit var linearLike: LinearLayout
        lateinit var imgLike: ImageView
        lateinit var txtLike: TextView
        lateinit var linearComment: LinearLayout
        lateinit var imgComment: ImageView
        lateinit var txtComment: TextView

        /**
         * This is a non-null var without an initializer, so init must assign it.
         */
        var txtGif: TextView
        lateinit var progressGif: ProgressBar
        /**
         * These nullable fields are never looked up in init and stay null unless other code
         * assigns them.
         */
        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null

        /**
         * findViewById returns a platform type. Assigning null to a non-null field here throws, so
         * a layout missing any of these ids fails when the holder is built.
         */
        init {


            // The tag list and caption views are looked up first. The order of these lookups has
            // no effect, because each one is independent.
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
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            txtText = itemView.findViewById<HtmlTextView>(R.id.txtText)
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
            imgComment = itemView.findViewById<ImageView>(R.id.imgComment)
            txtComment = itemView.findViewById<TextView>(R.id.txtComment)


            // Only the GIF layout is expected to hold these two views. They are looked up last,
            // after the shared post views.
            txtGif = itemView.findViewById<TextView>(R.id.txtGif)
            progressGif = itemView.findViewById<ProgressBar>(R.id.progressGif)
        }
    }
}
