/*
 * Fills one feed row for an image post and wires its buttons to the adapter's like, comment,
 * preview, save, share, category and profile actions. Data moves from a KRT_ActionHelpK into
 * ImageTypeViewHolder.bindData. That method sets text, icons and images, then hands the heavier
 * work to adapter methods such as tagData, doLike, doComment, privew, saveBitmap, sharemsgBitmap
 * and getBitmap. Every Glide load, intent, bottom sheet and Dexter permission request goes through
 * the shared mContext Activity. bindData also rewrites adapter-wide state on each call:
 * layoutManagerlang, and the values passed to setType and setTypeName. Within bindData, boundPost
 * has to be recorded before the full image is requested, because the asynchronous callback
 * compares against it to detect a recycled holder.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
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

/**
 * Adapter bound to a hosting Activity. mContext must be non-null whenever rows are bound or
 * clicked, because bindData and the click handlers dereference it with !!. The more-button handler
 * also casts it to AppCompatActivity, so the host must be of that type.
 */
@Suppress("NAME_SHADOWING")
class UserPostRedirectAdapterK_PVCKN(var mContext: Activity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built from mContext with the adapter; bindData dereferences it with !! for a row with a
     * caption.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = mContext?.let { KTUtilsK_VGSD().textReadMore(it) }


    /**
     * The holder declares its own field with this same name, and inside bindData that holder field
     * is the one handed to doLike.
     */
    lateinit var likeanime: LottieAnimationView

    /**
     * Replaced with a new horizontal manager on every bindData call, so it always holds the
     * manager created for the most recently bound row; that manager goes to tagData together with
     * the row's tag adapter.
     */
    internal lateinit var layoutManagerlang: LinearLayoutManager

    /**
     * Inner class so it can reach the adapter's mContext, readMoreOption and helper methods
     * directly. Views are looked up once in init, and bindData reapplies all per-row state, text
     * and click listeners each time the holder is reused.
     */
    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Rebuilt on each bind; it stays null when the post has no tag list, and tagData then
         * receives null.
         */
        private var tagListAdapter: AK__TagListAdapterK? = null
        private lateinit var recycleviewTags: RecyclerView
        private lateinit var captionlayout: LinearLayout
        private lateinit var txtCaption: TextView

        /**
         * Save controls: the arrow icon, a circular progress view and a done tick. Which one shows
         * depends on whether the post's file already exists in storage.
         */
        private lateinit var linearDownload: LinearLayout
        private lateinit var imgViewDownload: ImageView

        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        private lateinit var likeanime: LottieAnimationView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var relativeContent: RelativeLayout

        private lateinit var relativeImage: RelativeLayout
        private lateinit var imgMainImage: ImageView

        private lateinit var txtViewd: TextView
        private lateinit var imgWhatsApp: ImageView
        private lateinit var txtWhatsApp: TextView
        private lateinit var imgLike: ImageView
        private lateinit var txtLike: TextView
        private lateinit var txtComment: TextView

        private lateinit var linearWhatsApp: LinearLayout
        private lateinit var linearAllShare: LinearLayout
        private lateinit var linearLike: LinearLayout
        private lateinit var linearComment: LinearLayout


        private lateinit var video_prog: CircleProgressBar_KRT
        private lateinit var img_done: ImageView
        private lateinit var rtl_play: RelativeLayout
        /**
         * Made visible just before a save starts; on the pre-23 save path it is hidden again after
         * the row has been captured.
         */
        private lateinit var ll_detail: RelativeLayout
        private lateinit var user_layout: LinearLayout

        /**
         * When true, the save, WhatsApp and share clicks all open privew for the post instead of
         * saving or sharing.
         */
        private var decide: Boolean = false

        /**
         * The post this holder was last bound to.
         */
        private var boundPost: KRT_ActionHelpK? = null

        /**
         * Each cast runs on the result of findViewById, so if the row layout lacks any of these
         * ids, creating the holder throws an exception instead of producing a null field.
         */
        init {

            recycleviewTags = itemView.findViewById(R.id.langRecyucleview) as RecyclerView
            captionlayout = itemView.findViewById(R.id.caption_layout) as LinearLayout
            txtCaption = itemView.findViewById<View>(R.id.caption) as TextView

            imgUser = itemView.findViewById(R.id.profile_image) as CircleImageView
            txtUserFullName = itemView.findViewById(R.id.profile_name) as TextView
            textUserStatus = itemView.findViewById(R.id.profile_text) as TextView
            imgMore = itemView.findViewById(R.id.More) as ImageView
            user_layout = itemView.findViewById(R.id.user_layout) as LinearLayout
            follow = itemView.findViewById(R.id.follow) as TextView
            likeanime = itemView.findViewById(R.id.likeanim) as LottieAnimationView
            relativeCatName = itemView.findViewById(R.id.category_profile) as RelativeLayout
            txtCatName = itemView.findViewById(R.id.category_name) as TextView

            // relativeImage is the container whose rendering getBitmap captures for saving and
            // sharing; imgMainImage is the picture shown inside it.
            relativeImage = itemView.findViewById(R.id.icon_app_image) as RelativeLayout

            imgMainImage = itemView.findViewById(R.id.icon_app_RR) as ImageView
            linearDownload = itemView.findViewById(R.id.linear_download) as LinearLayout

            imgViewDownload = itemView.findViewById(R.id.img_download) as ImageView
            video_prog = itemView.findViewById(R.id.video_prog) as CircleProgressBar_KRT
            img_done = itemView.findViewById(R.id.img_done) as ImageView
            txtViewd = itemView.findViewById(R.id.txtView) as TextView

            linearWhatsApp = itemView.findViewById(R.id.linear_share) as LinearLayout
            linearAllShare = itemView.findViewById(R.id.linear_all_share) as LinearLayout
            imgWhatsApp = itemView.findViewById(R.id.img_share) as ImageView
            linearLike = itemView.findViewById(R.id.linear_like) as LinearLayout
            imgLike = itemView.findViewById(R.id.img_view) as ImageView
            linearComment = itemView.findViewById(R.id.linear_view) as LinearLayout
            txtComment = itemView.findViewById(R.id.txtView1) as TextView
            txtWhatsApp = itemView.findViewById(R.id.txtView2) as TextView
            txtLike = itemView.findViewById(R.id.txtView3) as TextView
            relativeContent = itemView.findViewById(R.id.full_rl) as RelativeLayout
            // rtl_play and ll_detail are not changed elsewhere in bindData; they are passed to
            // sharemsgBitmap together with relativeImage.
            rtl_play = itemView.findViewById(R.id.icon_app_v) as RelativeLayout
            ll_detail = itemView.findViewById(R.id.share_RR) as RelativeLayout

        }


        /**
         * id is a drawable resource used as the avatar placeholder and fallback, and position is
         * forwarded to the click handlers. Every listener set here captures this call's actionHelp
         * and position, so a click acts on the post that was bound last.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            // Recorded first so the asynchronous image callback further down can tell whether this
            // holder still shows the same post when the result arrives.
            this@ImageTypeViewHolder.boundPost = actionHelp



            // A RecyclerView LayoutManager can be attached to only one RecyclerView, so each bind
            // creates a fresh one rather than reusing the previous row's manager.
            this@UserPostRedirectAdapterK_PVCKN.layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // let returns null when tagList is null, so no tag adapter is built for a post without
            // tags.
            this@ImageTypeViewHolder.tagListAdapter = actionHelp.tagList?.let {
                AK__TagListAdapterK(this@UserPostRedirectAdapterK_PVCKN.mContext!!, it, 0)
            }
            this@UserPostRedirectAdapterK_PVCKN.tagData(
                this@UserPostRedirectAdapterK_PVCKN.layoutManagerlang,
                this@ImageTypeViewHolder.tagListAdapter,
                actionHelp,
                this@ImageTypeViewHolder.recycleviewTags
            )


            // The share icon depends on whether appInstalledOrNot reports the WhatsApp package as
            // present; each bind sets one of the two drawables, so a recycled row never keeps the
            // previous row's choice.
            if (this@UserPostRedirectAdapterK_PVCKN.appInstalledOrNot("com.whatsapp")) {
                this@ImageTypeViewHolder.imgWhatsApp.setImageDrawable(this@UserPostRedirectAdapterK_PVCKN.mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                this@ImageTypeViewHolder.imgWhatsApp.setImageDrawable(this@UserPostRedirectAdapterK_PVCKN.mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // A null or empty caption hides the caption block. Otherwise readMoreOption must
            // already be set, because it is dereferenced with !!.
            if (actionHelp.caption == null || actionHelp.caption!!.isEmpty()) {
                this@ImageTypeViewHolder.captionlayout.visibility = View.GONE
            } else {
                this@ImageTypeViewHolder.captionlayout.visibility = View.VISIBLE
                this@UserPostRedirectAdapterK_PVCKN.readMoreOption!!.addReadMoreTo(this@ImageTypeViewHolder.txtCaption, actionHelp.caption!!)
            }



            // The fallback avatar is set right away; further down it is either kept or replaced by
            // a Glide load of userImage.
            this@ImageTypeViewHolder.imgUser.setImageResource(id)
            this@ImageTypeViewHolder.txtUserFullName.text = actionHelp.userName
            this@ImageTypeViewHolder.textUserStatus.text = actionHelp.userStatus
            // Image loads start only while the activity is not finishing. clear cancels any
            // request still running for this recycled ImageView, so an earlier row's picture
            // cannot land in it.
            if (!this@UserPostRedirectAdapterK_PVCKN.mContext!!.isFinishing) {
                GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!).clear(this@ImageTypeViewHolder.imgMainImage)
                try {
                    // There are two paths. Without a blur string, Glide loads straight into the
                    // view with a gray placeholder. With one, the decoded blurred bitmap is shown
                    // first and the full image replaces it from the listener below.
                    if (actionHelp.blurImage.isNullOrEmpty()) {
                        GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                            .load(
                                KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20"))
                            )
                            .placeholder(R.drawable.default_gray_image_behaviour_krt)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .into(this@ImageTypeViewHolder.imgMainImage)
                    } else {
                        // Show the blurred preview first, then swap in the full image once it is loaded
                        this@ImageTypeViewHolder.imgMainImage.setImageBitmap(
                            CommonK__AK.getBitmap(
                                actionHelp.blurImage!!
                            )
                        )
                        // submit() loads without a view target, so Glide never places the result
                        // itself and the clear call above does not cancel this request. The
                        // listener is the only place where the full image reaches the view.
                        GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                            .load(
                                KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20"))
                            )
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(object : RequestListener<Drawable> {
                                // Returning false leaves failure handling to Glide. Since no view
                                // is attached to this request, the blurred preview stays on
                                // screen.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                // With submit(), this callback may arrive off the main thread, so
                                // the view update is posted through runOnUiThread.
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    this@UserPostRedirectAdapterK_PVCKN.mContext!!.runOnUiThread {
                                        // Identity check against the post bound last. Example: the
                                        // holder shows post A, is scrolled and rebound to post B,
                                        // and then A's image finishes; boundPost is B, so A's
                                        // image is dropped and B's own load fills the view.
                                        if (this@ImageTypeViewHolder.boundPost === actionHelp) {
                                            this@ImageTypeViewHolder.imgMainImage.setImageDrawable(resource)
                                        }
                                    }
                                    // Returning false lets the submitted request finish normally
                                    // as well, after the image has been queued for display.
                                    return false
                                }
                            })
                            .submit()
                    }
                } catch (e: Exception) {
                    // Reached when anything in the try block throws, such as decoding the blur
                    // string. It falls back to a plain load into the view, where thumbnail(0.75f)
                    // first shows a copy at three quarters of the target size.
                    GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                        .load(
                            KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20"))
                        )
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .thumbnail(0.75f)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform()
                        .into(this@ImageTypeViewHolder.imgMainImage)
                }

            }

            this@ImageTypeViewHolder.txtCatName.text = actionHelp.categoryName



            // The views counter is always written as "0", whatever the post holds.
            this@ImageTypeViewHolder.txtViewd.text = "0"
            // The share count is shown raw via toString, while the like and comment counts below
            // go through numberCalculation.
            this@ImageTypeViewHolder.txtWhatsApp.text = actionHelp.share.toString()
            this@ImageTypeViewHolder.txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)


            // When Utils_KRT reports regIdVdo as 0, the unliked icon is shown whatever isLike
            // says; otherwise the icon follows isLike.
            val regIdVdo = Utils_KRT(mContext).regIdVdo
            if (regIdVdo != 0) {
                if (!actionHelp.isLike) {
                    this@ImageTypeViewHolder.imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    this@ImageTypeViewHolder.imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            } else {
                this@ImageTypeViewHolder.imgLike.setImageResource(R.drawable.vc_unlike_krt)
            }

            this@ImageTypeViewHolder.linearLike.setOnClickListener {
                // doLike receives the icon, the count view and the holder's Lottie view so it can
                // update this row in place.
                this@UserPostRedirectAdapterK_PVCKN.doLike(actionHelp, position, this@ImageTypeViewHolder.imgLike, this@ImageTypeViewHolder.txtLike, this@ImageTypeViewHolder.likeanime)

            }


            this@ImageTypeViewHolder.txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)


            this@ImageTypeViewHolder.linearComment.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.doComment(actionHelp, position)
            }

            this@ImageTypeViewHolder.relativeContent.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.privew(actionHelp, position)
            }


            // The saved-file name is CommonK__AK.image, then the post id, then the extension that
            // getfileExtension derives from data. For id 42 and an extension of ".jpg", the name
            // is that prefix followed by "42.jpg".
            val fileName: String = CommonK__AK.image + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            // If the file is already in the app folder, the row shows the done tick. Otherwise it
            // shows the save arrow. The progress view is hidden in both cases at bind time.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, this@UserPostRedirectAdapterK_PVCKN.mContext!!)) {
                this@ImageTypeViewHolder.video_prog.beGone()
                this@ImageTypeViewHolder.imgViewDownload.beGone()
                this@ImageTypeViewHolder.img_done.beVisible()
                this@ImageTypeViewHolder.linearDownload.isClickable = false
            } else {
                this@ImageTypeViewHolder.video_prog.beGone()
                this@ImageTypeViewHolder.imgViewDownload.beVisible()
                this@ImageTypeViewHolder.img_done.beGone()
                this@ImageTypeViewHolder.linearDownload.isClickable = true
            }



            // On click, the row is saved unless decide routes it to privew. The save runs after a
            // short delay below API 23, after the three media-read permissions from API 33, and
            // after WRITE_EXTERNAL_STORAGE in between.
            this@ImageTypeViewHolder.linearDownload.setOnClickListener {
                if (this@ImageTypeViewHolder.decide) {
                    this@UserPostRedirectAdapterK_PVCKN.privew(
                        actionHelp,
                        position
                    )
                } else {
                    this@ImageTypeViewHolder.ll_detail.beVisible()
                    // Runtime permissions exist only from API 23; API 33 asks for the media permissions instead
                    if (Build.VERSION.SDK_INT < 23) {
                        // The 200 ms delay gives the newly visible ll_detail time to be laid out
                        // and drawn before getBitmap captures relativeImage. The drawing cache is
                        // enabled only around the capture, and the overlay is hidden again
                        // afterwards.
                        Handler().postDelayed({
                            this@ImageTypeViewHolder.ll_detail.isDrawingCacheEnabled = true
                            // getBitmap's result is dereferenced with !!, so a null capture throws
                            // instead of saving.
                            this@UserPostRedirectAdapterK_PVCKN.saveBitmap(this@ImageTypeViewHolder.video_prog,
                                this@ImageTypeViewHolder.imgViewDownload,
                                this@ImageTypeViewHolder.img_done,
                                this@ImageTypeViewHolder.linearDownload,
                                fileName,
                                actionHelp.data!!,
                                this@ImageTypeViewHolder.relativeImage,
                                this@UserPostRedirectAdapterK_PVCKN.getBitmap(this@ImageTypeViewHolder.relativeImage)!!)
                            this@ImageTypeViewHolder.ll_detail.isDrawingCacheEnabled = false

                            this@ImageTypeViewHolder.ll_detail.beGone()
                        }, 200)

                    } else {
                        if (Build.VERSION.SDK_INT >= 33) {
                            Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                                .withPermissions(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                )
                                .withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                        // saveBitmap runs only when every requested permission is
                                        // granted; if any is denied, the click does nothing
                                        // further.
                                        if (report.areAllPermissionsGranted()) {
                                            this@UserPostRedirectAdapterK_PVCKN.saveBitmap(this@ImageTypeViewHolder.video_prog,
                                                this@ImageTypeViewHolder.imgViewDownload,
                                                this@ImageTypeViewHolder.img_done,
                                                this@ImageTypeViewHolder.linearDownload,
                                                fileName,
                                                actionHelp.data!!,
                                                this@ImageTypeViewHolder.relativeImage,
                                                this@UserPostRedirectAdapterK_PVCKN.getBitmap(this@ImageTypeViewHolder.relativeImage)!!)
                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(
                                        permissions: MutableList<PermissionRequest>,
                                        token: PermissionToken
                                    ) {
                                        // Continuing the token lets the system permission dialog
                                        // appear again without showing any custom rationale first.
                                        token.continuePermissionRequest()
                                    }
                                })
                                .withErrorListener { error ->
                                    Toast.makeText(
                                        this@UserPostRedirectAdapterK_PVCKN.mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                .onSameThread()
                                .check()
                        }else{
                            // For API 23 to 32 the only permission requested is
                            // WRITE_EXTERNAL_STORAGE. The grant, rationale and error handling
                            // match the API 33 branch above.
                            Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                                .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .withListener(
                                    object : MultiplePermissionsListener {
                                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                            if (report.areAllPermissionsGranted()) {
                                                this@UserPostRedirectAdapterK_PVCKN.saveBitmap(this@ImageTypeViewHolder.video_prog,
                                                    this@ImageTypeViewHolder.imgViewDownload,
                                                    this@ImageTypeViewHolder.img_done,
                                                    this@ImageTypeViewHolder.linearDownload,
                                                    fileName,
                                                    actionHelp.data!!,
                                                    this@ImageTypeViewHolder.relativeImage,
                                                    this@UserPostRedirectAdapterK_PVCKN.getBitmap(this@ImageTypeViewHolder.relativeImage)!!)
                                            }
                                        }

                                        override fun onPermissionRationaleShouldBeShown(
                                            permissions: List<PermissionRequest>,
                                            token: PermissionToken
                                        ) {
                                            token.continuePermissionRequest()
                                        }
                                    }).withErrorListener { error ->
                                    Toast.makeText(
                                        this@UserPostRedirectAdapterK_PVCKN.mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                .onSameThread()
                                .check()
                        }
                    }
                }
            }

            this@UserPostRedirectAdapterK_PVCKN.setType("image/*")
            this@UserPostRedirectAdapterK_PVCKN.setTypeName("image")


            // The WhatsApp-style share uses the same three API branches as saving: no permission
            // request below 23, the three media permissions from 33, and write storage in between.
            // sharemsgBitmap receives fileName twice, plus the caption, which may be null.
            this@ImageTypeViewHolder.linearWhatsApp.setOnClickListener {

                if (this@ImageTypeViewHolder.decide) {
                    this@UserPostRedirectAdapterK_PVCKN.privew(actionHelp, position)
                } else {
                    this@UserPostRedirectAdapterK_PVCKN.setType("image/*")
                    if (Build.VERSION.SDK_INT < 23) {
                        this@UserPostRedirectAdapterK_PVCKN.sharemsgBitmap(
                            fileName,
                            this@ImageTypeViewHolder.video_prog,
                            this@ImageTypeViewHolder.imgViewDownload,
                            this@ImageTypeViewHolder.img_done,
                            this@ImageTypeViewHolder.linearDownload,
                            fileName,
                            actionHelp.data!!,
                            actionHelp.caption,
                            this@ImageTypeViewHolder.rtl_play,
                            this@ImageTypeViewHolder.ll_detail,
                            this@ImageTypeViewHolder.relativeImage
                        )
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        // The share starts only once all three media permissions are granted.
                        // Otherwise the click ends with no message, apart from the error toast if
                        // Dexter itself reports a failure.
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(object : MultiplePermissionsListener {

                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        this@UserPostRedirectAdapterK_PVCKN.sharemsgBitmap(
                                            fileName,
                                            this@ImageTypeViewHolder.video_prog,
                                            this@ImageTypeViewHolder.imgViewDownload,
                                            this@ImageTypeViewHolder.img_done,
                                            this@ImageTypeViewHolder.linearDownload,
                                            fileName,
                                            actionHelp.data!!,
                                            actionHelp.caption,
                                            this@ImageTypeViewHolder.rtl_play,
                                            this@ImageTypeViewHolder.ll_detail,
                                            this@ImageTypeViewHolder.relativeImage
                                        )

                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissionRequest: List<PermissionRequest>,
                                    permissionToken: PermissionToken
                                ) {
                                    permissionToken.continuePermissionRequest()
                                }
                            })
                            .withErrorListener { error ->
                                Toast.makeText(
                                    this@UserPostRedirectAdapterK_PVCKN.mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()

                    } else {
                        // For API 23 to 32 the share waits for WRITE_EXTERNAL_STORAGE. A denial
                        // leaves the row unchanged.
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .withListener(object : MultiplePermissionsListener {

                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        this@UserPostRedirectAdapterK_PVCKN.sharemsgBitmap(
                                            fileName,
                                            this@ImageTypeViewHolder.video_prog,
                                            this@ImageTypeViewHolder.imgViewDownload,
                                            this@ImageTypeViewHolder.img_done,
                                            this@ImageTypeViewHolder.linearDownload,
                                            fileName,
                                            actionHelp.data!!,
                                            actionHelp.caption,
                                            this@ImageTypeViewHolder.rtl_play,
                                            this@ImageTypeViewHolder.ll_detail,
                                            this@ImageTypeViewHolder.relativeImage
                                        )

                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissionRequest: List<PermissionRequest?>?,
                                    permissionToken: PermissionToken
                                ) {
                                    permissionToken.continuePermissionRequest()
                                }
                            })
                            .withErrorListener { error ->
                                Toast.makeText(
                                    this@UserPostRedirectAdapterK_PVCKN.mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()
                    }

                }
            }


            // The general share button repeats the WhatsApp handler but calls the same
            // sharemsgBitmap, so any difference in the share target has to come from inside that
            // method.
            this@ImageTypeViewHolder.linearAllShare.setOnClickListener {
                if (this@ImageTypeViewHolder.decide) {
                    this@UserPostRedirectAdapterK_PVCKN.privew(actionHelp, position)
                } else {

                    this@UserPostRedirectAdapterK_PVCKN.setType("image/*")
                    // This handler splits on API 33, not 23. Below 33 it shares without any
                    // permission request; from 33 it asks for the media read permissions.
                    if (Build.VERSION.SDK_INT < 33) {
                        this@UserPostRedirectAdapterK_PVCKN.sharemsgBitmap(
                            fileName,
                            this@ImageTypeViewHolder.video_prog,
                            this@ImageTypeViewHolder.imgViewDownload,
                            this@ImageTypeViewHolder.img_done,
                            this@ImageTypeViewHolder.linearDownload,
                            fileName,
                            actionHelp.data!!,
                            actionHelp.caption,
                            this@ImageTypeViewHolder.rtl_play,
                            this@ImageTypeViewHolder.ll_detail,
                            this@ImageTypeViewHolder.relativeImage
                        )
                    } else {
                        // From API 33 the share waits for all three media permissions. The
                        // rationale and error handling match the other Dexter requests in this
                        // method.
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    if (report.areAllPermissionsGranted()) {
                                        this@UserPostRedirectAdapterK_PVCKN.sharemsgBitmap(
                                            fileName,
                                            this@ImageTypeViewHolder.video_prog,
                                            this@ImageTypeViewHolder.imgViewDownload,
                                            this@ImageTypeViewHolder.img_done,
                                            this@ImageTypeViewHolder.linearDownload,
                                            fileName,
                                            actionHelp.data!!,
                                            actionHelp.caption,
                                            this@ImageTypeViewHolder.rtl_play,
                                            this@ImageTypeViewHolder.ll_detail,
                                            this@ImageTypeViewHolder.relativeImage
                                        )
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(
                                    permissions: List<PermissionRequest>,
                                    token: PermissionToken
                                ) {
                                    token.continuePermissionRequest()
                                }
                            }).withErrorListener { error ->
                                Toast.makeText(
                                    this@UserPostRedirectAdapterK_PVCKN.mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()
                    }

                }
            }

            // Opens the category screen and passes the post's categoryId under the "category_id"
            // extra.
            this@ImageTypeViewHolder.relativeCatName.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.mContext!!.startActivity(
                    Intent(this@UserPostRedirectAdapterK_PVCKN.mContext!!, Categories__AK::class.java)
                        .putExtra("category_id", actionHelp.categoryId)
                )
            }

            // An empty or missing userImage keeps the id drawable. Otherwise Glide loads the
            // avatar with id as both placeholder and error image, at normal priority, below the
            // main picture's IMMEDIATE priority.
            if (actionHelp.userImage.isNullOrEmpty()) {
                this@ImageTypeViewHolder.imgUser.setImageResource(id)
            } else {
                GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                    .load(
                        KRT_MyImageModelK(actionHelp.userImage)
                    )
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this@ImageTypeViewHolder.imgUser)
            }


            // Opens the profile screen and passes the post's userId under the "user_id" extra.
            user_layout.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.mContext!!.startActivity(Intent(this@UserPostRedirectAdapterK_PVCKN.mContext!!, User_Profile__AK::class.java).putExtra("user_id", actionHelp.userId))
            }


            this@ImageTypeViewHolder.imgMore.setOnClickListener {
                // The global shopPackage is reset to an empty string before the options sheet
                // opens. The sheet receives type 0 in its arguments and is shown on the Activity's
                // support fragment manager.
                CommonK__AK.shopPackage = ""
                val wallpaperBottomSheetDialogFragment = WallpaperBottomSheetDialogFragmentKRT()
                    wallpaperBottomSheetDialogFragment.arguments = Bundle().apply {
                        putInt("type", 0)
                    }
                    val act = this@UserPostRedirectAdapterK_PVCKN.mContext as AppCompatActivity
                    wallpaperBottomSheetDialogFragment.show(act.supportFragmentManager, "Dialog")
            }

            // The follow button is hidden on every bind, so none of the rows bound here shows it.
            this@ImageTypeViewHolder.follow.beGone()

            this@ImageTypeViewHolder.follow.setOnClickListener {

                if (CommonK__AK.loginBackground(this@UserPostRedirectAdapterK_PVCKN.mContext)) {

                }
            }
        }


    }
}
