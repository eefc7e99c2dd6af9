/*
 * Defines a RecyclerView adapter bound to an Activity, with two view-holder kinds: one for image
 * items with download and progress controls, and one for post items with user, category, caption,
 * tag, like, comment and share views. Each holder resolves its views by id once, when it is
 * constructed. In the image holder, clicks either go to privew or start a share flow, depending on
 * the private decide flag. The share flow picks a permission set by Android version, asks for it
 * through Dexter, and calls sharemsgBitmap or sharemsgALLBitmap only after every requested
 * permission is granted. Otherwise it shows a short toast.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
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
 * mContext may be null, but onDeleteClick dereferences it with !!, so it must be non-null whenever
 * a delete is triggered. Dexter and Toast also receive it directly.
 */
class PVCKN__MyUploadRedirectAdapterK(private val mContext: Activity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this lateinit property before something assigns it throws
     * UninitializedPropertyAccessException. VideoTypeViewHolder has its own likeanime, which hides
     * this one inside that holder.
     */
    lateinit var likeanime: LottieAnimationView

    /**
     * Every view is looked up at construction and stored in a non-null property. The inflated
     * layout must therefore contain each of these ids, or creating the holder fails with a
     * null-check exception.
     */
    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imgViewDownload: ImageView = itemView.findViewById(R.id.imgViewDownload)
        private val img_done: ImageView = itemView.findViewById(R.id.img_done)
        private val video_prog: CircleProgressBar_KRT = itemView.findViewById(R.id.video_prog)

        private val linearDownload: LinearLayout = itemView.findViewById(R.id.linearImageDownLoad)

        private val relativeImage: RelativeLayout = itemView.findViewById(R.id.relativeImage)

        private val ll_detail: RelativeLayout = itemView.findViewById(R.id.ll_detail)
        private val rtl_play: RelativeLayout = itemView.findViewById(R.id.rtl_play)

        /**
         * Starts false. While false, both image click handlers take the share path. While true,
         * they go to privew instead.
         */
        private var decide = false

        // Previews the item when [decide] is set; otherwise shares it, asking for media permissions first on API 23+.
        private fun onImageClick(actionHelp: KRT_ActionHelpK, position: Int, fileName: String, view: View) {
            if (decide) {
                privew(actionHelp, position)
            } else {
                setType("image/*")
                // Picks one of three branches by API level. Below 23 (M) there is no runtime
                // prompt and sharing starts at once. At 33 (TIRAMISU) or higher, the three
                // READ_MEDIA permissions are requested. From 23 to 32, only WRITE_EXTERNAL_STORAGE
                // is requested. For example, SDK 30 takes the last branch.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // fileName is passed both as the first and the sixth argument. The remaining
                    // view arguments are this holder's own download, progress and layout views.
                    sharemsgBitmap(
                        fileName,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        actionHelp.data,
                        actionHelp.caption,
                        rtl_play,
                        ll_detail,
                        relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // check() starts the request. onSameThread() makes Dexter deliver the listener
                    // callbacks on the thread that called check(), rather than on Dexter's own
                    // thread.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                // All three media permissions must be granted. If only
                                // READ_MEDIA_AUDIO is denied, the item is still not shared and the
                                // toast appears instead.
                                if (report!!.areAllPermissionsGranted()) {
                                    sharemsgBitmap(
                                        fileName,
                                        video_prog,
                                        imgViewDownload,
                                        img_done,
                                        linearDownload,
                                        fileName,
                                        actionHelp.data,
                                        actionHelp.caption,
                                        rtl_play,
                                        ll_detail,
                                        relativeImage
                                    )
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>?,
                                token: PermissionToken?
                            ) {
                                // Continuing the token goes straight on to the system permission
                                // dialog, with no rationale screen shown to the user first.
                                token!!.continuePermissionRequest()
                            }

                        })
                        .withErrorListener {
                            // Uses the same "Some Error! " text as a denial, so from the toast
                            // alone the user cannot tell a Dexter error from a refused permission.
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                } else {
                    // On API 23 to 32, a single permission is requested, so
                    // areAllPermissionsGranted below is true exactly when WRITE_EXTERNAL_STORAGE
                    // is granted.
                    Dexter.withActivity(mContext)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                if (report!!.areAllPermissionsGranted()) {
                                    sharemsgBitmap(
                                        fileName,
                                        video_prog,
                                        imgViewDownload,
                                        img_done,
                                        linearDownload,
                                        fileName,
                                        actionHelp.data,
                                        actionHelp.caption,
                                        rtl_play,
                                        ll_detail,
                                        relativeImage
                                    )
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>?,
                                token: PermissionToken?
                            ) {
                                token!!.continuePermissionRequest()
                            }

                        })
                        .withErrorListener {
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                }
            }
        }

        // Same as [onImageClick], but shares through the general share sheet.
        private fun onAllImageClick(actionHelp: KRT_ActionHelpK, position: Int, fileName: String, view: View) {
            if (decide) {
                privew(actionHelp, position)
            } else {
                setType("image/*")
                // The branches repeat onImageClick one for one, apart from the share call. Any
                // change to the permission sets, the version limits or the denial handling has to
                // be made in both methods to keep them in step.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    sharemsgALLBitmap(
                        fileName,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        actionHelp.data,
                        actionHelp.caption,
                        rtl_play,
                        ll_detail,
                        relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Same three-permission request as on the TIRAMISU path of onImageClick, with
                    // the same onSameThread delivery.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                // Denial of any one of the three media permissions skips
                                // sharemsgALLBitmap and shows the toast.
                                if (report!!.areAllPermissionsGranted()) {
                                    sharemsgALLBitmap(
                                        fileName,
                                        video_prog,
                                        imgViewDownload,
                                        img_done,
                                        linearDownload,
                                        fileName,
                                        actionHelp.data,
                                        actionHelp.caption,
                                        rtl_play,
                                        ll_detail,
                                        relativeImage
                                    )
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>?,
                                token: PermissionToken?
                            ) {
                                // Continues the request without showing a rationale, as in
                                // onImageClick.
                                token!!.continuePermissionRequest()
                            }

                        })
                        .withErrorListener {
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                } else {
                    // API 23 to 32 path, which requests only WRITE_EXTERNAL_STORAGE.
                    Dexter.withActivity(mContext)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                if (report!!.areAllPermissionsGranted()) {
                                    sharemsgALLBitmap(
                                        fileName,
                                        video_prog,
                                        imgViewDownload,
                                        img_done,
                                        linearDownload,
                                        fileName,
                                        actionHelp.data,
                                        actionHelp.caption,
                                        rtl_play,
                                        ll_detail,
                                        relativeImage
                                    )
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>?,
                                token: PermissionToken?
                            ) {
                                token!!.continuePermissionRequest()
                            }

                        })
                        .withErrorListener {
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                }
            }
        }

        /**
         * Hands the item straight to categoryRedirect. The clicked view plays no part in the
         * result.
         */
        private fun onCategoryClick(actionHelp: KRT_ActionHelpK, view: View) {
            categoryRedirect(actionHelp)
        }

        /**
         * Same call as onProfileClick, so a tap on the user area and a tap on the profile have the
         * same effect.
         */
        private fun onUserRedirect(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)
        }

        private fun onDeleteClick(actionHelp: KRT_ActionHelpK, position: Int, view: View) {
            // The dialog title and message come from the delete and deletemesg string resources.
            // The adapter position is passed along with the item, so that the dialog can act on
            // that row.
            showAlert_DialogDelete(
                mContext,
                mContext!!.getString(R.string.delete),
                mContext!!.getString(R.string.deletemesg),
                actionHelp,
                position
            )
        }

        /**
         * Calls userRedirectUser exactly as onUserRedirect does.
         */
        private fun onProfileClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)
        }
    }

    /**
     * The view lookups follow the same construction-time rule as the image holder. Internal
     * properties can be reached by the enclosing adapter, while private ones are used only inside
     * this holder.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Row of tags. Its layout manager and adapter are held in layoutManagerlang and
         * tagListAdapter below.
         */
        private var recycleviewTags: RecyclerView = itemView.findViewById(R.id.recycleviewTags)

        private var captionlayout: LinearLayout = itemView.findViewById(R.id.captionlayout)
        private var txtCaption: TextView = itemView.findViewById(R.id.txtCaption)

        /**
         * Inside this holder the name likeanime refers to this property, not to the adapter's
         * lateinit likeanime.
         */
        internal var likeanime: LottieAnimationView = itemView.findViewById(R.id.anim_unlike)

        internal var user_layout: LinearLayout = itemView.findViewById(R.id.user_layout)
        internal var imgUser: CircleImageView = itemView.findViewById(R.id.imgUser)
        internal var txtUserFullName: TextView = itemView.findViewById(R.id.txtUserFullName)
        internal var textUserStatus: TextView = itemView.findViewById(R.id.textUserStatus)
        internal var txtUserName: TextView = itemView.findViewById(R.id.txtUserName)
        internal var imgMore: ImageView = itemView.findViewById(R.id.imgMore)

        internal var follow: TextView = itemView.findViewById(R.id.follow)

        internal var relativeCatName: RelativeLayout = itemView.findViewById(R.id.relativeCatName)
        internal var imgCatIcon: CircleImageView = itemView.findViewById(R.id.imgCatIcon)
        internal var txtCatName: TextView = itemView.findViewById(R.id.txtCatName)

        internal var relativeContent: RelativeLayout = itemView.findViewById(R.id.relativeContent)
        internal var txtText: HtmlTextView = itemView.findViewById(R.id.txtText)

        internal var imgMainImage: ImageView = itemView.findViewById(R.id.imgMainImage)
        internal var imgVideo: ImageView = itemView.findViewById(R.id.imgVideo)
        internal var txtVideoSize: TextView = itemView.findViewById(R.id.txtVideoSize)


        private var linearDownload: LinearLayout = itemView.findViewById(R.id.linearDownload)
        private var imgViewDownload: ImageView = itemView.findViewById(R.id.imgViewDownload)
        private var video_prog: CircleProgressBar_KRT = itemView.findViewById(R.id.video_prog)
        private var img_done: ImageView = itemView.findViewById(R.id.img_done)


        /**
         * Unlike txtViewd, linearViewd and imgViewd are not looked up here and start as null. Any
         * use of them needs a null check until they are assigned.
         */
        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null
        internal var txtViewd: TextView = itemView.findViewById(R.id.txtViewd)

        /**
         * WhatsApp-specific and general share controls are kept as separate views, matching the
         * two share calls in the image holder.
         */
        private var linearWhatsApp: LinearLayout = itemView.findViewById(R.id.linearWhatsApp)
        private var linearAllShare: LinearLayout = itemView.findViewById(R.id.linearAllShare)
        private var imgWhatsApp: ImageView = itemView.findViewById(R.id.imgWhatsApp)
        private var txtWhatsApp: TextView = itemView.findViewById(R.id.txtWhatsApp)

        private var linearLike: LinearLayout = itemView.findViewById(R.id.linearLike)
        private var imgLike: ImageView = itemView.findViewById(R.id.imgLike)
        private var txtLike: TextView = itemView.findViewById(R.id.txtLike)

        private var linearComment: LinearLayout = itemView.findViewById(R.id.linearComment)
        private var imgComment: ImageView = itemView.findViewById(R.id.imgComment)
        private var txtComment: TextView = itemView.findViewById(R.id.txtComment)


        /**
         * Must be assigned before any read, or an UninitializedPropertyAccessException is thrown.
         */
        lateinit var layoutManagerlang: LinearLayoutManager
        /**
         * Starts null until a tag list adapter is created for recycleviewTags.
         */
        private var tagListAdapter: AK__TagListAdapterK? = null
    }


}
