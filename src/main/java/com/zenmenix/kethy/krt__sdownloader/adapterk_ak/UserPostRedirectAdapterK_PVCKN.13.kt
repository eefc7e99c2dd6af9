/*
 * A RecyclerView adapter whose GIF-post view holder fills one post card from a KRT_ActionHelpK
 * model. It attaches click handlers that pass the model and its adapter position on to like,
 * comment, preview, download, share, category, user and menu actions. Assigning mContext also
 * builds the read-more helper used for captions, so the Activity must be set before any holder
 * binds. Each holder looks up its views once in init, and bindData then refills them and replaces
 * every listener on each bind. Downloads go through a runtime permission check, picked by SDK
 * level, before downLoadFile is called.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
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
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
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

/**
 * The adapter's element type is the base RecyclerView.ViewHolder, so holders of other classes can
 * share it, but only GifTypeViewHolder is declared here.
 */
class UserPostRedirectAdapterK_PVCKN : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Host Activity used for inflating resources, Glide requests, permission requests and toasts;
     * bindData dereferences it with !!, so binding before it is set throws a NullPointerException.
     */
    internal var mContext: android.app.Activity? = null
        set(value) {
            field = value
            // The read-more helper is rebuilt from the new Activity on every assignment, and
            // setting mContext to null sets it back to null as well.
            readMoreOption = value?.let { KTUtilsK_VGSD().textReadMore(it) }
        }
    /**
     * Only written by the mContext setter; bindData calls it with !! whenever a post has a
     * non-empty caption.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = null
    /**
     * GifTypeViewHolder declares its own likeanime, so every use inside the holder, including the
     * one passed to doLike, refers to the holder's field and not this one.
     */
    lateinit var likeanime: LottieAnimationView

    /**
     * An inner class, so it reads the adapter's mContext and readMoreOption directly and can pass
     * the adapter to the bindData*Click helpers as this@UserPostRedirectAdapterK_PVCKN.
     */
    inner class GifTypeViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned a new horizontal LinearLayoutManager on every bindData call, not once per
         * holder.
         */
        lateinit var layoutManagerlang: androidx.recyclerview.widget.LinearLayoutManager
        /**
         * Stays null when the bound post has no tag list; tagData receives the null value in that
         * case.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var recycleviewTags: androidx.recyclerview.widget.RecyclerView
        internal lateinit var captionlayout: LinearLayout
        internal lateinit var txtCaption: TextView
        private lateinit var user_layout: LinearLayout
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        private lateinit var likeanime: LottieAnimationView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var relativeContent: RelativeLayout
        private lateinit var imgMainImage: ImageView
        internal lateinit var linearDownload: LinearLayout
        internal lateinit var imgViewDownload: ImageView
        private lateinit var txtViewd: TextView
        internal lateinit var video_prog: CircleProgressBar_KRT
        internal lateinit var img_done: ImageView

        private lateinit var linearWhatsApp: LinearLayout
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
        internal lateinit var progressGif: ProgressBar

        /**
         * Binds one post: id is the drawable resource used as the avatar's fallback, placeholder
         * and error image, and position is captured by the click handlers so they act on the item
         * that was bound here.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            layoutManagerlang = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            // A post whose tagList is null gets no tag adapter; otherwise the adapter is built
            // from the Activity and that list with the mode argument 0.
            tagListAdapter =
                if (actionHelp.tagList == null) null else AK__TagListAdapterK(mContext!!, actionHelp.tagList!!, 0)
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags!!)

            // Whether the package is installed only decides which share icon is shown; the share
            // handler is attached either way.
            if (appInstalledOrNot("com.whatsapp")) {

                imgWhatsApp!!.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp!!.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }


            // Both a null and an empty caption hide the whole caption row, so the read-more helper
            // only ever gets non-empty text.
            if (actionHelp.caption == null || actionHelp.caption!!.isEmpty()) {
                captionlayout!!.visibility = View.GONE
            } else {
                captionlayout!!.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption!!, actionHelp.caption)
            }

            // A missing or empty avatar URL shows the fallback drawable directly and skips Glide
            // for that image.
            if (actionHelp.userImage == null || actionHelp.userImage!!.isEmpty()) {
                imgUser!!.setImageResource(id)
            } else {
                // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on
                // disk, and the fallback drawable fills the view while loading and after a
                // failure.
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser!!)
            }
            // The spinner is shown before the GIF request starts, and each of the two listener
            // callbacks below hides it again.
            progressGif!!.visibility = View.VISIBLE
            txtUserFullName!!.text = actionHelp.userName
            textUserStatus!!.text = actionHelp.userStatus

            GlideApp.with(mContext!!)
                .asGif()
                .placeholder(R.drawable.default_gray_image_behaviour_krt)
                .listener(object : RequestListener<GifDrawable> {
                    // Returning false lets Glide carry on with its own failure handling for the
                    // target after the spinner is hidden.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressGif.visibility = View.GONE
                        return false
                    }

                    // Returning false lets Glide still set the decoded GIF on imgMainImage; true
                    // would leave the target unset.
                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressGif.visibility = View.GONE
                        return false
                    }
                })
                .load(KRT_MyImageModelK(actionHelp.data))
                .into(imgMainImage!!)

            txtCatName!!.text = actionHelp.categoryName
            // The view counter is set to a fixed "0" here rather than read from the model.
            txtViewd!!.text = "0"
            txtWhatsApp!!.text = actionHelp.share.toString()
            // Like and comment counts go through numberCalculation for display, while the share
            // count is shown as its raw toString value.
            txtLike!!.text = CommonK__AK.numberCalculation(actionHelp.like)

            // When regIdVdo is 0 the unliked icon is shown whatever isLike says; only a non-zero
            // value lets the model's isLike choose the icon.
            val utils = Utils_KRT(mContext)
            if (utils.regIdVdo == 0) {
                imgLike!!.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike!!.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike!!.setImageResource(R.drawable.vc_like_pvckn)
                }
            }


            // The lambda captures this bind's actionHelp and position, and a recycled holder gets
            // a new listener on its next bind, so a click never uses a stale item.
            linearLike!!.setOnClickListener(View.OnClickListener { _: View ->
                doLike(
                    actionHelp, position, imgLike, txtLike, likeanime
                )
            })

            txtComment!!.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment!!.setOnClickListener(View.OnClickListener { _: View ->
                doComment(
                    actionHelp,
                    position
                )
            })

            relativeContent!!.setOnClickListener(View.OnClickListener { _: View ->
                privew(
                    actionHelp,
                    position
                )
            })

            // The local name is the gif prefix, then the post id, then the extension taken from
            // the data URL; for example, with a prefix P, id 42 and extension .gif, the name is
            // P42.gif. The same name is passed to the existence check, the download and both share
            // handlers.
            val fileName = CommonK__AK.gif + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            // An already saved file shows the done mark and hides the download icon and progress;
            // otherwise the download icon is shown and the progress and done mark are hidden.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                video_prog!!.visibility = View.GONE
                imgViewDownload!!.visibility = View.GONE
                img_done!!.visibility = View.VISIBLE
                linearDownload!!.isClickable = false
            } else {
                video_prog!!.beGone()
                imgViewDownload!!.beVisible()
                img_done!!.beGone()
                linearDownload!!.isClickable = true
            }
            linearDownload!!.setOnClickListener(View.OnClickListener { _: View ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data)
                } else {
                    // From Android 13 the granular READ_MEDIA_* permissions are requested; older
                    // runtime-permission versions ask for WRITE_EXTERNAL_STORAGE instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Dexter.withActivity(mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(object : MultiplePermissionsListener {
                                // The two checks are independent: the download starts only if
                                // every permission was granted, and a permanent denial of any of
                                // them shows the toast.
                                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                                    // check if all permissions are granted
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        downLoadFile(
                                            video_prog,
                                            imgViewDownload,
                                            img_done,
                                            linearDownload,
                                            fileName,
                                            actionHelp.data
                                        )
                                    }
                                    // check for permanent denial of any permission
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    list: List<PermissionRequest>,
                                    permissionToken: PermissionToken
                                ) {
                                    // Continuing the request lets the system permission dialog
                                    // appear without a custom rationale screen first.
                                    permissionToken.continuePermissionRequest()
                                }
                            }).withErrorListener { dexterError ->
                                Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                            }
                            .onSameThread()
                            .check()
                    } else {
                        // Same flow as the Android 13 branch, with storage write as the only
                        // permission requested.
                        Dexter.withActivity(mContext)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(object : MultiplePermissionsListener {
                                // The download needs this single permission to be granted, and a
                                // permanent denial shows the same toast.
                                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                                    // check if all permissions are granted
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        downLoadFile(
                                            video_prog,
                                            imgViewDownload,
                                            img_done,
                                            linearDownload,
                                            fileName,
                                            actionHelp.data
                                        )
                                    }
                                    // check for permanent denial of any permission
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    list: List<PermissionRequest>,
                                    permissionToken: PermissionToken
                                ) {
                                    // As in the other branch, the request goes on without a
                                    // rationale being shown.
                                    permissionToken.continuePermissionRequest()
                                }
                            }).withErrorListener { dexterError ->
                                Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                            }
                            .onSameThread()
                            .check()
                    }
                }
            })

            // These two values are set on every bind, before the share listeners below are
            // attached.
            setType("image/*")
            setTypeName("gif")

            // The direct share and share-all handlers get the adapter, the computed file name,
            // this holder and the model, so they can work on the same local file that the download
            // step saves.
            linearWhatsApp!!.setOnClickListener { v ->
                bindDataShareClick(this@UserPostRedirectAdapterK_PVCKN, fileName, this@GifTypeViewHolder, actionHelp, v)
            }
            linearAllShare!!.setOnClickListener { v ->
                bindDataShareAllClick(this@UserPostRedirectAdapterK_PVCKN, fileName, this@GifTypeViewHolder, actionHelp, v)
            }
            relativeCatName!!.setOnClickListener { v ->
                bindDataCategoryClick(this@UserPostRedirectAdapterK_PVCKN, actionHelp, v)
            }
            user_layout!!.setOnClickListener { v ->
                bindDataUserClick(this@UserPostRedirectAdapterK_PVCKN, actionHelp, v)
            }

            // Only the menu handler gets the adapter position, along with the holder and the
            // model.
            imgMore!!.setOnClickListener { v ->
                bindDataMoreClick(this@UserPostRedirectAdapterK_PVCKN, position, actionHelp, this@GifTypeViewHolder, v)
            }
            // The follow button is hidden on every bind, but its listener is still attached below.
            follow!!.beGone()
            follow!!.setOnClickListener { v ->
                bindDataUserNameClick(this@UserPostRedirectAdapterK_PVCKN, actionHelp, v)
            }

        }

        /**
         * Runs once per holder; each lateinit view that bindData uses must be assigned here, or
         * touching it throws UninitializedPropertyAccessException.
         */
        init {
            recycleviewTags = itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleviewTags)
            captionlayout = itemView.findViewById<LinearLayout>(R.id.captionlayout)
            txtCaption = itemView.findViewById<TextView>(R.id.txtCaption)
            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            // Assigns the holder's own likeanime field, which is the view later passed to doLike.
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
            // The GIF spinner is shown by bindData and hidden again by the Glide listener.
            progressGif = itemView.findViewById<ProgressBar>(R.id.progressGif)
        }
    }

}
