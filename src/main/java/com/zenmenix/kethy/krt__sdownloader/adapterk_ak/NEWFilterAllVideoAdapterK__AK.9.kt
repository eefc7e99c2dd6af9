/*
 * Binds each KRT_ActionHelpK item into an image post row: ImageTypeViewHolder looks up its views
 * once in init, and bindData fills them from one item and attaches the row's click listeners. The
 * main image is either shown as a decoded blur bitmap while Glide fetches the full image, or
 * loaded by Glide straight into the view; a failed full load clears the blur and rebinds the row.
 * Download, share-to-app and general-share taps go through Dexter permission checks that differ
 * below API 23, from 23 to 32, and from 33 up. After those checks they call the adapter's save or
 * share methods with a file name built from the item. Download taps also advance the adapter-wide
 * clickcount, and when it equals a stored preference the shared admobObjE shows an interstitial
 * instead.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.util.Log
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
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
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
 * context and mContext hold the same Activity; the Glide and download paths use mContext!!, while
 * the share and category paths use context. tagId is handed on to every row's AK__TagListAdapterK.
 */
class NEWFilterAllVideoAdapterK__AK(val context: Activity, videoEntries: MutableList<KRT_ActionHelpK>, tagId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var mContext: Activity?
    val tagId: Int

    init {
        mContext = context
        this.tagId = tagId
    }
    /**
     * Initializers run in source order, so this runs after the init block above has set mContext;
     * placing it before that block would make mContext!! throw during construction.
     */
    private var readMoreOption: ReadMoreOption_vgsd? = KTUtilsK_VGSD().textReadMore(mContext!!)
    var likeanime: LottieAnimationView? = null

    companion object {
        /**
         * Shared by every adapter instance; when it is null, a tap that reaches the ad threshold
         * only resets clickcount and shows nothing, and no download starts for that tap.
         */
        var admobObjE: AdsGlobalClassEveryTime_ASR? = null
    }

    /**
     * Declared inner so bindData can reach the adapter's context, mContext, notifyItemChanged and
     * its save, share, preview and permission-dialog methods.
     */
    inner class ImageTypeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * When true, a download tap that is not an ad tap goes to privew instead of the
         * capture-and-save path; bindData never changes it.
         */
        private var decide: Boolean=false

        private var tagListAdapter: AK__TagListAdapterK? = null
        private lateinit var recycleviewTags: RecyclerView
        private lateinit var user_layout: LinearLayout
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        /**
         * Shadows the adapter's likeanime, so the likeanime passed to doLike in bindData is this
         * row's own view.
         */
        private lateinit var likeanime: LottieAnimationView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var relativeContent: RelativeLayout
        private lateinit var imgMainImage: ImageView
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
        private lateinit var txtComment: TextView
        private lateinit var captionlayout: LinearLayout
        private lateinit var txtCaption: TextView
        private lateinit var relativeImage: RelativeLayout
        private lateinit var ll_detail: RelativeLayout

        /**
         * Called on every bind of a recycled holder, so each view state and listener it sets
         * replaces the previous item's; drawable_image is the fallback avatar, and position is the
         * bind-time index handed to doLike, doComment, privew and AdCloseEvent.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, drawable_image: Int, position: Int) {

            // A LayoutManager can be attached to only one RecyclerView, so a fresh one is created
            // per bind instead of reusing the adapter field's earlier value across holders.
            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

            // A null tagList gives the tag row a null adapter, so it shows no items and no tags
            // from a recycled row remain.
            tagListAdapter = if (actionHelp.tagList == null) {
                null
            } else {
                AK__TagListAdapterK(mContext!!, actionHelp.tagList!!, tagId)
            }

            // setHasFixedSize tells the tag list that adapter content changes do not alter its own
            // size, so such changes do not re-layout it.
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.setLayoutManager(layoutManagerlang)
            recycleviewTags.adapter = tagListAdapter


            // Only the icon depends on whether that package is installed; the click handler set
            // below is the same either way.
            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.getResources()
                    .getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.getResources()
                    .getDrawable(R.drawable.video_share_pvckn))
            }

            // Null or empty captions hide the whole caption block, so a recycled row does not keep
            // the previous item's caption visible.
            if (actionHelp.caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                // readMoreOption must be set before any row with a caption is bound; otherwise
                // this throws.
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }

            // Set now so the avatar has an image even while the Glide load further down is pending
            // or when userImage is empty.
            imgUser.setImageResource(drawable_image)
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus
            // Made visible on every bind before loading, so a recycled row never stays hidden from
            // an earlier state.
            imgMainImage.beVisible()

            // While the Activity is finishing, all main-image loading is skipped and imgMainImage
            // keeps whatever the previous bind left in it.
            if (!mContext!!.isFinishing) {

                // Cancels any request still aimed at this recycled ImageView so an earlier item's
                // image cannot arrive after this bind.
                GlideApp.with(mContext!!).clear(imgMainImage)


                // An exception anywhere in this block, such as while decoding blurImage, falls
                // back to the plain load in the catch.
                try {
                    if (!actionHelp.blurImage.isNullOrEmpty()) {

                        // The blur bitmap is shown at once; the request below is submitted without
                        // a view target, so it only fetches and caches the full image and does not
                        // replace this bitmap.
                        imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))

                        // Only spaces in data are percent-encoded, e.g. "a b.jpg" becomes
                        // "a%20b.jpg"; the same conversion is used by every main-image load here.
                        GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data.replace(" ", "%20")))
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(object :RequestListener<Drawable>{
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Clearing blurImage and rebinding this row makes the next
                                        // bindData take the else branch, which loads data straight
                                        // into imgMainImage with the gray placeholder and error
                                        // image.
                                        actionHelp.blurImage="".toString()
                                        // adapterPosition is read when the load fails, not at bind
                                        // time, so the rebind targets wherever the row sits at
                                        // that moment.
                                        notifyItemChanged(adapterPosition)
                                        // Returning false leaves Glide's normal failure handling
                                        // in place; the listener only adds the reset and rebind.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false lets Glide deliver the drawable to the
                                        // request's target as usual.
                                        return false
                                    }

                                })
                                .submit()

                    } else {
                        // Without blurImage the image goes straight into the view, showing the
                        // gray drawable while loading and on error; dontTransform keeps Glide from
                        // applying any transformation to it.
                        GlideApp.with(mContext!!)
                                .load(KRT_MyImageModelK(actionHelp.data.replace(" ", "%20")))
                                .placeholder(R.drawable.default_gray_image_behaviour_krt)
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontTransform()
                                .into(imgMainImage)
                    }
                } catch (e: Exception) {
                    // Same request as the no-blur branch, so a failed blur decode still ends with
                    // the full image or the gray drawable in the view.
                    GlideApp.with(mContext!!)
                            .load(KRT_MyImageModelK(actionHelp.data.replace(" ", "%20")))
                            .placeholder(R.drawable.default_gray_image_behaviour_krt)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .into(imgMainImage)
                }

            }
            txtCatName.text = actionHelp.categoryName
            // The viewed count is always shown as 0; no item field feeds it.
            txtViewd.text = "0"
            // share is shown as its raw number, while like and comment counts go through
            // CommonK__AK.numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // When regIdVdo is 0 the unliked icon is shown whatever isLike says; for null or any
            // other value isLike picks the icon.
            if (Utils_KRT(mContext).regIdVdo != null &&
                    Utils_KRT(mContext).regIdVdo!! == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }

            // Listeners are reassigned on every bind, so a recycled holder never keeps the last
            // item's handler; each one captures actionHelp and the bind-time position.
            linearLike.setOnClickListener { v -> doLike(actionHelp, position, imgLike, txtLike, likeanime) }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener { v -> doComment(actionHelp, position) }

            // Tapping the image area opens privew for this item, the same call a download tap
            // makes when decide is true.
            relativeContent.setOnClickListener { v -> privew(actionHelp, position) }

            // The local name joins the CommonK__AK.getImage() prefix, the item id and the
            // extension taken from data, so the same item always maps to the same file name.
            val filename = CommonK__AK.getImage() + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            // The done state appears only when a file with exactly this name exists in the folder
            // returned by AK_StorageUtilsK.getAppNameFolder.
            val f:  File = File(AK_StorageUtilsK.getAppNameFolder(mContext!!),filename)
            // An existing file marks the item as downloaded: progress and download icons hide, the
            // done icon shows and linearDownload is set not clickable; otherwise the download icon
            // comes back for recycled rows.
            if (f.exists()) {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                linearDownload.isClickable=false
            } else {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.VISIBLE
                img_done.visibility = View.GONE
                linearDownload.isClickable=true
            }



            // clickcount lives on the adapter, so taps on any row add up toward the same
            // threshold.
            linearDownload.setOnClickListener(View.OnClickListener { v ->
                clickcount=clickcount+1
                // every N-th tap shows an interstitial ad instead of downloading
                if (clickcount==sharedPreferenceUtil.getIntPreferences("clickcount")){
                    // Only exact equality triggers the ad; e.g. with a stored value of 3, the
                    // first two taps take the download path and the third resets the count to 0
                    // and goes here instead, starting no download itself.
                    clickcount=0;
                    if (admobObjE!=null) {
                        // setAdShowDialog runs before showIntrestrialAds; AdCloseEvent receives
                        // this holder, the adapter, the item, the position and the file name, and
                        // fId() from the preference manager is the third argument.
                        AdsGlobalClassEveryTime_ASR.setAdShowDialog(context)
                        admobObjE?.showIntrestrialAds(
                                context,
                                AdCloseEvent(this,this@NEWFilterAllVideoAdapterK__AK,actionHelp,position,filename),
                                AK__WMyPreferenceManager(context).fId()
                        )
                    }

                }else{
                    // decide is read at tap time, so its value when the user taps, not when the
                    // row was bound, chooses the path.
                    if (decide) {
                        privew(actionHelp, position)
                    } else {

                        // ll_detail is shown before any capture; every capture path then waits 200
                        // ms on the main thread, captures relativeImage, calls saveBitmap and
                        // hides ll_detail again.
                        ll_detail.beVisible()


                        // Below API 23 there are no runtime permissions, so capture is scheduled
                        // straight away.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                            // A no-argument Handler uses the current thread's Looper; the 200 ms
                            // delay gives the newly visible ll_detail time to be laid out and
                            // drawn before getBitmap reads relativeImage.
                            val handler = Handler()
                            handler.postDelayed({
                                ll_detail.isDrawingCacheEnabled = true
                                var _drawinCache: Bitmap? = null

                                _drawinCache = getBitmap(relativeImage)
                                // saveBitmap receives the progress, download and done views plus
                                // linearDownload, the file name, the source URL in data,
                                // relativeImage and the captured bitmap.
                                saveBitmap(video_prog, imgViewDownload, img_done, linearDownload, filename, actionHelp.data, relativeImage, _drawinCache!!)
                                // Drawing cache is switched off and ll_detail hidden only after
                                // saveBitmap returns, so the capture sees the shown state.
                                ll_detail.isDrawingCacheEnabled = false
                                ll_detail.beGone()
                            }, 200)
                        } else {

                            // From API 33 the READ_MEDIA_* permissions are requested; from API 23
                            // up to 32 the else branch asks for WRITE_EXTERNAL_STORAGE instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                                Dexter.withActivity(mContext)
                                        .withPermissions(
                                                Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.READ_MEDIA_AUDIO,
                                                Manifest.permission.READ_MEDIA_VIDEO
                                        ).withListener(object : MultiplePermissionsListener {
                                            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                                // Capture runs only when every requested permission
                                                // is granted; a partial grant starts nothing here.
                                                if (report.areAllPermissionsGranted()) {

                                                    // Shown again here because this callback can arrive
                                                    // after the permission dialog, some time after the
                                                    // tap.
                                                    ll_detail.beVisible()
                                                    val handler = Handler()

                                                    handler.postDelayed({
                                                        ll_detail.isDrawingCacheEnabled = true

                                                        var _drawinCache: Bitmap? = null

                                                        _drawinCache = getBitmap(relativeImage)
                                                        saveBitmap(video_prog, imgViewDownload, img_done, linearDownload, filename, actionHelp.data, relativeImage, _drawinCache!!)
                                                        ll_detail.isDrawingCacheEnabled = false
                                                        ll_detail.beGone()
                                                    }, 200)
                                                }

                                                // Checked apart from the grant result; once a
                                                // permission is permanently denied the system no
                                                // longer prompts, so showSettingsDialog is called.
                                                if (report.isAnyPermissionPermanentlyDenied) {
                                                    showSettingsDialog()
                                                }
                                            }

                                            override fun onPermissionRationaleShouldBeShown(
                                                    list: List<com.karumi.dexter.listener.PermissionRequest>,
                                                    permissionToken: PermissionToken
                                            ) {
                                                // Continuing without a custom rationale lets the
                                                // system permission prompt appear again.
                                                permissionToken.continuePermissionRequest()
                                            }
                                        }).withErrorListener {
                                            Toast.makeText(mContext!!, "Some Error! ", Toast.LENGTH_SHORT).show()
                                        }.onSameThread().check()

                            } else {
                                // Same flow as the API 33 branch, with WRITE_EXTERNAL_STORAGE as
                                // the only permission requested.
                                Dexter.withActivity(mContext).withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(multiplePermissionsReportAK: MultiplePermissionsReport) {
                                        /* check if all the permissions are granted  */
                                        if (multiplePermissionsReportAK.areAllPermissionsGranted()) {
                                            ll_detail.beVisible()
                                            val handler = Handler()
                                            handler.postDelayed({
                                                ll_detail.isDrawingCacheEnabled = true
                                                var _drawinCache: Bitmap? = null

                                                _drawinCache = getBitmap(relativeImage)
                                                saveBitmap(video_prog, imgViewDownload, img_done, linearDownload, filename, actionHelp.data, relativeImage, _drawinCache!!)
                                                ll_detail.isDrawingCacheEnabled = false
                                                ll_detail.beGone()
                                            }, 200)
                                        }

                                        if (multiplePermissionsReportAK.isAnyPermissionPermanentlyDenied) {
                                            // permission is permanently denied navigate user to app settings
                                            showSettingsDialog()
                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, token: PermissionToken) {
                                        token.continuePermissionRequest()
                                    }
                                }).withErrorListener { error -> Toast.makeText(mContext!!, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                            }
                        }

                    }

                    // Runs after every non-ad tap, whether capture was scheduled, left to a
                    // permission callback or replaced by privew.
                    Log.e("Extension", CommonK__AK.getfileExtension(actionHelp.data))
                }



            })

            // These are adapter fields, so each bind writes the same image values before any share
            // handler can run.
            type = "image/*"
            typeName = "image"
            // Sharing uses the same API tiers and permission sets as download, but calls
            // shareWhatsapp directly with no capture, delay or ll_detail handling.
            linearWhatsApp.setOnClickListener { v ->

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                shareWhatsapp(filename,actionHelp.data)


                            } else {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                                    Dexter.withActivity(context)
                                            .withPermissions(
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.READ_MEDIA_AUDIO,
                                                    Manifest.permission.READ_MEDIA_VIDEO
                                            ).withListener(object: MultiplePermissionsListener {
                                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                                    if (report.areAllPermissionsGranted()) {


                                                        // An exception from sharing is logged and reported
                                                        // with a toast; the pre-M path above is not
                                                        // wrapped.
                                                        try {
                                                            shareWhatsapp(filename,actionHelp.data)
                                                        } catch (e: Exception) {
                                                            Log.e("Share", e.toString())
                                                            Toast.makeText(context, "Some Error! ", Toast.LENGTH_SHORT).show()
                                                        }
                                                    }

                                                    if (report.isAnyPermissionPermanentlyDenied) {
                                                        showSettingsDialog()
                                                    }
                                                }

                                                override fun onPermissionRationaleShouldBeShown(
                                                        list: List<com.karumi.dexter.listener.PermissionRequest>,
                                                        permissionToken: PermissionToken
                                                ) {
                                                    permissionToken.continuePermissionRequest()
                                                }
                                            }).withErrorListener {
                                                Toast.makeText(context, "Some Error! ", Toast.LENGTH_SHORT).show()
                                            }.onSameThread().check()

                                } else {
                                    Dexter.withActivity(context).withPermissions(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ).withListener(object : MultiplePermissionsListener {
                                        override fun onPermissionsChecked(multiplePermissionsReportAK: MultiplePermissionsReport) {
                                            /* check if all the permissions are granted  */
                                            if (multiplePermissionsReportAK.areAllPermissionsGranted()) {


                                                // In this tier an exception from sharing is
                                                // discarded without a log or toast.
                                                try {
                                                    shareWhatsapp(filename,actionHelp.data)
                                                } catch (e: Exception) {
                                                }
                                            }

                                            if (multiplePermissionsReportAK.isAnyPermissionPermanentlyDenied) {
                                                // permission is permanently denied navigate user to app settings
                                                showSettingsDialog()
                                            }
                                        }

                                        override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, token: PermissionToken) {
                                            token.continuePermissionRequest()
                                        }
                                    }).withErrorListener { error ->
                                        Toast.makeText(
                                                context,
                                                "Some Error! ",
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    }.onSameThread().check()
                                }
                            }


            }

            // Same permission tiers as the linearWhatsApp handler, calling shareImageGlobally with
            // the file name and the source URL instead.
            linearAllShare.setOnClickListener { v ->

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    shareImageGlobally(filename,actionHelp.data)


                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        Dexter.withActivity(context)
                                .withPermissions(
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_AUDIO,
                                        Manifest.permission.READ_MEDIA_VIDEO
                                ).withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                        if (report.areAllPermissionsGranted()) {


                                            try {
                                                // On API 33 and up an exception is logged under
                                                // "Share" and reported with a toast.
                                                shareImageGlobally(filename,actionHelp.data)
                                            } catch (e: Exception) {
                                                Log.e("Share", e.toString())
                                                Toast.makeText(context, "Some Error! ", Toast.LENGTH_SHORT).show()
                                            }
                                        }

                                        if (report.isAnyPermissionPermanentlyDenied) {
                                            showSettingsDialog()
                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(
                                            list: List<com.karumi.dexter.listener.PermissionRequest>,
                                            permissionToken: PermissionToken
                                    ) {
                                        permissionToken.continuePermissionRequest()
                                    }
                                }).withErrorListener {
                                    Toast.makeText(context, "Some Error! ", Toast.LENGTH_SHORT).show()
                                }.onSameThread().check()

                    } else {
                        Dexter.withActivity(context).withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(object : MultiplePermissionsListener {
                            override fun onPermissionsChecked(multiplePermissionsReportAK: MultiplePermissionsReport) {
                                /* check if all the permissions are granted  */
                                if (multiplePermissionsReportAK.areAllPermissionsGranted()) {


                                    // As in the share-to-app handler, this tier drops any
                                    // exception without a log or toast.
                                    try {
                                        shareImageGlobally(filename,actionHelp.data)
                                    } catch (e: Exception) {
                                    }
                                }

                                if (multiplePermissionsReportAK.isAnyPermissionPermanentlyDenied) {
                                    // permission is permanently denied navigate user to app settings
                                    showSettingsDialog()
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, token: PermissionToken) {
                                token.continuePermissionRequest()
                            }
                        }).withErrorListener { error ->
                            Toast.makeText(
                                    context,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                            ).show()
                        }.onSameThread().check()
                    }
                }

            }

            // The whole item travels as an extra under KRT_ConstantK.EXTRA_OBJC, so
            // KRT_ActionHelpK has to be Parcelable or Serializable for this putExtra to compile.
            relativeCatName.setOnClickListener { v ->
                context.startActivity(
                    Intent(
                        context,
                        AllImageCategoryActivityK__ASR::class.java
                    ).putExtra(KRT_ConstantK.EXTRA_OBJC, actionHelp)
                )

            }


            // An empty userImage keeps the fallback avatar; otherwise Glide loads it at NORMAL
            // priority, below the main image's IMMEDIATE, with drawable_image as both placeholder
            // and error image.
            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(drawable_image)
            } else {
                GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(drawable_image)
                    .error(drawable_image)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUser)
            }


            user_layout.setOnClickListener { v ->
            }
            imgMore.setOnClickListener { v ->
            }

            // Followed users hide the follow button and others show it, which also resets
            // visibility left from a recycled row.
            if (actionHelp.isFollow) {
                follow.beGone()
            } else {
                follow.beVisible()
            }

            follow.setOnClickListener { v ->
            }


        }

        /**
         * Views are looked up once per holder here, before any bindData call; each cast throws
         * ClassCastException if the layout uses a different view type for that id.
         */
        init {
            recycleviewTags = itemView.findViewById<View>(R.id.recycleviewTags) as RecyclerView
            user_layout = itemView.findViewById<View>(R.id.user_layout) as LinearLayout
            imgUser = itemView.findViewById<View>(R.id.imgUser) as CircleImageView
            txtUserFullName = itemView.findViewById<View>(R.id.txtUserFullName) as TextView
            textUserStatus = itemView.findViewById<View>(R.id.textUserStatus) as TextView
            imgMore = itemView.findViewById<View>(R.id.imgMore) as ImageView
            follow = itemView.findViewById<View>(R.id.follow) as TextView
            likeanime = itemView.findViewById<View>(R.id.likeanime) as LottieAnimationView
            relativeCatName = itemView.findViewById<View>(R.id.relativeCatName) as RelativeLayout
            txtCatName = itemView.findViewById<View>(R.id.txtCatName) as TextView
            relativeContent = itemView.findViewById<View>(R.id.relativeContent) as RelativeLayout
            imgMainImage = itemView.findViewById<View>(R.id.imgMainImage) as ImageView
            linearDownload = itemView.findViewById<View>(R.id.linearDownload) as LinearLayout
            imgViewDownload = itemView.findViewById<View>(R.id.imgViewDownload) as ImageView
            txtViewd = itemView.findViewById<View>(R.id.txtViewd) as TextView
            video_prog = itemView.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
            img_done = itemView.findViewById<View>(R.id.img_done) as ImageView
            linearWhatsApp = itemView.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
            linearAllShare = itemView.findViewById<View>(R.id.linearAllShare) as LinearLayout
            imgWhatsApp = itemView.findViewById<View>(R.id.imgWhatsApp) as ImageView
            txtWhatsApp = itemView.findViewById<View>(R.id.txtWhatsApp) as TextView
            linearLike = itemView.findViewById<View>(R.id.linearLike) as LinearLayout
            imgLike = itemView.findViewById<View>(R.id.imgLike) as ImageView
            txtLike = itemView.findViewById<View>(R.id.txtLike) as TextView
            linearComment = itemView.findViewById<View>(R.id.linearComment) as LinearLayout
            txtComment = itemView.findViewById<View>(R.id.txtComment) as TextView
            captionlayout = itemView.findViewById<View>(R.id.captionlayout) as LinearLayout
            txtCaption = itemView.findViewById<View>(R.id.txtCaption) as TextView
            relativeImage = itemView.findViewById<View>(R.id.relativeImage) as RelativeLayout
            ll_detail = itemView.findViewById<View>(R.id.ll_detail) as RelativeLayout
        }


    }
}
