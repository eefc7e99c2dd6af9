/*
 * A RecyclerView adapter that declares two view holder types for a feed of posts, one for images
 * and one for videos. The image holder turns taps into actions. When decide is set it opens a
 * preview; otherwise it sets an image MIME type, asks for the storage permissions that suit the
 * running Android version, and only then calls a share routine. The video holder looks up all of
 * its child views once, when it is created. Both holders are inner classes, so they share the
 * adapter's mContext Activity, which the permission requests and toasts use.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
 * The type parameter is the base RecyclerView.ViewHolder, so this one adapter can return either
 * ImageTypeViewHolder or VideoTypeViewHolder.
 */
class NEWFilterAllVideoAdapterK__AK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Inside
     * VideoTypeViewHolder the name likeanime resolves to that holder's own field, not to this one.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Dexter.withActivity and the toasts receive this as it is. onMoreClick unwraps it with !!, so
     * it must be set before any item is tapped.
     */
    var mContext: Activity? = null

    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var ll_detail: RelativeLayout? = null
        private var rtl_play: RelativeLayout? = null
        private var relativeImage: RelativeLayout? = null
        private var imgMore: ImageView? = null

        /**
         * Picks the tap behaviour. True sends download and share taps to privew; false, the
         * default, runs the permission-gated share path.
         */
        private var decide = false
        private var linearDownload: LinearLayout? = null
        private var imgViewDownload: ImageView? = null
        private var video_prog: CircleProgressBar_KRT? = null
        private var img_done: ImageView? = null

        // Previews the item, or asks for storage permissions before sharing the image.
        private fun onDownloadClick(actionHelp: KRT_ActionHelpK, i: Int, FileName: String) {
            if (decide) {
                privew(actionHelp, i)
            } else {
                // This runs before any version check or permission request, so the type is set
                // even when the user later denies permission and nothing is shared.
                setType("image/*")
                // Below API 23, dangerous permissions are granted at install time, so the share is
                // called directly with no runtime request.
                if (Build.VERSION.SDK_INT < 23) {
                    sharemsgBitmap(
                        FileName, video_prog, imgViewDownload, img_done,
                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                        rtl_play, ll_detail, relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and above, all three READ_MEDIA permissions are requested
                    // together. onSameThread delivers the callbacks on the calling thread, which
                    // is the main thread for a click, so the share routine can update views.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"
                        )
                        .withListener(object : MultiplePermissionsListener {
                            // The share runs only if every requested permission was granted. For
                            // example, allowing images but denying audio on API 33 still skips it,
                            // and the user gets no message about it.
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    sharemsgBitmap(
                                        FileName, video_prog, imgViewDownload, img_done,
                                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                                        rtl_play, ll_detail, relativeImage
                                    )
                                }
                            }

                            // No custom rationale is shown. Calling continuePermissionRequest lets
                            // the system permission dialog appear straight away.
                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener {
                            // Fires only for errors inside Dexter's request flow, not for denials.
                            // It shows a short toast and never attempts the share.
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                } else {
                    // API 23 to 32 falls here, and only WRITE_EXTERNAL_STORAGE is requested before
                    // sharing.
                    Dexter.withActivity(mContext).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                // The same all-granted rule applies, and a denial is silently
                                // ignored.
                                if (report.areAllPermissionsGranted()) {
                                    sharemsgBitmap(
                                        FileName, video_prog, imgViewDownload, img_done,
                                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                                        rtl_play, ll_detail, relativeImage
                                    )
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener {
                            // Same toast as the API 33 branch, and no share is attempted.
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                }
            }
        }

        // Previews the item, or asks for storage permissions before sharing the image to all apps.
        private fun onShareAllClick(actionHelp: KRT_ActionHelpK, i: Int, FileName: String) {
            // Follows exactly the same version and permission branching as onDownloadClick and
            // differs only in calling sharemsgALLBitmap, so any change to the branches has to be
            // made in both methods.
            if (decide) {
                privew(actionHelp, i)
            } else {
                setType("image/*")
                if (Build.VERSION.SDK_INT < 23) {
                    sharemsgALLBitmap(
                        FileName, video_prog, imgViewDownload, img_done,
                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                        rtl_play, ll_detail, relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // These are the same three media permissions as the download path, so the same
                    // all-or-nothing grant rule applies.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                // The share runs only when all three permissions are granted.
                                if (report.areAllPermissionsGranted()) {
                                    sharemsgALLBitmap(
                                        FileName, video_prog, imgViewDownload, img_done,
                                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                                        rtl_play, ll_detail, relativeImage
                                    )
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener {
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                } else {
                    // API 23 to 32 again needs only WRITE_EXTERNAL_STORAGE.
                    Dexter.withActivity(mContext).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                // A denial here also ends the tap with no feedback.
                                if (report.areAllPermissionsGranted()) {
                                    sharemsgALLBitmap(
                                        FileName, video_prog, imgViewDownload, img_done,
                                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                                        rtl_play, ll_detail, relativeImage
                                    )
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>,
                                token: PermissionToken
                            ) {
                                token.continuePermissionRequest()
                            }
                        })
                        .withErrorListener {
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                }
            }
        }

        /**
         * Passes the whole item to categoryRedirect without reading any of its fields.
         */
        private fun onCategoryClick(actionHelp: KRT_ActionHelpK) {
            categoryRedirect(actionHelp)
        }

        /**
         * onUserNameClick makes the same call, so tapping the user and tapping the user name
         * behave the same.
         */
        private fun onUserClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }

        /**
         * The position i and the item are passed through unchanged to showAlert_DialogReport.
         */
        private fun onMoreClick(i: Int, actionHelp: KRT_ActionHelpK) {
            val context: Context? = mContext
            // mContext!! throws a NullPointerException if the adapter's context was never set. The
            // dialog title is loaded from the givefeedbk string resource.
            showAlert_DialogReport(context, i, mContext!!.getString(R.string.givefeedbk), actionHelp, imgMore)
        }

        private fun onUserNameClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }
    }

    /**
     * Every non-null view property is assigned in init, so view lookup happens once per holder
     * creation and not on every bind.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recycleviewTags: RecyclerView

        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var likeanime: LottieAnimationView

        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView
        internal var imgMainImage: ImageView
        internal var imgVideo: ImageView
        internal var txtVideoSize: TextView

        private var linearDownload: LinearLayout
        private var imgViewDownload: ImageView
        private var video_prog: CircleProgressBar_KRT
        private var img_done: ImageView
        /**
         * Not looked up in init, so this stays null unless something assigns it later. linearViewd
         * is the same.
         */
        internal var imgViewd: ImageView? = null
        internal var txtViewd: TextView
        internal var linearWhatsApp: LinearLayout
        private var linearAllShare: LinearLayout
        private var imgWhatsApp: ImageView
        private var txtWhatsApp: TextView
        private var linearLike: LinearLayout
        private var imgLike: ImageView
        private var txtLike: TextView
        private var linearComment: LinearLayout
        private var imgComment: ImageView
        private var txtComment: TextView
        /**
         * Declared lateinit, so it must be assigned before it is read. tagListAdapter follows the
         * same rule, and reading either one earlier throws.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        private lateinit var tagListAdapter: AK__TagListAdapterK
        internal var linearViewd: LinearLayout? = null

        private var captionlayout: LinearLayout
        private var txtCaption: TextView

        init {
            // findViewById returns a platform type. If the inflated layout lacks one of these ids,
            // assigning null to a non-null property throws a NullPointerException right here while
            // the holder is being built.
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            user_layout = itemView.findViewById(R.id.user_layout)
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            txtUserName = itemView.findViewById(R.id.txtUserName)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            // This fills the holder's own likeanime from anime_view and leaves the adapter-level
            // likeanime untouched.
            likeanime = itemView.findViewById(R.id.anime_view)

            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            txtText = itemView.findViewById(R.id.txtText)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            imgVideo = itemView.findViewById(R.id.imgVideo)
            txtVideoSize = itemView.findViewById(R.id.txtVideoSize)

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
            imgComment = itemView.findViewById(R.id.imgComment)
            txtComment = itemView.findViewById(R.id.txtComment)

            // The caption views are resolved in the same way as the rest, so the layout must also
            // contain captionlayout and txtCaption.
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
        }

    }
}
