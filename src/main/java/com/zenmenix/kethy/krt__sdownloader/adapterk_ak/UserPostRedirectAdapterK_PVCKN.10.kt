/*
 * Supplies two RecyclerView view holders for a list of KRT_ActionHelpK items, one for image rows
 * and one for video rows, each binding its row widgets once in init. Click handlers in both
 * holders hand the clicked item to adapter-level routines (categoryRedirect, userRedirectUser,
 * showAlert_DialogReport). The image holder's download click runs a runtime permission check
 * through Dexter that depends on the API level. It then calls privew when the image file already
 * exists under the public Pictures folder, and calls sharemsgALLBitmap with the row's progress and
 * state views when it does not. The adapter-level likeanime field is overwritten by every
 * ImageTypeViewHolder as it is built, so it points at the most recently created image row's
 * animation.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.os.Build
import android.os.Environment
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
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.io.File

/**
 * mContext is nullable, but the more-click and download paths dereference it with !!, so it must
 * be non-null whenever those clicks fire or a NullPointerException is thrown.
 */
class UserPostRedirectAdapterK_PVCKN(internal var mContext: Activity?, internal var dataModel: ArrayList<KRT_ActionHelpK>?, internal var userId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Only ImageTypeViewHolder's init assigns this field, so reading it before the first image
     * holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var likeanime : LottieAnimationView


    /**
     * Holds the widgets of one image row and routes its clicks; the download flow needs the
     * progress, done-icon and layout views bound in init, which are passed on to
     * sharemsgALLBitmap.
     */
    internal inner class ImageTypeViewHolder (view: View) : RecyclerView.ViewHolder(view) {


        private var video_prog: CircleProgressBar_KRT? = null
        private var img_done: ImageView? = null

        private var linearDownload: LinearLayout? = null
        private var imgViewDownload: ImageView? = null
        private var ll_detail: RelativeLayout? = null
        private var imgMore: ImageView? = null
        private var relativeImage: RelativeLayout? = null


        /**
         * Starts false and init sets it false again; when it is true, onDownloadClick calls privew
         * directly and skips the permission check and the file lookup.
         */
        private var decide: Boolean = false
        private var rtl_play: RelativeLayout? = null


        /**
         * Error listener for the API 33+ media-permission request; it shows the same fixed short
         * toast whatever DexterError is passed.
         */
        private fun showMediaPermissionError(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
        }


        /**
         * Error listener for the WRITE_EXTERNAL_STORAGE request used on API 23 to 32; same fixed
         * toast as the media variant.
         */
        private fun showStoragePermissionError(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
        }





        private fun showErrorToast(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()

        }

        private fun showErrorToastAlt(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()

        }

        /**
         * Picks one of three paths by API level: below 23 it calls sharemsgALLBitmap at once, 23
         * to 32 asks for WRITE_EXTERNAL_STORAGE, and 33 and up ask for the three READ_MEDIA
         * permissions. After a full grant it looks for the saved image before choosing between
         * privew and sharemsgALLBitmap. filname is passed twice to sharemsgALLBitmap, in the first
         * and sixth positions.
         */
        internal fun onDownloadClick(actionHelp: KRT_ActionHelpK, postion: Int, filname: String, view: View) {

            if (decide)
                privew(actionHelp, postion)
            else {


                // Called before any branch, so it runs even when the permission request later ends
                // without a grant.
                setType("image/*")
                // Below API 23 permissions are granted at install time, so there is no runtime
                // request and no existing-file check: the bitmap routine is always called.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                } else {
                    // API 33 (TIRAMISU) and up ask for the granular media permissions instead of
                    // the storage write permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // onSameThread makes Dexter deliver its callbacks on the calling thread,
                        // which is the UI thread for a click; check() starts the request. If any
                        // permission is denied, onPermissionsChecked does nothing: no toast and no
                        // download.
                        Dexter.withActivity(mContext)

                                .withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")

                                .withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                        // check if all permissions are granted


                                        if (report.areAllPermissionsGranted()) {
                                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                                                sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                                            } else {
                                                // The directory is Pictures / app_name / mediaFolder
                                                // followed by imagefolder; only the first join uses
                                                // File.separator, so the last two strings are
                                                // appended with nothing between them.
                                                val wallpaperDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mContext!!.getString(R.string.app_name) + File.separator + mContext!!.getString(R.string.mediaFolder) + mContext!!.getString(R.string.imagefolder))
                                                var file: File? = null
                                                // A name without ".png" or ".jpg" anywhere gets
                                                // ".png" added: "abc" becomes "abc.png", while
                                                // "abc.jpg" and "x.png.tmp" stay as they are because
                                                // contains matches anywhere in the string.
                                                file = if (!filname.contains(".png") && !filname.contains(".jpg")) {
                                                    File(wallpaperDirectory, "$filname.png")
                                                } else
                                                    File(wallpaperDirectory, filname)

                                                // An existing file sends the row to privew;
                                                // otherwise sharemsgALLBitmap gets the holder's
                                                // progress bar, download icon, done icon and layouts
                                                // along with the item's data and caption.
                                                if (file != null && file.exists()) {
                                                    privew(actionHelp, postion)


                                                } else {
                                                    sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)

                                                }
                                            }


                                        }
                                    }

                                    // Calling continuePermissionRequest goes straight on to the
                                    // system prompt without any rationale UI; Dexter will not
                                    // finish the request until the token is continued or
                                    // cancelled.
                                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {

                                        token.continuePermissionRequest()
                                    }
                                })
                                .withErrorListener { error -> showMediaPermissionError(error) }
                                .onSameThread()
                                .check()

                    } else {

                        Dexter.withActivity(mContext)

                                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")

                                .withListener(object : MultiplePermissionsListener {
                                    // Same grant handling as the media branch: nothing happens
                                    // unless every requested permission is granted.
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                        // check if all permissions are granted


                                        if (report.areAllPermissionsGranted()) {
                                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                                                sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                                            } else {
                                                // Builds the same directory and applies the same
                                                // ".png" rule as the API 33+ branch, so both
                                                // branches look for a saved file at the same path.
                                                val wallpaperDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mContext!!.getString(R.string.app_name) + File.separator + mContext!!.getString(R.string.mediaFolder) + mContext!!.getString(R.string.imagefolder))
                                                var file: File? = null
                                                file = if (!filname.contains(".png") && !filname.contains(".jpg")) {
                                                    File(wallpaperDirectory, "$filname.png")
                                                } else
                                                    File(wallpaperDirectory, filname)

                                                if (file != null && file.exists()) {
                                                    privew(actionHelp, postion)
                                                } else {
                                                    sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                                                }
                                            }

                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {

                                        token.continuePermissionRequest()
                                    }
                                })
                                .withErrorListener { error -> showStoragePermissionError(error) }
                                .onSameThread()
                                .check()

                    }
                }
            }

        }


        /**
         * Passes only the item; the clicked view is not read.
         */
        internal fun onCategoryClick(actionHelp: KRT_ActionHelpK, view: View) {
            categoryRedirect(actionHelp)
        }

        /**
         * Shares the call with onProfileClick, so tapping either spot leads to the same
         * userRedirectUser call for the item.
         */
        internal fun onUserClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)

        }


        /**
         * Reads mContext through the explicit adapter qualifier, which is the same field the
         * unqualified mContext!! refers to, and passes the more icon of the given holder along
         * with the localized givefeedbk string.
         */
        internal fun onMoreClick(holder: ImageTypeViewHolder, postion: Int, actionHelp: KRT_ActionHelpK, view: View) {
            showAlert_DialogReport(this@UserPostRedirectAdapterK_PVCKN.mContext, postion, mContext!!.getString(R.string.givefeedbk), actionHelp, holder.imgMore)

        }
        internal fun onProfileClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)

        }


        /**
         * Each findViewById result goes through a non-null `as` cast, so the inflated row layout
         * must contain every one of these ids with the matching view type, or construction throws.
         */
        init {


            ll_detail = view.findViewById(R.id.ll_detail) as RelativeLayout
            imgMore = view.findViewById(R.id.imgMore) as ImageView
            video_prog = view.findViewById(R.id.video_prog) as CircleProgressBar_KRT
            img_done = view.findViewById(R.id.img_done) as ImageView
             linearDownload = view.findViewById(R.id.linearDownload) as LinearLayout
            imgViewDownload = view.findViewById(R.id.imgViewDownload) as ImageView
            decide = false
            rtl_play = view.findViewById(R.id.rtl_play) as RelativeLayout
            // itemView is the same view as the constructor's view argument, because
            // RecyclerView.ViewHolder stores it, so either lookup finds the same child.
            relativeImage = itemView.findViewById(R.id.relativeImage) as RelativeLayout
            // Writes the outer adapter's field rather than a holder field, replacing whatever an
            // earlier image holder stored there.
            likeanime = itemView.findViewById(R.id.likeanime) as LottieAnimationView

        }

    }


    /**
     * Binds the widgets of a video row; unlike the image holder it has no download handler, and
     * its onMoreClick takes the position first and the holder third.
     */
    internal inner class VideoTypeViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        private var tagListAdapter: AK__TagListAdapterK? = null
        private var recycleviewTags: RecyclerView? = null

        @JvmField
        var layoutManagerlang: LinearLayoutManager? = null
        private var captionlayout: LinearLayout? = null
        private var txtCaption: TextView? = null


        /**
         * These non-null properties have no initializers, so the compiler requires init to assign
         * each of them; the nullable private ones stay null until init sets them.
         */
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        /**
         * This holder field shadows the adapter's likeanime, so video rows never change the
         * adapter-level animation reference.
         */
        internal var likeanime: LottieAnimationView


        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView
        internal var imgMainImage: ImageView

        internal var imgVideo: ImageView
        internal var txtVideoSize: TextView
        private var linearDownload: LinearLayout? = null
        private var imgViewDownload: ImageView? = null
        private var video_prog: CircleProgressBar_KRT? = null
        private var img_done: ImageView? = null
        internal var txtViewd: TextView
        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null
        internal var linearWhatsApp: LinearLayout
        internal var linearAllShare: LinearLayout

        internal var imgWhatsApp: ImageView
        internal var txtWhatsApp: TextView

        internal var linearLike: LinearLayout
        internal var imgLike: ImageView

        private var txtLike: TextView? = null
        private var linearComment: LinearLayout? = null
        private var imgComment: ImageView? = null
        private var txtComment: TextView? = null

        internal fun onCategoryClick(actionHelp: KRT_ActionHelpK, view: View) {
            categoryRedirect(actionHelp)
        }

        internal fun onUserClick(actionHelp: KRT_ActionHelpK, view: View) {

            userRedirectUser(actionHelp)
        }


        /**
         * Behaves like the image holder's onMoreClick, but its parameters come in a different
         * order: position, item, holder, view.
         */
        internal fun onMoreClick(postion: Int, actionHelp: KRT_ActionHelpK, holder: VideoTypeViewHolder, view: View) {
            showAlert_DialogReport(this@UserPostRedirectAdapterK_PVCKN.mContext, postion, mContext!!.getString(R.string.givefeedbk), actionHelp, holder.imgMore)

        }
        internal fun onProfileClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)

        }





        /**
         * Uses the same non-null `as` casts as the image holder, so the video row layout must also
         * contain every id listed here, with matching types.
         */
        init {

            recycleviewTags = view.findViewById(R.id.recycleviewTags) as RecyclerView
            captionlayout = view.findViewById(R.id.captionlayout) as LinearLayout
            txtCaption = view.findViewById(R.id.txtCaption) as TextView


            //userlayout
            user_layout = view.findViewById(R.id.user_layout) as LinearLayout
            imgUser = view.findViewById(R.id.imgUser) as CircleImageView
            txtUserFullName = view.findViewById(R.id.txtUserFullName) as TextView
            textUserStatus = view.findViewById(R.id.textUserStatus) as TextView
            txtUserName = view.findViewById(R.id.txtUserName) as TextView
            imgMore = view.findViewById(R.id.imgMore) as ImageView
            follow = view.findViewById(R.id.follow) as TextView
            // Assigned from itemView, which is the same view as the constructor argument; this
            // sets the holder's own field, not the adapter's.
            likeanime = itemView.findViewById(R.id.likeanime) as LottieAnimationView


            //catlayout




            relativeCatName = view.findViewById(R.id.relativeCatName) as RelativeLayout
            imgCatIcon = view.findViewById(R.id.imgCatIcon) as CircleImageView
            txtCatName = view.findViewById(R.id.txtCatName) as TextView

            //txttext
            relativeContent = view.findViewById(R.id.relativeContent) as RelativeLayout
            txtText = view.findViewById(R.id.txtText) as HtmlTextView
            imgMainImage = view.findViewById(R.id.imgMainImage) as ImageView

            //video full
            imgVideo = view.findViewById(R.id.imgVideo) as ImageView
            txtVideoSize = view.findViewById(R.id.txtVideoSize) as TextView
            // The download widgets are bound here just as in the image holder, but no method in
            // this holder passes them anywhere.
            linearDownload = view.findViewById(R.id.linearDownload) as LinearLayout
            imgViewDownload = view.findViewById(R.id.imgViewDownload) as ImageView
            video_prog = view.findViewById(R.id.video_prog) as CircleProgressBar_KRT
            img_done = view.findViewById(R.id.img_done) as ImageView
            txtViewd = view.findViewById(R.id.txtViewd) as TextView

            //sharecl
            linearWhatsApp = view.findViewById(R.id.linearWhatsApp) as LinearLayout
            linearAllShare = view.findViewById(R.id.linearAllShare) as LinearLayout

            imgWhatsApp = view.findViewById(R.id.imgWhatsApp) as ImageView
            txtWhatsApp = view.findViewById(R.id.txtWhatsApp) as TextView

            linearLike = view.findViewById(R.id.linearLike) as LinearLayout
            imgLike = view.findViewById(R.id.imgLike) as ImageView
            txtLike = view.findViewById(R.id.txtLike) as TextView
            linearComment = view.findViewById(R.id.linearComment) as LinearLayout
            imgComment = view.findViewById(R.id.imgComment) as ImageView
            txtComment = view.findViewById(R.id.txtComment) as TextView


        }
    }


}
