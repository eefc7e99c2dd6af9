/*
 * Renders one video post per row in a RecyclerView: the poster's header, a caption with read-more,
 * a thumbnail, like, comment and share counts, a horizontal tag strip and the action buttons. Each
 * row's data comes from a KRT_ActionHelpK passed to VideoTypeViewHolder.bindData, which rebuilds
 * every view and listener on each bind, because views are reused across positions. mContext must
 * be set before binding, since its setter also builds the read-more helper that captions use.
 * Downloading, WhatsApp and general sharing all look in the app folder for a file named from the
 * post id, and download it first when it is absent. Actions that need a user check
 * Utils_KRT(mContext).regIdVdo; a value of zero stores a CAUSE string and opens NEW_PVCKN_Login_K
 * instead.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
 * tagId is not used by this adapter itself; it is handed unchanged to each row's
 * AK__TagListAdapterK.
 */
class NEWFilterAllVideoAdapterK__AK(val tagId: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every bind dereferences this with !!, so it must be assigned before the first row is bound.
     * The follow observer also casts it to AppCompatActivity, so a plain Activity fails only when
     * follow is tapped.
     */
    var mContext: Activity? = null
        set(value) {
            field = value
            // The read-more helper depends on the activity, so it is rebuilt on each assignment;
            // assigning null clears it as well.
            readMoreOption = value?.let { KTUtilsK_VGSD().textReadMore(it) }
        }
    /**
     * bindData uses this with !! only when a caption is non-empty, so rows without captions still
     * bind while it is null.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = null
    /**
     * Inside VideoTypeViewHolder the holder's own private likeanime shadows this property, so
     * bindData and doLike work with the holder's view, not this one.
     */
    lateinit var likeanime: LottieAnimationView


    /**
     * Declared inner so each holder can read the adapter's mContext, readMoreOption and tagId
     * directly.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var user_layout: LinearLayout
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView

        /**
         * Looked up from R.id.likeanime in init and passed to doLike, which receives the row's own
         * animation view.
         */
        private lateinit var likeanime: LottieAnimationView
        lateinit var recycleviewTags: RecyclerView
        /**
         * Stays null when the post has no tag list; assigning that null to the RecyclerView
         * detaches any adapter left over from a previously bound post.
         */
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var layoutManagerlang: LinearLayoutManager


        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var relativeContent: RelativeLayout
        private lateinit var imgMainImage: ImageView
        private lateinit var imgVideo: ImageView
        internal lateinit var linearDownload: LinearLayout
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var video_prog: CircleProgressBar_KRT
        internal lateinit var img_done: ImageView
        private lateinit var txtViewd: TextView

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

        internal lateinit var captionlayout: LinearLayout
        internal lateinit var txtCaption: TextView

        // Fills one video row and wires its click handlers.
        @SuppressLint("ClickableViewAccessibility")
        internal fun bindData(actionHelp: KRT_ActionHelpK, USERDEFAULTIMAGE: Int, position: Int) {
            // A new horizontal layout manager and tag adapter are created on every bind. A
            // RecyclerView takes only one layout manager, and the tags differ from post to post.
            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, tagId) }
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.layoutManager = layoutManagerlang
            recycleviewTags.adapter = tagListAdapter

            // The WhatsApp icon is shown only when that package is installed; otherwise the same
            // button shows the generic share icon.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(
                    mContext!!.resources.getDrawable(
                        R.drawable.vc_whatsapp_krt
                    )
                )
            } else {
                imgWhatsApp.setImageDrawable(
                    mContext!!.resources.getDrawable(
                        R.drawable.video_share_pvckn
                    )
                )
            }

            val caption = actionHelp.caption
            // isNullOrEmpty treats both null and "" as having no caption, which collapses the
            // whole caption block with GONE rather than leaving empty space.
            if (caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                // addReadMoreTo replaces whatever text a previous post left in txtCaption, so the
                // caption always matches this row.
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }

            // Resets the avatar before anything else so a reused row does not briefly show the
            // previous poster's picture. The real avatar is requested further down.
            imgUser.setImageResource(USERDEFAULTIMAGE)
            imgVideo.visibility = View.GONE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus
            val videoThumb = actionHelp.videoThumb
            // With no thumbnail URL, Glide still loads the gray default into the view. Starting a
            // new request on a target also drops any request from an earlier post still bound to
            // this ImageView.
            if (videoThumb == null || videoThumb.isEmpty()) {
                GlideApp.with(mContext!!).load(R.drawable.default_gray_image_behaviour_krt)
                    .into(imgMainImage)

            } else {
                val blurImage = actionHelp.blurImage
                // With no blurred preview, the thumbnail loads with the gray drawable as
                // placeholder and error image. Both listener methods return false, so Glide still
                // places the error or loaded drawable itself; they only adjust the scale type.
                if (blurImage == null || blurImage.isEmpty()) {
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(videoThumb))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // CENTER_INSIDE keeps the error drawable at its own size instead
                                // of stretching it across the content area.
                                imgMainImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // FIT_CENTER scales the loaded thumbnail to fit the view, keeping
                                // its aspect ratio.
                                imgMainImage.scaleType = ImageView.ScaleType.FIT_CENTER
                                return false
                            }
                        })
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
                } else {
                    // Shows the blurred preview decoded by CommonK__AK.getBitmap at once. The
                    // request below takes this drawable as its placeholder, so it must be set
                    // before that request is built.
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(blurImage))

                    // Every space in the URL becomes %20, so "a b.jpg" is requested as
                    // "a%20b.jpg". The request loads into imgMainImage, and the blurred bitmap
                    // stays as placeholder until the thumbnail arrives. The listener only changes
                    // its scale type.
                    GlideApp.with(mContext!!)
                        .load(
                            KRT_MyImageModelK(
                                videoThumb.replace(
                                    " ".toRegex(),
                                    "%20"
                                )
                            )
                        )
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .placeholder(imgMainImage.drawable)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                imgMainImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                imgMainImage.scaleType = ImageView.ScaleType.FIT_CENTER
                                return false
                            }
                        })
                        .into(imgMainImage)
                }
            }

            // The view count is always written as "0". Shares use the raw number, while likes and
            // comments go through CommonK__AK.numberCalculation.
            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
            // The filled like icon appears only when regIdVdo is non-zero and actionHelp.isLike is
            // true; both other cases show the unlike icon.
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else if (!actionHelp.isLike) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                imgLike.setImageResource(R.drawable.vc_like_pvckn)
            }

            // doLike receives the adapter position and this row's icon, count and animation views,
            // so it can update them in place after the click.
            linearLike.setOnClickListener { doLike(actionHelp, position, imgLike, txtLike, likeanime) }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }

            // Tapping the media area hands the post and its position to privewVideo.
            relativeContent.setOnClickListener { privewVideo(actionHelp, position) }

            // Built from a prefix, the post id and an extension derived from actionHelp.data. For
            // id 42 this gives CommonK__AK.video + "42" + that extension, so each post maps to a
            // single file name shared by download, WhatsApp and share.
            val fileName =
                CommonK__AK.video + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            // Sets the initial download state at bind time. An existing file shows only the done
            // mark and makes the button non-clickable; otherwise only the download icon shows. The
            // progress ring is hidden in both cases.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) { //Application Folder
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


            linearDownload.setOnClickListener {
                // Checks the folder again on tap, because the file may have been saved after the
                // row was bound, for example by a share action.
                if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                    video_prog.beGone()
                    imgViewDownload.beGone()
                    img_done.beVisible()
                    linearDownload.isClickable = false
                } else {
                    video_prog.beVisible()
                    img_done.beGone()
                    imgViewDownload.beGone()
                    linearDownload.isClickable = true
                    // Resets the ring before CircularDownload starts, so a reused row does not
                    // open with a stale percentage.
                    video_prog.progress = 0
                    // CircularDownload receives the progress ring, the download icon, the done
                    // mark and the button, so it can drive this row's views while the download
                    // runs.
                    CircularDownload(
                        actionHelp.data,
                        fileName,
                        video_prog,
                        mContext!!,
                        actionHelp.id,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        ""
                    )
                }
            }
            type = "video/*"
            typeName = "video"

            // Shares the local file at once when it exists. Otherwise it downloads it first and
            // shares from the waitForDownloadData2 callback.
            linearWhatsApp.setOnClickListener {
                if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                    whatsAppShare(actionHelp.data, fileName, actionHelp.id, this@VideoTypeViewHolder)
                } else {
                    // Without a connection the click ends here, before any toast or download is
                    // queued.
                    if (!mContext!!.internetAvail()) return@setOnClickListener
                    val context: Context = mContext!!
                    context.toast(context.resources.getString(R.string.please_wait))

                    // DownloadControllerDataK carries the target file name, the source URL from
                    // actionHelp.data, seedVideo, the post id and an empty string.
                    val downloadController = DownloadController(
                        DownloadControllerDataK(
                            fileName,
                            actionHelp.data,
                            seedVideo, actionHelp.id, ""
                        ), mContext!!
                    )
                    // The download is queued before waitForDownloadData2 is called, so the waiter
                    // tracks a download that already exists under this id and file name.
                    downloadController.enqueueDownload()

                    // Waits on the same id and file name as the queued download, then passes the
                    // file to whatsAppShare together with this holder.
                    DownloadControllerViewK(mContext!!).waitForDownloadData2(
                        actionHelp.id,
                        fileName,
                        object : DownloadControllerViewK.SuccessIf_PVCKN {
                            override fun getSuccess(success: Boolean) {
                                whatsAppShare(actionHelp.data, fileName, actionHelp.id, this@VideoTypeViewHolder)
                            }

                        })
                }
            }

            // Same download-then-share flow as the WhatsApp button, but it ends in shareComman.
            linearAllShare.setOnClickListener {
                if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                    shareComman(actionHelp.data, fileName, actionHelp.id, this@VideoTypeViewHolder)
                } else {
                    if (!mContext!!.internetAvail()) return@setOnClickListener
                    val context: Context = mContext!!
                    context.toast(context.resources.getString(R.string.please_wait))

                    val downloadController = DownloadController(
                        DownloadControllerDataK(
                            fileName,
                            actionHelp.data,
                            seedVideo, actionHelp.id, ""
                        ), mContext!!
                    )
                    downloadController.enqueueDownload()

                    DownloadControllerViewK(mContext!!).waitForDownloadData2(
                        actionHelp.id,
                        fileName,
                        object : DownloadControllerViewK.SuccessIf_PVCKN {
                            // shareComman runs only when success is true.
                            override fun getSuccess(success: Boolean) {
                                if (success) shareComman(actionHelp.data, fileName, actionHelp.id, this@VideoTypeViewHolder)
                            }

                        })
                }
            }

            // Opens NEW_KRT_DetailsActivitytK_New for the post's category when regIdVdo is
            // non-zero. With zero it opens the login screen and records "category" as the CAUSE.
            relativeCatName.setOnClickListener {
                mContext!!.hideKeyboard()
                if (Utils_KRT(mContext).regIdVdo == 0) {
                    // The core-ktx edit block applies asynchronously by default. CAUSE is stored
                    // under the "login" preferences before the login activity starts.
                    mContext!!.getSharedPreferences("login", Context.MODE_MULTI_PROCESS).edit() {
                        putString("CAUSE", "category")
                    }
                    mContext!!.startActivity(Intent(mContext, NEW_PVCKN_Login_K::class.java))
                } else {
                    // The bean carries the category id and name, two empty strings, seedVideo, the
                    // post title and caption, both banner values, coloumn_count and 0. It is sent
                    // as the Serializable or Parcelable extra "category".
                    val cvdCatBean: KRT_CategoryBeanK? = if (actionHelp.type == "1") {
                        KRT_CategoryBeanK(
                            actionHelp.categoryId, actionHelp.categoryName,
                            "", "", seedVideo, actionHelp.title, actionHelp.caption
                            , middleBanner, bottomBanner, coloumn_count, 0
                        )
                    } else KRT_CategoryBeanK(
                        actionHelp.categoryId, actionHelp.categoryName,
                        "", "", seedVideo, actionHelp.title, actionHelp.caption
                        , middleBanner, bottomBanner, coloumn_count, 0
                    )
                    if (cvdCatBean != null) {
                        mContext!!.startActivity(
                            Intent(
                                mContext,
                                NEW_KRT_DetailsActivitytK_New::class.java
                            ).putExtra("category", cvdCatBean)
                        )
                    }
                }
            }

            // Loads the poster's avatar at NORMAL priority, below the IMMEDIATE priority of the
            // main thumbnail, with USERDEFAULTIMAGE as both placeholder and error image.
            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(USERDEFAULTIMAGE)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(USERDEFAULTIMAGE)
                    .error(USERDEFAULTIMAGE)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            }

            // Sends users with regIdVdo zero to login with CAUSE "userprofile". Others, when
            // online, record ISFROM and may open the poster's profile.
            user_layout.setOnClickListener {
                mContext!!.hideKeyboard()
                if (Utils_KRT(mContext).regIdVdo == 0) {
                    mContext!!.getSharedPreferences("login", Context.MODE_MULTI_PROCESS).edit() {
                        putString("CAUSE", "userprofile")
                    }
                    mContext!!.startActivity(Intent(mContext, NEW_PVCKN_Login_K::class.java))
                } else {
                    if (!mContext!!.internetAvail()) return@setOnClickListener
                    // commit = true writes ISFROM synchronously, so the value is saved before the
                    // profile activity is started just below.
                    mContext!!.getSharedPreferences("who", Context.MODE_MULTI_PROCESS).edit(
                        commit = true
                    ) { putString("ISFROM", "OTHER") }

                    // The profile screen opens only for another user's post. Tapping your own post
                    // stores ISFROM but navigates nowhere.
                    if (actionHelp.userId != Utils_KRT(mContext).regIdVdo) {
                        mContext!!.startActivity(
                            Intent(mContext, KRT__OthersProfileK_rg::class.java).putExtra(
                                "USER",
                                actionHelp.userId
                            )
                        )
                    }

                }
            }

            // Opens the "more" dialog with the post's ids, counts, media URL, type, position and
            // the current user's name.
            imgMore.setOnClickListener {
                mContext!!.hideKeyboard()
                // Joins the app's package name and the post's share_url with a newline, producing
                // a two-line text that is passed to the dialog.
                val Website = mContext!!.packageName + "\n" + actionHelp.share_url
                if (Utils_KRT(mContext).regIdVdo == 0) {
                    KRT_PopupDialogK_VGSD().getMoreDialog(
                        mContext!!,
                        Utils_KRT(mContext).regIdVdo,
                        actionHelp.userId,
                        actionHelp.id,
                        Website,
                        actionHelp.comment,
                        actionHelp.data,
                        actionHelp.type,
                        position,
                        actionHelp.share,
                        Utils_KRT(mContext).regName!!,
                        actionHelp.userName,
                        actionHelp.userImage
                    )
                } else {
                    KRT_PopupDialogK_VGSD().getMoreDialog(
                        mContext!!,
                        Utils_KRT(mContext).regIdVdo,
                        actionHelp.userId,
                        actionHelp.id,
                        Website,
                        actionHelp.comment,
                        actionHelp.data,
                        actionHelp.type,
                        position,
                        actionHelp.share,
                        Utils_KRT(mContext).regName,
                        actionHelp.userName,
                        actionHelp.userImage
                    )
                }
            }

            // The follow button is shown only while the poster is not yet followed; a reused row
            // gets its visibility reset here on every bind.
            if (actionHelp.isFollow) {
                follow.visibility = View.GONE
            } else {
                follow.visibility = View.VISIBLE
            }

            // The connection is checked before the identity check, so an offline user gets no
            // login redirect either.
            follow.setOnClickListener {
                mContext!!.hideKeyboard()
                if (!mContext!!.internetAvail()) return@setOnClickListener
                if (Utils_KRT(mContext).regIdVdo == 0) {
                    mContext!!.getSharedPreferences("login", Context.MODE_MULTI_PROCESS).edit() {
                        putString("CAUSE", "follow")
                    }
                    mContext!!.startActivity(Intent(mContext, NEW_PVCKN_Login_K::class.java))
                } else {

                    // The worker's result is observed with the activity as lifecycle owner, so
                    // updates stop once that activity is destroyed. The request carries regIdVdo,
                    // the poster's userId, followUnfollow and "follow".
                    KRT__WorkerK().getFollową_Worker(
                        apiTypeUtils_krt, followUnfollow,
                        actionHelp.isFollow,
                        GetFollowerBeanK(
                            Utils_KRT(mContext).regIdVdo!!, actionHelp.userId!!,
                            followUnfollow, "follow"
                        )
                    ).observe(mContext as AppCompatActivity, {
                        // Only IF_Success changes anything: the returned message says whether the
                        // server ended in a follow or an unfollow.
                        when (it.status) {
                            IF_Success -> {
                                when (it.message) {
                                    "follow" -> {
                                        createNotificationKrt(
                                            User(
                                                "",
                                                "",
                                                Utils_KRT(mContext).regName,
                                                actionHelp.userId,
                                                Utils_KRT(mContext).regProfilePic
                                            ), "follow"
                                        )
                                        // Writes the new follow state back into the shared
                                        // KRT_ActionHelpK, so a later rebind of this position
                                        // shows the button correctly without reloading data.
                                        actionHelp.isFollow = true
                                        follow.visibility = View.GONE
                                    }
                                    "unfollow" -> {
                                        // After an unfollow the button is shown again, and its
                                        // background is set to drawable_followwmy_krt.
                                        actionHelp.isFollow = false
                                        follow.visibility = View.VISIBLE
                                        follow.setBackgroundResource(R.drawable.drawable_followwmy_krt)
                                    }
                                }
                            }
                            IF_Error -> {
                            }
                            IF_Loading -> {
                            }
                        }
                    })
                }
            }
        }

        /**
         * Resolves every child view once, when the holder is created. bindData then only reassigns
         * content and listeners, so these IDs must exist in the row layout this holder is inflated
         * with.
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
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            imgVideo = itemView.findViewById(R.id.imgVideo)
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
            txtComment = itemView.findViewById(R.id.txtComment)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
        }


    }
}
