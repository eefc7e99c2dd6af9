/*
 * Presents a paged list of video entries in a RecyclerView and handles previewing, downloading and
 * sharing each video. Each item in arrayList is cast to KRT_VideoOnlyK.Video, and its type field
 * picks either a thumbnail row or a shimmer loading row. Binding the last position asks the
 * OnLoadMoreListener for more data once, until notifyDataChanged or notifyDataChangedNew clears
 * isLoading. Downloads go through AndroidNetworking into the app-name folder from
 * AK_StorageUtilsK. A finished download updates the row's progress, done and download views, and
 * in share mode it calls sharemsgALL again, which then finds the file and sends it through a
 * FileProvider URI.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.VGSD_ReportActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.ArrayList
import java.util.Random

import me.piruin.quickaction.ActionItem
import me.piruin.quickaction.QuickAction

import retrofit2.Call

/**
 * Every element of arrayList must be a KRT_VideoOnlyK.Video, because getItemViewType and
 * onBindViewHolder cast each position without checking. tagId is passed unchanged to the
 * full-screen player in privewVideo.
 */
class AK_VideoOnlyAdapterK(
    context: Activity,
    var arrayList: ArrayList<Any>,
    val tagId: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Set just before onLoadMore is called and cleared only by notifyDataChanged or
     * notifyDataChangedNew, so while a page is loading, further binds of the last row do not ask
     * again.
     */
    internal var isLoading = false
    /**
     * Once the host sets this to false through setMoreDataAvailable, binding the last row no
     * longer triggers a load.
     */
    internal var isMoreDataAvailable = true
    internal var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Called by sharemsgALL when the file is already on disk, and by downLoadFile just before a
     * new download starts.
     */
    internal var kamaoListner: KamaoListaner? = null
    /**
     * Assigned in init from the constructor's Activity and never reassigned in this class, so the
     * many mContext!! calls below depend on that first assignment.
     */
    internal var mContext: Activity? = null
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    internal lateinit var call: Call<String>
    internal var cd: ConnectionDetectorK__AK

    /**
     * Opened in private mode under the name in mypreference.
     */
    internal var sharedpreferences: SharedPreferences
    /**
     * The last position handed to onBindViewHolder.
     */
    internal var mposition: Int = 0
    /**
     * Used as the MIME type of the ACTION_SEND intent in sharemsgALL, so the host has to set it
     * before sharing.
     */
    var type: String = ""
    var typeName: String = ""

    private val mAPIService: AK__ApiInterfaceK?
    var compositeDisposable: CompositeDisposable

    private var readMoreOption: ReadMoreOption_vgsd? = null
    /**
     * Rebinds every row and re-arms load-more. The host should call it, or notifyDataChangedNew,
     * after each page it appends, or no later page will be requested.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * Reports the last newSize items as inserted, then re-arms load-more. For example, with 30
     * items after 10 were appended, it announces positions 20 to 29.
     */
    fun notifyDataChangedNew(newSize: Int) {
        notifyItemRangeInserted(itemCount - newSize, newSize)
        isLoading = false
    }

    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * mContext is assigned first because the textReadMore call at the end reads it with !!.
     */
    init {
        this.mContext = context
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        cd = ConnectionDetectorK__AK(context)
        compositeDisposable = CompositeDisposable()
        val kTUtilsK = KTUtilsK_VGSD()
        readMoreOption = kTUtilsK.textReadMore(mContext!!)
    }

    /**
     * Only VIDEO_TYPE gets the video row layout, and every other view type gets the loading row.
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val viewHolder=
            if (viewType == VIDEO_TYPE){
                val view = inflater.inflate(R.layout.videoonly_item_krt, parent, false)
                 VideoTypeViewHolder(view)
            }
            else {
                val view = inflater.inflate(R.layout.row_load_diff_krt, parent, false)
                 loadTypeViewHolder(view)
            }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast happens for every position, including loading rows, before the holder type is
        // checked.
        val temp = arrayList[position] as KRT_VideoOnlyK.Video
        // Builds one of the names img_0 to img_4 and looks it up as a drawable by name.
        // getIdentifier returns 0 when no such drawable exists.
        val drawableId = "img_" + Random().nextInt(5)
        val imageResource = mContext!!.resources.getIdentifier(
            drawableId,
            "drawable",
            mContext!!.packageName
        )
        mposition = position
        // With 20 items, binding position 19 meets 19 >= 19 and starts a load. If no listener is
        // set, isLoading stays false and the check runs again on the next bind.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }
        // Only video rows are bound here. The tag stores the adapter position at bind time.
        if(holder is VideoTypeViewHolder){
            holder.bindData(temp,imageResource,position)
            holder.itemView.tag = position

        }

    }

    /**
     * Only the exact string "video" gives a video row. Any other value, including null, gives a
     * loading row.
     */
    override fun getItemViewType(position: Int): Int {
        val temp = arrayList[position] as KRT_VideoOnlyK.Video
        return if (temp.type == "video") VIDEO_TYPE
        else TYPE_LOAD
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Stops any pending work held in compositeDisposable when the list lets go of this adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        compositeDisposable.clear()
    }

    /**
     * Looks up all child views once per holder, and the holder is then reused for many positions
     * as rows are recycled.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        internal var imgMainImage: ShapeableImageView
        var linear_share: LinearLayout
        var linear_downlaod: LinearLayout
        internal var imgViewDownload: ImageView
        internal var img_done: ImageView
        internal var video_prog: CircleProgressBar_KRT
        /**
         * The row's root container. Hiding it for caption items collapses the whole entry.
         */
        var rowLayout: RelativeLayout = itemView.findViewById<View>(R.id.asd) as RelativeLayout

        init {
            imgMainImage = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
            linear_share =
                itemView.findViewById<View>(R.id.linear_share) as LinearLayout
            linear_downlaod =
                itemView.findViewById<View>(R.id.linear_downlaod) as LinearLayout
            imgViewDownload =
                itemView.findViewById<View>(R.id.image_download) as ImageView
            img_done = itemView.findViewById<View>(R.id.img_done) as ImageView
            video_prog = itemView.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
        }

        /**
         * Sets visibility, rounds the corners and loads the thumbnail. There are three thumbnail
         * paths: blurred preview plus network image, network image alone, or the vertical
         * placeholder when the URL is null or empty.
         */
        internal fun bindData(videoOnlyModel: KRT_VideoOnlyK.Video, id: Int, position: Int) {
            // A "caption" item hides the whole row. The other branch makes the row's views visible again.
            if (videoOnlyModel.caption == "caption"){
                rowLayout.beGone()
                imgMainImage.beGone()
                linear_share.beGone()
                linear_downlaod.beGone()
                imgViewDownload.beGone()
                img_done.beGone()
                video_prog.beGone()
            }
            else{
                // This branch shows five views, but img_done and video_prog keep whatever
                // visibility they had before, so a recycled row still shows its last done or
                // progress state for those two.
                rowLayout.beVisible()
                imgMainImage.beVisible()
                linear_share.beVisible()
                linear_downlaod.beVisible()
                imgViewDownload.beVisible()
            }
            val shapeAppearanceModel = imgMainImage.shapeAppearanceModel
            val builder = shapeAppearanceModel.toBuilder()
            // Every corner is rounded with a 10-pixel radius. The existing
            // shape is copied each bind.
            builder.setAllCorners(CornerFamily.ROUNDED, 10f)
            imgMainImage.shapeAppearanceModel = builder.build()
            // A null thumbUrl and an empty one both fall back to the vertical placeholder, through
            // the two outer else branches below.
            if (videoOnlyModel.thumbUrl != null) {
                if (videoOnlyModel.thumbUrl!!.isNotEmpty()) {
                    if (videoOnlyModel.blurImage != null && videoOnlyModel.blurImage!!.isNotEmpty()
                    ) {
                        // Show the blurred preview first, then swap in the full thumbnail once loaded
                        imgMainImage.setImageBitmap(
                            CommonK__AK.getBitmap(
                                videoOnlyModel.blurImage!!
                            )
                        )
                        // Spaces in the URL are encoded as %20 for this request. It is bound to the
                        // view with into(), keeping the blurred preview as placeholder, and the
                        // view is updated by the listener below.
                        GlideApp.with(mContext!!)
                            .load(
                                KRT_MyImageModelK(
                                    videoOnlyModel.thumbUrl!!.replace(" ".toRegex(), "%20")
                                )
                            )
                            .placeholder(imgMainImage.drawable)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(
                                Priority.IMMEDIATE
                            )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide show the error drawable in the
                                    // view.
                                    return false
                                }

                                override fun onResourceReady(
                                    resourcee: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // This assumes the decoded resource is a BitmapDrawable.
                                    // Returning true keeps Glide from setting it on the view
                                    // itself.
                                    val bitmap: Bitmap = (resourcee as BitmapDrawable).bitmap
                                    mContext!!.runOnUiThread { imgMainImage.setImageBitmap(bitmap) }
                                    return true
                                }
                            }).into(imgMainImage)
                    } else {
                            // This path sends the URL as given, without the %20 encoding used in
                            // the blurred path. The vertical placeholder serves as both the
                            // loading and the error image.
                            GlideApp.with(mContext!!)
                            .load(
                                KRT_MyImageModelK(
                                    videoOnlyModel.thumbUrl!!
                                )
                            )
                            .placeholder(R.drawable.placeholder_vertical_krt)
                            .error(R.drawable.placeholder_vertical_krt)
                            .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Runs on the UI thread. If e is null, e!! throws inside the
                                    // try, and the catch only prints the stack trace, so no report
                                    // is made.
                                    mContext!!.runOnUiThread {
                                        try {
                                            DataLoadingErK__AK(mContext!!,videoOnlyModel.id,e!!.message)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    return false
                                }
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide put the loaded drawable into
                                    // imgMainImage itself.
                                    return false
                                }
                            })
                            .priority(Priority.IMMEDIATE)  .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imgMainImage)
                    }
                } else {
                        // Loading the placeholder through Glide, rather than setting it directly,
                        // also replaces any earlier thumbnail request made for this recycled view.
                        GlideApp.with(mContext!!).load(R.drawable.placeholder_vertical_krt)
                        .into(imgMainImage)
                }
            } else {
                    GlideApp.with(mContext!!).load(R.drawable.placeholder_vertical_krt)
                    .into(imgMainImage)
            }

            // The listener keeps the model and position from this bind. Both are replaced the next
            // time the holder is bound.
            imgMainImage.setOnClickListener { privewVideo(videoOnlyModel,position) }

        }
    }

    /**
     * Waits on the calling thread for Glide to decode the bitmap and returns its height in pixels.
     * Any exception, whether a failed load or an interrupted wait, returns 400 instead.
     */
    fun getHeight(urll: String): Int {
        try {
            val b = GlideApp.with(mContext!!)
                .asBitmap().load(urll)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL).submit().get()

            return b.height
        } catch (e: Exception) {
            return 400
        }
    }

    /**
     * Loads the image synchronously as a Bitmap. On any exception it decodes
     * placeholder_vertical_krt from resources and returns that, so the caller always gets a
     * bitmap.
     */
    fun getBitmapH(urll: String): Bitmap {
        val b: Bitmap
        try {
            // The signature is the current time in milliseconds, so each call uses a different
            // cache key and does not reuse a bitmap cached by an earlier call.
            val options = RequestOptions()
                .signature(ObjectKey(System.currentTimeMillis()))
                .priority(Priority.HIGH)
                .placeholder(R.drawable.placeholder_vertical_krt)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            b = GlideApp.with(mContext!!)
                .asBitmap().load(urll).apply(options)
                .submit().get()
        } catch (E: java.lang.Exception) {
            val defaultBitmap = BitmapFactory.decodeResource(
                mContext!!.resources,
                R.drawable.placeholder_vertical_krt
            )
            return defaultBitmap
        }
        return b
    }

    /**
     * Shares the downloaded file with a text message, first downloading it if it is not in the app
     * folder yet. FileName is the name checked on disk. fileName and data1 are the name and URL
     * handed to the download.
     */
    fun sharemsgALL(
        FileName: String,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String
    ) {
        val textstatus =
            mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val textstatusadd =
            mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val sharingUrl = Utils_KRT(mContext).getsharingurl()
        // textstatus already ends in a newline. With an empty caption the text is the status line,
        // a blank line, the sharing URL, a blank line and the second status line. With a caption,
        // the caption comes first, followed by a blank line.
        val formattedmsgstatus_name =
            if (caption.isEmpty()) {
                "$textstatus \n\n$sharingUrl\n\n$textstatusadd"
            } else {
                "$caption \n\n$textstatus \n\n$sharingUrl\n\n$textstatusadd"
            }
        val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // If write permission is missing, it is requested with request code 1 and the method
        // returns without sharing, so the user has to start the share again after granting it.
        if (ActivityCompat.checkSelfPermission(
                mContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                mContext!!,
                PERMISSIONS,
                1
            )
            return
        }
        // Looks up the file by FileName in the folder where the download methods save it.
        val dwnDire = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val imageFile = File(dwnDire, FileName)
        if (imageFile.exists()) {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
            // The authority is the package name plus .provider, which has to match the
            // FileProvider declared for this app, or getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                mContext!!,
                mContext!!.packageName + ".provider",
                imageFile
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, formattedmsgstatus_name)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext!!.resources.getString(R.string.app_name)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            mContext!!.startActivity(shareIntent)
        } else {
            // Mode 2 makes the download's completion callback call sharemsgALL again with FileName
            // in both name slots. That call then finds the file and shares it.
            downLoadFileAndShare(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1,
                caption,
                2
            )
        }
    }

    /**
     * Downloads videoThumb to FileName in the app folder. i decides what happens after completion:
     * 2 calls sharemsgALL, and 1 or any other value only updates the row. If the file already
     * exists it just shows the done state and does not share.
     */
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView,
        rl_down: LinearLayout, FileName: String,
        videoThumb: String, caption: String, i: Int
    ) {
        val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (ActivityCompat.checkSelfPermission(
                mContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                mContext!!,
                PERMISSIONS,
                1
            )
            return
        }
        val imageFile = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), FileName)
        // Shows the done icon and makes the download area not clickable, so a second tap does not
        // start another download.
        if (imageFile.exists()) {
            video_prog.setVisibility(View.GONE)
            img_done.setVisibility(View.VISIBLE)
            img_dw.setVisibility(View.GONE)
            rl_down.isClickable = false
        } else {
            val dwnDire = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            // All downloads from this adapter share the tag downloadTest and use the OkHttp client
            // returned by WCommon_VGSD.protocol().
            AndroidNetworking.download(
                videoThumb,
                dwnDire.absolutePath,
                FileName
            ).setTag("downloadTest").setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM).build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.setVisibility(View.GONE)
                    video_prog.setVisibility(View.VISIBLE)
                    img_done.setVisibility(View.GONE)
                    mContext!!.runOnUiThread {
                        // A total of zero or less means the size is unknown. Skipping those
                        // updates avoids dividing by zero.
                        if (totalBytes <= 0) return@runOnUiThread
                        // The division happens on longs before toFloat, so the percentage is
                        // always whole: 1000 of 3000 bytes gives 100000 / 3000 = 33, so 33.0 and
                        // the text 33.
                        val progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                        val progressInt = Math.round(progress)
                        video_prog.setText(progressInt.toString())
                        video_prog.setProgress(progress)
                        // A notification with the current percentage is built on every progress
                        // callback.
                        KRT_DpNotificationK(mContext!!,progress).setNotification()
                    }
                }
                .startDownload(object : DownloadListener {
                    // Asks for a media scan of the saved file so it shows in the gallery, then
                    // switches the row to the done state.
                    override fun onDownloadComplete() {
                        val file = File(dwnDire.absolutePath, FileName)
                        KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                        video_prog.setVisibility(View.GONE)
                        img_done.setVisibility(View.VISIBLE)
                        img_dw.setVisibility(View.GONE)
                        rl_down.isClickable = false
                        // Mode 1 does nothing more here, and mode 2 goes on to share the file.
                        if (i == 1) {
                        } else if (i == 2) {
                            sharemsgALL(
                                FileName,
                                video_prog,
                                img_dw,
                                img_done,
                                rl_down,
                                FileName,
                                videoThumb,
                                caption
                            )
                        }
                    }

                    // Hides the progress ring, shows the download icon again and makes the area
                    // clickable so the user can retry. The dialog shows the error detail, or the
                    // error's toString when there is no detail.
                    override fun onError(anError: ANError) {
                        video_prog.setVisibility(View.GONE)
                        img_dw.setVisibility(View.VISIBLE)
                        rl_down.isClickable = true
                        showAlert_Dialog(mContext, mContext!!.getString(R.string.app_name), anError.errorDetail ?: anError.toString(), false)
                    }
                })
        }
    }

    /**
     * Downloads without sharing. It differs from downLoadFileAndShare by checking for the file
     * through isFileExistInAppNameFolder and by notifying kamaoListner before the download starts.
     */
    fun downLoadFile(
        video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView,
        rl_down: LinearLayout, FileName: String,
        videoThumb: String
    ) {
        val PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        if (ActivityCompat.checkSelfPermission(
                mContext!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                mContext!!,
                PERMISSIONS,
                1
            )
            return
        }
        // If the file is already there, only the done state is shown and no network request is
        // made.
        val isExist = AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, mContext!!)
        if (isExist) {
            video_prog.setVisibility(View.GONE)
            img_done.setVisibility(View.VISIBLE)
            img_dw.setVisibility(View.GONE)
            rl_down.isClickable = false
        } else {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
            val dwnDire = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            AndroidNetworking.download(
                videoThumb,
                dwnDire.absolutePath,
                FileName
            ).setTag("downloadTest").setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM).build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.setVisibility(View.GONE)
                    video_prog.setVisibility(View.VISIBLE)
                    img_done.setVisibility(View.GONE)
                    mContext!!.runOnUiThread {
                        if (totalBytes <= 0) return@runOnUiThread
                        val progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                        val progressInt = Math.round(progress)
                        video_prog.setText(progressInt.toString())
                        video_prog.setProgress(progress)
                        KRT_DpNotificationK(mContext!!,progress).setNotification()
                    }
                }
                .startDownload(object : DownloadListener {
                    // Unlike downLoadFileAndShare, the row is switched to done before the media
                    // scan.
                    override fun onDownloadComplete() {
                        val file = File(dwnDire.absolutePath, FileName)
                        video_prog.setVisibility(View.GONE)
                        img_done.setVisibility(View.VISIBLE)
                        img_dw.setVisibility(View.GONE)
                        rl_down.isClickable = false
                        KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                    }

                    override fun onError(anError: ANError) {
                        video_prog.setVisibility(View.GONE)
                        img_dw.setVisibility(View.VISIBLE)
                        rl_down.isClickable = true
                        showAlert_Dialog(mContext, mContext!!.getString(R.string.app_name), anError.errorDetail ?: anError.toString(), false)
                    }
                })
        }
    }

     /**
      * Opens the full-screen player with the whole list and the tapped position, so it can start
      * at that entry. uploadedBy is always 0 here.
      */
     fun privewVideo(videoOnlyModel: KRT_VideoOnlyK.Video,position: Int) {
        Log.e("position---->", position.toString())
        val intent = Intent(mContext, FullVideoActivityVideoOnlyK__AK::class.java)
        // The list is passed as a Serializable ArrayList, so every element in it must be
        // serializable when the intent is written.
        intent.putExtra("list", arrayList)
        intent.putExtra("tagId", tagId)
        intent.putExtra("id", videoOnlyModel.id)
        intent.putExtra("uploadedBy", 0)
        intent.putExtra("posVideo", position)
        mContext!!.startActivity(intent)
    }

    /**
     * Shows a one-button dialog whose positive button just dismisses it. context must not be null,
     * because it is dereferenced with !! right away.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        val md = AK_CommonDialogK(
            context!!,
            title,
            message,
            null, context.getString(R.string.okay),
            true
        )
        md.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog can't be closed by tapping outside it, so the user has to press the okay
        // button or use back.
        md.setCanceledOnTouchOutside(false)
        md.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                md.dismiss()
            }

            override fun onNegativeButtonClick() {}
        })
        val window = md.window
        // A transparent window background lets only the dialog's own layout show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        md.show()
    }

    /**
     * Pops up a vertical menu anchored to view with a single Report item. Choosing it opens
     * VGSD_ReportActivityK with the video's id.
     */
    fun showAlert_DialogReport(context: Context?, title: String, message: String,videoOnlyModel: KRT_VideoOnlyK.Video,view: View) {
        // setDefaultTextColor is set on the QuickAction class, not on this menu, so it sets the
        // text color for every QuickAction built after this call.
        QuickAction.setDefaultTextColor(Color.BLACK)
        val titlemoreoptions = "Report"
        val item =
            ActionItem(0x00000001, titlemoreoptions, R.drawable.ic_report_black_24dp_krt)
        item.setSticky(false)
        val quickAction = QuickAction(context!!, QuickAction.VERTICAL)
        quickAction.addActionItem(item)
        // The click listener ignores which item was clicked, because the menu holds only the
        // Report item.
        quickAction.setOnActionItemClickListener { item ->
            val intent = Intent(context, VGSD_ReportActivityK::class.java)
            intent.putExtra("id", videoOnlyModel.id)
            context.startActivity(intent) }
        quickAction.show(view)

    }

    /**
     * Holds the shimmer placeholder shown for items whose type is not "video".
     */
    inner class loadTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        internal var KRTShimmer_view_container: ShimmerFrameLayout =
            itemView.findViewById<View>(R.id.KRTShimmer_view_container) as ShimmerFrameLayout
        internal fun bindData(videoOnlyModel: KRT_VideoOnlyK.Video, id: Int, position: Int) {
            // Starts the shimmer effect, which runs until it is stopped or the view is released.
            KRTShimmer_view_container.startShimmer()
        }
    }

    /**
     * Implemented by the host to fetch the next page. It is called from onBindViewHolder while
     * isLoading is true.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Called from sharemsgALL and downLoadFile at the points described on those methods.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

    /**
     * A bare holder with no views looked up.
     */
    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * VIDEO_TYPE and TYPE_LOAD are the two values getItemViewType returns. onCreateViewHolder
         * checks only VIDEO_TYPE and treats any other value as a loading row.
         */
        val mypreference: String = CommonK__AK.pref_name
        val VIDEO_TYPE = 3
        val TYPE_LOAD = 5
    }
}
