/*
 * Binds one video post per list row of a RecyclerView. The holder looks up every row view once in
 * its init block, and bindData then fills those views from a KRT_ActionHelpK and sets click
 * handlers for like, comment, preview, download, both share buttons, category, user and a popup
 * menu. The adapter's mContext is the one piece of state that every holder reads, and assigning it
 * also rebuilds readMoreOption. Images load through GlideApp. Downloads are gated by runtime
 * permissions that depend on the API level. Both share buttons first build a watermarked video uri
 * through CommonK__AK.addWatermarkToVideo and only share when that uri is non-null.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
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
 * Adapter whose rows are VideoTypeViewHolder instances; all per-row behaviour lives in the
 * holder's bindData, which reads the adapter's mContext and readMoreOption.
 */
class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter-level animation view; inside VideoTypeViewHolder the same name resolves to the
     * holder's own private likeanime, so bindData hands the row's view to doLike, not this one.
     */
    lateinit var likeanime: LottieAnimationView
    /**
     * Activity shared by every holder for resources, Glide, dialogs, permissions and starting
     * activities; bindData and its click handlers dereference it with !!, so it must be non-null
     * whenever a row is bound or tapped.
     */
    var mContext: Activity? = null
        set(value) {
            field = value
            readMoreOption = value?.let { KTUtilsK_VGSD().textReadMore(it) }
        }

    /**
     * Built only through the mContext setter; bindData uses it to attach the collapsible caption
     * to txtCaption.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = null


    /**
     * Inner class, so it reads the adapter's mContext and readMoreOption directly; the views are
     * looked up once in init and reused each time the row is recycled and rebound.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var user_layout: LinearLayout
        private lateinit var imgUser: CircleImageView
        internal lateinit var txtCaption: TextView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        private lateinit var likeanime: LottieAnimationView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var relativeContent: RelativeLayout
        private lateinit var imgMainImage: ImageView
        private lateinit var imgVideo: ImageView
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var video_prog: CircleProgressBar_KRT
        internal lateinit var img_done: ImageView
        private lateinit var txtViewd: TextView

        private lateinit var linearWhatsApp: LinearLayout
        private lateinit var linearAllShare: LinearLayout
        private lateinit var imgWhatsApp: ImageView
        private lateinit var txtWhatsApp: TextView

        private lateinit var linearLike: LinearLayout
        internal lateinit var imgLike: ImageView
        internal lateinit var txtLike: TextView

        internal lateinit var linearComment: LinearLayout
        internal lateinit var imgComment: ImageView
        internal lateinit var txtComment: TextView

        internal lateinit var linearDownload: LinearLayout
        internal lateinit var captionlayout: LinearLayout

        /**
         * Rebuilt on every bind and stays null when the post has no tag list; the null adapter is
         * still passed to tagData.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var recycleviewTags: RecyclerView
        lateinit var layoutManagerlang: LinearLayoutManager

        /**
         * Fills the row from actionHelp. The id argument is a drawable resource used as the avatar
         * fallback and Glide placeholder, and position is captured by the click handlers for
         * doLike, doComment, privewVideo, fileDeleteRemove and downLoadFileMove. Every listener is
         * set again on each bind, so a recycled row drops the handlers of the post it showed
         * before.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {


            // A fresh horizontal layout manager and tag adapter are created on every bind, so
            // nothing from the previously bound post's tags is reused.
            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }

            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)


            // The icon depends on whether appInstalledOrNot returns true for this package name.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            val videoDescription: String? = actionHelp.caption

            // A null or empty caption hides the whole caption block, so readMoreOption is only
            // needed for posts that have text.
            if (videoDescription == null || videoDescription.isEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                // readMoreOption must be set before any item with a non-empty caption is
                // bound, or this throws a NullPointerException.
                readMoreOption!!.addReadMoreTo(txtCaption, videoDescription)
            }


            // The avatar is set to the fallback drawable right away; it is set again further down,
            // either to the same drawable or through a Glide load that uses it as placeholder and
            // error image.
            imgUser.setImageResource(id)


            imgVideo.visibility = View.GONE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus


            // Three cases follow. A thumbnail with a stored blur image shows the blur first and
            // replaces it when the real image arrives. A thumbnail without a blur image loads
            // straight into the view. No thumbnail shows the default gray drawable.
            val videoThumb: String? = actionHelp.videoThumb
            if (videoThumb != null && !videoThumb.isEmpty()) {
                // The blurred bitmap decoded from actionHelp.blurImage is shown at once, so the
                // row has content while the full thumbnail downloads.
                if (actionHelp.blurImage != null && !actionHelp.blurImage!!.isEmpty()) {
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                    // Each single space in the url is replaced, for example "a b.jpg" becomes
                    // "a%20b.jpg". The request uses submit() with no view target, so the listener
                    // is what puts the result on screen.
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(videoThumb.replace(" ".toRegex(), "%20")))
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).listener(object : RequestListener<Drawable> {
                            // Returning false hands the failure back to Glide, but with no view
                            // target the error drawable lands nowhere and the blurred bitmap set
                            // earlier stays visible.
                            override fun onLoadFailed(e: GlideException?, model: Any, target: com.bumptech.glide.request.target.Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            // Sets the bitmap by hand, because submit() has no target. Returning
                            // true tells Glide the resource was handled.
                            override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                                imgMainImage.setImageBitmap(CommonK__AK.drawableToBitmap(resource))
                                imgMainImage.scaleType = ImageView.ScaleType.FIT_CENTER
                                // This branch runs when the drawable's minimum width is not larger
                                // than its minimum height. It then sets the fixed layout sizes
                                // written here on the image view.
                                if (resource.getMinimumWidth() <= resource.getMinimumHeight()) {
                                    imgMainImage.layoutParams.height = 1080
                                    imgMainImage.layoutParams.width = 1920
                                }
                                // The decoded thumbnail is handed to setBlurImage together with
                                // the post.
                                Companion.setBlurImage(actionHelp, CommonK__AK.drawableToBitmap(resource))
                                return true
                            }
                        }).submit()

                } else {
                    // Without a blur image, Glide shows the gray placeholder while loading and the
                    // same drawable on error.
                    GlideApp.with(mContext!!).load(KRT_MyImageModelK(videoThumb))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(e: GlideException?, model: Any, target: com.bumptech.glide.request.target.Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            // Returning false lets Glide still put the drawable into imgMainImage
                            // itself; the listener only adjusts the scale type and passes a bitmap
                            // copy to setBlurImage.
                            override fun onResourceReady(resource: Drawable?, model: Any, target: com.bumptech.glide.request.target.Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                imgMainImage.scaleType = ImageView.ScaleType.FIT_CENTER
                                Companion.setBlurImage(actionHelp, CommonK__AK.drawableToBitmap(resource!!))
                                return false
                            }
                        })
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
                }
            } else {
                // Without a thumbnail url, the default gray drawable is loaded through Glide into
                // the same view.
                GlideApp.with(mContext!!).load(R.drawable.default_gray_image_behaviour_krt).into(imgMainImage)
            }


            txtCatName.text = actionHelp.categoryName
            // The view count always shows "0", while like and comment counts are formatted through
            // CommonK__AK.numberCalculation and the share count is shown raw.
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // When getRegIdVdo() returns zero the unliked icon is shown whatever actionHelp.isLike
            // says; only a nonzero value lets the stored like state pick the icon.
            if (Utils_KRT(mContext).getRegIdVdo() != 0) {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            } else {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            }

            // The listener captures this bind's actionHelp, position and row views, and passes the
            // holder's likeanime to doLike.
            linearLike.setOnClickListener {
                doLike(
                    actionHelp,
                    position,
                    imgLike,
                    txtLike,
                    likeanime
                )
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener (View.OnClickListener {
                doComment(actionHelp, position)
            }
            )



            // Tapping the thumbnail area opens privewVideo for this post and position.
            relativeContent.setOnClickListener { privewVideo(actionHelp, position) }


            // The file name joins CommonK__AK.video, the post id and the extension from
            // getfileExtension(actionHelp.data); for id 42 it is the prefix, then "42", then that
            // extension. The same name is used for the existence check, the download and the
            // watermark calls below.
            val downloadFileName = CommonK__AK.video + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            // If the file already exists in the app folder, the row shows the done icon. Otherwise
            // it shows the download icon, and the progress view starts hidden in both cases.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(downloadFileName, mContext!!)) {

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


            linearDownload.setOnClickListener (View.OnClickListener {
                // Below API 23 there are no runtime permissions, so the download starts straight
                // away.
                if (Build.VERSION.SDK_INT < 23) {
                    downLoadFile(
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        downloadFileName,
                        actionHelp.dataWatermark
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    // From TIRAMISU on, the three READ_MEDIA permissions are requested, and the
                    // download only runs when all of them are granted.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                if (report.areAllPermissionsGranted()) {
                                    downLoadFile(
                                        video_prog,
                                        imgViewDownload,
                                        img_done,
                                        linearDownload,
                                        downloadFileName,
                                        actionHelp.dataWatermark
                                    )
                                } else if (report.isAnyPermissionPermanentlyDenied) {
                                    // openCustomError runs only when some permission is
                                    // permanently denied; a plain denial does nothing, so the next
                                    // tap asks again.
                                    openCustomError(mContext!!)
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                                // Continuing the token lets the system prompt appear again without
                                // a rationale screen of the app's own.
                                token.continuePermissionRequest()
                            }
                        }).withErrorListener { Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                        .onSameThread()
                        .check()
                } else {

                    // Between API 23 and TIRAMISU, WRITE_EXTERNAL_STORAGE is the one permission
                    // requested.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                // check if all permissions are granted
                                if (report.areAllPermissionsGranted()) {
                                    // The two checks here are independent ifs, but when all
                                    // permissions are granted none can be permanently denied, so
                                    // at most one of the two branches runs.
                                    downLoadFile(
                                        video_prog,
                                        imgViewDownload,
                                        img_done,
                                        linearDownload,
                                        downloadFileName,
                                        actionHelp.dataWatermark
                                    )
                                }

                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied) {
                                    openCustomError(mContext!!)
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                                token.continuePermissionRequest()
                            }
                        }).withErrorListener { Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                        .onSameThread()
                        .check()
                }


            })


            setType("video/*")
            setTypeName("video")
            // The button is made unclickable while the watermarked video is built inside the click
            // handler, which blocks repeated taps; every path below makes it clickable again.
            linearWhatsApp.setOnClickListener { v ->
                linearWhatsApp.isClickable = false
                // Sharing needs a non-empty dataWatermark; without one only the error toast is
                // shown.
                if (actionHelp.dataWatermark != null && !actionHelp.dataWatermark!!.isEmpty()) {
                    val uri = CommonK__AK.addWatermarkToVideo(
                        mContext!!,
                        actionHelp.data,
                        actionHelp.id,
                        "vdG",
                        downloadFileName, actionHelp.voiceName,
                        actionHelp.name,
                        actionHelp.voiceMessage,
                        actionHelp.dataWatermark
                    )
                    // A null uri from addWatermarkToVideo means no shareable file, so the error
                    // toast is shown instead of sharing.
                    if (uri == null) {
                        CommonK__AK.toastMsg(mContext!!, CommonK__AK.error_msg)
                        linearWhatsApp.isClickable = true
                    } else {
                        shareWhatsApp(mContext!!, uri, "VIDEO", linearWhatsApp)
                        linearWhatsApp.isClickable = true
                    }
                } else {
                    CommonK__AK.toastMsg(mContext!!, CommonK__AK.error_msg)
                    linearWhatsApp.isClickable = true
                }
            }

            // Same flow as the previous share button, except that a valid uri goes to allShare
            // together with the whole post.
            linearAllShare.setOnClickListener { v ->
                linearAllShare.isClickable = false
                if (actionHelp.dataWatermark != null && !actionHelp.dataWatermark!!.isEmpty()) {
                    val uri = CommonK__AK.addWatermarkToVideo(
                        mContext!!, actionHelp.data, actionHelp.id, "vdG",
                        downloadFileName, actionHelp.voiceName,
                        actionHelp.name,
                        actionHelp.voiceMessage,
                        actionHelp.dataWatermark
                    )
                    if (uri == null) {
                        CommonK__AK.toastMsg(mContext!!, CommonK__AK.error_msg)
                        linearAllShare.isClickable = true
                    } else {
                        allShare(mContext!!,
                            actionHelp,
                            uri,
                            "VIDEO", linearAllShare)
                        linearAllShare.isClickable = true
                    }
                } else {
                    CommonK__AK.toastMsg(mContext!!, CommonK__AK.error_msg)
                    linearAllShare.isClickable = true
                }
            }


            // The isHome flag is set before Cat_Wise_VideoActivity_pvckn starts, and the category
            // id and name go along as extras.
            relativeCatName.setOnClickListener {
                Utils_KRT(mContext).isHome = true
                mContext!!.startActivity(
                    Intent(mContext!!, Cat_Wise_VideoActivity_pvckn::class.java)
                        .putExtra(CommonK__AK.CategoryID, actionHelp.categoryId)
                        .putExtra(CommonK__AK.CategoryName, actionHelp.categoryName)
                )


            }


            // A null or empty userImage keeps the fallback drawable. Otherwise Glide loads the
            // image with that drawable as placeholder and error image.
            if (actionHelp.userImage == null || actionHelp.userImage!!.isEmpty()) {
                imgUser.setImageResource(id)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            }


            // setIsUserID(false) is stored before UserWiseVideoActivity_vgsd opens. The post's
            // user id travels under the CommonK__AK.UserIdStatus key.
            user_layout.setOnClickListener {
                Utils_KRT(mContext).setIsUserID(false)
                mContext!!.startActivity(
                    Intent(
                        mContext!!,
                        UserWiseVideoActivity_vgsd::class.java
                    )
                        .putExtra(CommonK__AK.UserName, actionHelp.userName)
                        .putExtra(CommonK__AK.UserImage, actionHelp.userImage)
                        .putExtra(CommonK__AK.UserIdStatus, actionHelp.userId)
                )
            }

            // Builds a new themed popup on every tap. Local collection posts get items 0 and 1,
            // and all other posts get only item 0.
            imgMore.setOnClickListener(View.OnClickListener { view ->
                imgMore.beVisible()
                val wrapper: Context = ContextThemeWrapper(mContext!!, R.style.MyPopupMenu)
                val puMenu = PopupMenu(wrapper, view!!, Gravity.END)
                val menu: Menu = puMenu.menu
                // Only posts whose dataName equals "LocalCollection" get the delete and move
                // choices; every other post can only be reported.
                if (actionHelp.dataName == "LocalCollection") {
                    menu.add(Menu.NONE, 0, Menu.NONE, "Delete")
                    menu.add(Menu.NONE, 1, Menu.NONE, "Private Save")
                } else {
                    menu.add(Menu.NONE, 0, Menu.NONE, "Report")
                }
                // Item 0 means delete or report depending on dataName, so the handler checks
                // dataName again before choosing the dialog.
                puMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item -> // Handle menu item selection
                    when (item!!.getItemId()) {
                        0 -> {
                            if (actionHelp.dataName == "LocalCollection") {
                                // Deletion only happens after the user confirms with Ok;
                                // fileDeleteRemove is given CommonK__AK.pvdjFolder and the bound
                                // position.
                                val mBuilder = AlertDialog.Builder(mContext!!)
                                mBuilder.setTitle(mContext!!.resources.getString(R.string.video_delete))
                                mBuilder.setMessage(mContext!!.resources.getString(R.string.video_delete_msg))
                                mBuilder.setNegativeButton("Cancel") { dialog, which ->
                                    dialog.dismiss() // Dismiss the dialog
                                }
                                mBuilder.setPositiveButton("Ok") { dialog, which ->
                                    dialog.dismiss() // Dismiss the dialog
                                    fileDeleteRemove(CommonK__AK.pvdjFolder, position)
                                }
                                mBuilder.show()
                            } else {
                                // The report dialog marks reason 0 as checked, and each pick
                                // stores its index in selectedReason.
                                val builder = AlertDialog.Builder(mContext!!)
                                builder.setTitle("Report")
                                    .setMessage("Select reason for report")
                                    .setSingleChoiceItems(
                                        reportReason, 0
                                    ) { dialog, which -> selectedReason = which }
                                    .setPositiveButton("Yes") { dialog, which ->
                                        if (!CommonK__AK.checkInternet(mContext!!)) {
                                            Toast.makeText(
                                                mContext,
                                                mContext!!.resources.getString(R.string.error_nointernet),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return@setPositiveButton
                                        }
                                        CommonK__AK.progressDialogShow(mContext!!, mContext!!.resources.getString(R.string.message_pleasewaitloading))
                                        dialog.dismiss() // Dismiss the dialog
                                    }
                                    .setNegativeButton("No") { dialog, which ->
                                        // Handle No button click
                                        dialog.dismiss() // Dismiss the dialog
                                    }
                                builder.show()
                            }
                            true
                        }

                        1 -> {
                            // Unlike the download name above, this path starts with
                            // CommonK__AK.DownloadFolder; it is given to downLoadFileMove with the
                            // bound position.
                            val fileName = CommonK__AK.DownloadFolder + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
                            downLoadFileMove(fileName, position)
                            true
                        }

                        else -> false
                    }
                })

                // Reads the private mMenuHelper field of the androidx PopupMenu by reflection to
                // force icons on. Any failure is printed and the menu still shows.
                try {
                    val combinedMenuHelper = PopupMenu::class.java.getDeclaredField("mMenuHelper")
                    combinedMenuHelper.setAccessible(true)
                    (combinedMenuHelper.get(puMenu) as MenuPopupHelper).setForceShowIcon(
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                puMenu.show() // Show the popup menu
                // A touch listener is set on the tapped view after the menu opens. Each later
                // touch hides imgMore and calls performClick, which runs this click handler again.
                // Returning false leaves the touch to the view's normal handling.
                view.setOnTouchListener { v, event ->
                    imgMore.beGone() // Hide the ImageView
                    view.performClick()
                    false
                }
                // imgMore is shown again on any dismissal, so the menu can be opened again.
                puMenu.setOnDismissListener(PopupMenu.OnDismissListener { imgMore.beVisible() })
            })

            // The follow button is always hidden here, though its click listener is still set
            // below.
            follow.beGone()


            // A tap only sets the isFollowDisFollow flag to true; it does not change the row.
            follow.setOnClickListener (View.OnClickListener {
                Utils_KRT(mContext).isFollowDisFollow = true
            }
            )


        }

        /**
         * Runs once per holder; every id looked up here must exist in the item layout that the
         * holder is given.
         */
        init {
            recycleviewTags = itemView.findViewById<RecyclerView>(R.id.recycleviewTags)
            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            txtCaption = itemView.findViewById<TextView>(R.id.txtCaption)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            imgMainImage = itemView.findViewById<ImageView>(R.id.imgMainImage)
            imgVideo = itemView.findViewById<ImageView>(R.id.imgVideo)
            imgViewDownload = itemView.findViewById<ImageView>(R.id.imgViewDownload)
            video_prog = itemView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
            img_done = itemView.findViewById<ImageView>(R.id.img_done)
            txtViewd = itemView.findViewById<TextView>(R.id.txtViewd)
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
            linearDownload = itemView.findViewById<LinearLayout>(R.id.linearDownload)
            captionlayout = itemView.findViewById<LinearLayout>(R.id.captionlayout)
        }


    }


}
