/*
 * Binds one feed item (KRT_ActionHelpK) to an image card inside a RecyclerView: a user header, a
 * caption with read-more, a category label, counters, and a main image that Glide loads over a
 * stored blurred preview when one exists. ImageTypeViewHolder looks up its views once in init, and
 * bindData then fills them and re-attaches every click handler for the current item and position.
 * Download and share clicks make the detail area visible, wait 200 ms, and capture relativeImage
 * as a bitmap, which is then saved to the app folder or turned into a share uri. The download path
 * first asks for the storage or media permissions that fit the SDK level. type and typeName are
 * written during binding and read later by the share handlers.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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

import java.io.File

/**
 * The Activity is used with !! throughout, for Glide, resources, permissions and launching
 * screens, so a null mContext throws as soon as the adapter is built, at the readMoreOption
 * initializer.
 */
class PVCKN__MyUploadRedirectAdapterK(
    internal var mContext: Activity?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var likeanime: LottieAnimationView
    /**
     * Built once per adapter and shared by every holder. Each bind with a non-empty caption reuses
     * this same instance.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = KTUtilsK_VGSD().textReadMore(mContext!!)


    /**
     * An inner class, so it can use mContext, readMoreOption and the adapter's members. Views are
     * looked up once here so that bindData does no findViewById work on recycled rows.
     */
    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Starts false and bindData only reads it. While it is false, a download click saves the
        // image; when it is true, the same click opens the preview instead.
        var decide = false
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var recycleviewTags: RecyclerView
        lateinit var captionlayout: LinearLayout
        lateinit var txtCaption: TextView
        lateinit var likeanime: LottieAnimationView
        lateinit var user_layout: LinearLayout
        lateinit var imgUser: CircleImageView
        lateinit var txtUserFullName: TextView
        lateinit var textUserStatus: TextView
        lateinit var imgMore: ImageView
        lateinit var follow: TextView
        lateinit var relativeCatName: RelativeLayout
        lateinit var txtCatName: TextView
        lateinit var relativeContent: RelativeLayout
        lateinit var imgMainImage: ImageView
        lateinit var linearDownload: LinearLayout
        lateinit var imgViewDownload: ImageView
        lateinit var txtViewd: TextView
        lateinit var video_prog: CircleProgressBar_KRT
        lateinit var img_done: ImageView
        lateinit var linearWhatsApp: LinearLayout
        lateinit var linearAllShare: LinearLayout
        lateinit var imgWhatsApp: ImageView
        lateinit var txtWhatsApp: TextView
        lateinit var linearLike: LinearLayout
        lateinit var imgLike: ImageView
        lateinit var txtLike: TextView
        lateinit var linearComment: LinearLayout
        lateinit var txtComment: TextView
        lateinit var mainBottomRelative: RelativeLayout
        lateinit var relativeImage: RelativeLayout
        lateinit var rtl_play: RelativeLayout
        lateinit var ll_detail: RelativeLayout


        // Each id must exist in the inflated item layout. findViewById returns a platform type,
        // and assigning it to these non-null properties throws at construction if a lookup gives
        // null.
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
            txtComment = itemView.findViewById(R.id.txtComment)
            relativeImage = itemView.findViewById(R.id.relativeImage)
            ll_detail = itemView.findViewById(R.id.ll_detail)
        }

        // id is a drawable resource used as the avatar fallback and placeholder, and position is
        // passed unchanged to the like, comment and preview handlers. Every listener is set again
        // on each call, so a recycled holder never keeps the previous item's handlers.
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {

            //TAG
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // Stays null when the item has no tag list, and the null adapter is still handed to
            // tagData.
            tagListAdapter =
                actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }


            // TAG
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)

            // The icon is chosen by whether the WhatsApp package is installed when the row is
            // bound. The share click checks the same thing again, when it happens.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // Null and empty captions both hide the caption row. A non-empty caption needs
            // readMoreOption to be set first, or the !! throws.
            if (actionHelp.caption == null || actionHelp.caption!!.isEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }


            imgUser.setImageResource(id)
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus


            // Cancels any load still running for this recycled ImageView, so an earlier item's
            // image cannot arrive late and replace this one.
            GlideApp.with(mContext!!).clear(imgMainImage)


            // No load is started once the activity is finishing. The card then keeps whatever the
            // clear above left behind.
            if (!mContext!!.isFinishing) {
                try {

                        // Only the full image is loaded when there is no blur preview. Every space
                        // is replaced, so "a b.jpg" becomes "a%20b.jpg". data must not be null
                        // here, because both branches and the catch below use data!!.
                        if (actionHelp.blurImage == null || actionHelp.blurImage!!.isEmpty()) {
                            GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20")))
                                .placeholder(R.drawable.default_gray_image_behaviour_krt)
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontTransform().into(imgMainImage)
                        } else {

                            // Show the stored blurred preview until the full image has loaded
                            imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))

                            // Placeholder is the drawable currently in the view, meaning the blur
                            // bitmap set just above. That keeps the preview on screen until the
                            // real image replaces it.
                            GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20")))
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(object : RequestListener<Drawable> {
                                    // Returning false lets Glide go on to show the error drawable
                                    // itself.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    // Returning false lets Glide put the loaded drawable into
                                    // imgMainImage as usual.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                }).placeholder(imgMainImage.drawable).into(imgMainImage)
                        }
                    } catch (e: Exception) {
                        // Any exception in the try, such as a failed blur decode, falls back to a
                        // plain load with a 0.75 size thumbnail. A null data throws again from
                        // this line and leaves bindData.
                        GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20")))
                            .placeholder(R.drawable.default_gray_image_behaviour_krt).thumbnail(0.75f)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()
                            .into(imgMainImage)
                    }
            }

            txtCatName.text = actionHelp.categoryName
            // The view counter is always set to "0", whatever the item holds.
            txtViewd.text = "0"
            // The share count is shown as a raw number, while likes and comments go through
            // numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // The item's isLike state decides the icon only when regIdVdo is null or non-zero. For
            // example, regIdVdo 5 with isLike true shows the liked icon, while regIdVdo 0 always
            // shows the unliked one.
            val regIdVdo = Utils_KRT(mContext).regIdVdo
            if (regIdVdo == null || regIdVdo != 0) {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            } else {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            }

            // The icon, counter and animation views are passed along so that doLike can update
            // this row directly.
            linearLike.setOnClickListener {
                doLike(actionHelp, position, imgLike, txtLike, likeanime)
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener { doComment(actionHelp, position) }


            relativeContent.setOnClickListener { privew(actionHelp, position) }

            // The name is the image prefix, then the item id, then the extension of data. The
            // download state depends on whether a file with this name already exists in the app
            // folder.
            val fileName = CommonK__AK.image + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)


            // An already saved image shows the done mark and disables the download button
            if (File(folder, fileName).exists()) {
                // The progress view is hidden in both states. saveBitmap receives it together with
                // the other download views to change their state.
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

            // Flow: open the preview if decide is set. Otherwise show ll_detail, pick a permission
            // path by SDK level, and after 200 ms capture relativeImage, save it, then hide
            // ll_detail again.
            linearDownload.setOnClickListener {
                if (decide) {
                    privew(actionHelp, position)
                } else {
                    // Made visible before the capture and hidden again afterwards. The 200 ms post
                    // lets a layout pass run, so the captured relativeImage includes it.
                    ll_detail.beVisible()
                    // Below API 23 there are no runtime permissions, so saving happens straight
                    // after the delay.
                    if (Build.VERSION.SDK_INT < 23) {
                        val handler = Handler()
                        handler.postDelayed({
                            ll_detail.isDrawingCacheEnabled = true
                            saveBitmap(
                                video_prog,
                                imgViewDownload,
                                img_done,
                                linearDownload,
                                fileName,
                                actionHelp.data!!,
                                relativeImage,
                                getBitmap(relativeImage)!!
                            )
                            ll_detail.isDrawingCacheEnabled = false
                            ll_detail.beGone()
                        }, 200)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // From API 33 on, all three media permissions must be granted. If any is
                        // denied, the click does nothing more. onSameThread delivers the callbacks
                        // on the clicking thread, which gives the no-argument Handler its main
                        // Looper.
                        Dexter.withActivity(mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                    if (report != null && report.areAllPermissionsGranted()) {
                                        val handler = Handler()
                                        handler.postDelayed({
                                            ll_detail.isDrawingCacheEnabled = true
                                            saveBitmap(
                                                video_prog,
                                                imgViewDownload,
                                                img_done,
                                                linearDownload,
                                                fileName,
                                                actionHelp.data!!,
                                                relativeImage,
                                                getBitmap(relativeImage)!!
                                            )
                                            ll_detail.isDrawingCacheEnabled = false
                                            ll_detail.beGone()
                                        }, 200)
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: MutableList<PermissionRequest>?,
                                    token: PermissionToken?
                                ) {
                                    // Goes on to the system permission dialog without showing any
                                    // rationale of its own.
                                    token?.continuePermissionRequest()
                                }
                            })
                            .withErrorListener { _ ->
                                Toast.makeText(
                                    mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()
                    } else {

                        // API 23 through 32 asks only for external storage write access. The grant
                        // handling is the same as in the branch above.
                        Dexter.withActivity(mContext)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                    if (report != null && report.areAllPermissionsGranted()) {
                                        val handler = Handler()
                                        handler.postDelayed({
                                            ll_detail.isDrawingCacheEnabled = true
                                            saveBitmap(
                                                video_prog,
                                                imgViewDownload,
                                                img_done,
                                                linearDownload,
                                                fileName,
                                                actionHelp.data!!,
                                                relativeImage,
                                                getBitmap(relativeImage)!!
                                            )
                                            ll_detail.isDrawingCacheEnabled = false
                                            ll_detail.beGone()
                                        }, 200)
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: MutableList<PermissionRequest>?,
                                    token: PermissionToken?
                                ) {
                                    token?.continuePermissionRequest()
                                }
                            })
                            .withErrorListener { _ ->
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

            // These fields are read by both share handlers only when clicked, so the values from
            // the latest bindData call are the ones used.
            type = "image/*"
            typeName = "image"

            linearWhatsApp.setOnClickListener {
                // When WhatsApp is missing, the item is shared as text through shareTextUrl
                // instead of as an image.
                if (appInstalledOrNot("com.whatsapp")) {

                    // When the equalsKRT comparison with VERSION_CODES.P holds, this click does
                    // nothing.
                    if (!Build.VERSION.SDK_INT.equalsKRT(Build.VERSION_CODES.P)) {
                        val handler = Handler()
                        handler.postDelayed({
                            ll_detail.isDrawingCacheEnabled = true
                            // Adds "%" between the id and the extension, so the shared copy gets a
                            // different name from the download file checked when binding.
                            val fileName_ = CommonK__AK.image + actionHelp.id + "%" + CommonK__AK.getfileExtension(actionHelp.data)
                            var uri: Uri? = null

                            // Both branches build the uri from a fresh capture of relativeImage
                            // through getUriToDrawable.
                            if (File(AK_StorageUtilsK.getAppNameFolder(mContext!!), fileName_).exists()) {
                                uri = CommonK__AK.getUriToDrawable(mContext!!, fileName_, getBitmap(relativeImage)!!)
                            } else {
                                uri = CommonK__AK.getUriToDrawable(mContext!!, fileName_, getBitmap(relativeImage)!!)
                            }

                            val shareIntent = Intent(Intent.ACTION_SEND)
                            // This value is overwritten by the later flags assignment, so the
                            // intent carries only the read-uri grant that lets the receiving app
                            // open the stream.
                            shareIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            shareIntent.putExtra(Intent.EXTRA_TEXT, mContext!!.getString(R.string.share_txt_vgsd))

                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            shareIntent.type = type
                            // Restricting the intent to the WhatsApp package means the chooser
                            // lists only that app's targets.
                            shareIntent.setPackage("com.whatsapp")
                            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            // Chooser title, something like "Share this photo with"
                            val title = mContext!!.resources.getString(R.string.chooser_title_vgsd, typeName!!.toString())
                            // Create intent to show chooser
                            val chooser = Intent.createChooser(shareIntent, title)
                            ll_detail.isDrawingCacheEnabled = false

                            // The share is counted and the counter refreshed before the chooser
                            // opens, so it counts even if the user cancels.
                            actionHelp.increementSharePost(mContext!!)
                            txtWhatsApp.text = "${actionHelp.share}"
                            mContext!!.startActivity(chooser)
                        }, 200)
                    }

                } else {
                    CommonK__AK.shareTextUrl(actionHelp, mContext!!)
                }
            }


            linearAllShare.setOnClickListener {
                // Sets a global flag and counts the share at click time, before the 200 ms delay
                // and before knowing whether any app can take the intent.
                CommonK__AK.launchKRTRewardedInterstitialAd = true
                actionHelp.increementSharePost(mContext!!)
                val handler = Handler()
                handler.postDelayed({
                    ll_detail.isDrawingCacheEnabled = true
                    var uri: Uri? = null
                    val fileName_ = CommonK__AK.image + actionHelp.id + "%" + CommonK__AK.getfileExtension(actionHelp.data)

                    if (File(AK_StorageUtilsK.getAppNameFolder(mContext!!), fileName_).exists()) {
                        uri = CommonK__AK.getUriToDrawable(mContext!!, fileName_, getBitmap(relativeImage)!!)
                    } else {
                        uri = CommonK__AK.getUriToDrawable(mContext!!, fileName_, getBitmap(relativeImage)!!)
                    }

                    val shareIntent = Intent(Intent.ACTION_SEND)

                    // The link text is appended only when WhatsApp is installed. Otherwise only
                    // the base share text is sent.
                    val sharedText = (mContext!!.getString(R.string.share_txt_vgsd) + if (appInstalledOrNot("com.whatsapp")) mContext!!.resources.getString(R.string.share_txt_link) else "")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sharedText)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                    shareIntent.type = type

                    // Only CLEAR_TOP is set on this intent, with no package restriction, so the
                    // chooser lists every app that can handle an image.
                    shareIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // Chooser title, something like "Share this photo with"
                    val title = mContext!!.resources.getString(R.string.chooser_title_vgsd, typeName)
                    // Create intent to show chooser
                    val chooser = Intent.createChooser(shareIntent, title)

                    // Verify the original intent will resolve to
                    // an Activity
                    if (shareIntent.resolveActivity(mContext!!.packageManager) != null) {
                        // The chooser opens only if some activity resolves the send intent.
                        // Otherwise an error toast is shown and the counter is left as it is.
                        mContext!!.startActivity(chooser)

                        ll_detail.isDrawingCacheEnabled = false
                        // Shows the count as it stands after the increment made at click time.
                        txtWhatsApp.text = "${actionHelp.share}"
                    } else {
                        Toast.makeText(mContext, R.string.error_share, Toast.LENGTH_SHORT).show()
                    }
                }, 200)

            }

            relativeCatName.setOnClickListener {

                // Nothing happens when categoryId is null. The category name is passed as it is,
                // even if null.
                actionHelp.categoryId?.let { CategoryActivity.launch(mContext!!, it, actionHelp.categoryName) }
            }

            // A null or empty userImage keeps the fallback resource. Otherwise Glide loads the
            // avatar, using the same id as placeholder and error image.
            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(id)
            } else {
                GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.userImage)).placeholder(id).error(id).priority(
                    Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            }

            user_layout.setOnClickListener {
                // All four fields are unwrapped with !!, so a tap throws if any of them is null.
                UserPostActivity.launch(mContext!!, actionHelp.userImage!!, actionHelp.userId!!,
                    actionHelp.userName!!, actionHelp.userStatus!!)
            }

            // The more-options icon is always replaced with the delete icon on this card.
            imgMore.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.ic_delete_forever_vgsd))

            imgMore.setOnClickListener {
            }

            // Hidden on every bind.
            follow.beGone()
            follow.setOnClickListener {
            }
        }
    }

}
