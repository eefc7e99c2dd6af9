/*
 * Binds a list of article items into a RecyclerView, showing either an article row or a shimmer
 * loading row depending on each item's type string. When the last position is bound, the adapter
 * asks the load-more listener for the next page once; the isLoading flag blocks further requests
 * until notifyDataChanged or notifyDataChangedNew clears it. Each article row loads its cover: a
 * decoded thumbnail first, then the full image over it. A click opens the article screen, and on
 * the n-th click an interstitial is shown first. The download methods save a URL into the app
 * folder and show progress in the row. The share method reuses the download path when the file is
 * missing, and re-enters itself once the file exists.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.simplemobiletools.commons.extensions.beGoneIf
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD_ArticleModeLK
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
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import retrofit2.Call

/**
 * Every position is cast to VGSD_ArticleModeLK.Artical in getItemViewType and onBindViewHolder, so
 * although arrayList is typed as Any, any other element throws ClassCastException. The Activity
 * passed in serves for inflating views, preferences, permissions, dialogs and starting screens.
 */
class KRT_ArticleAdapterK(
    context: Activity,
    var arrayList: ArrayList<Any>,
    val tagId: Int = 0
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * ARTICLE_TYPE (3) is returned for items typed "article" and TYPE_LOAD (5) for all others.
     * onCreateViewHolder tests only for ARTICLE_TYPE, so any other value gets the loading row.
     * mypreference names the preferences file opened in init.
     */
    companion object{
        val ARTICLE_TYPE =3
        val TYPE_LOAD=5
        val mypreference = CommonK__AK.pref_name
    }

    /**
     * Called through kmaijLo only by downLoadFile, just before a network download starts; the
     * share path never calls it.
     */
    internal var kamaoListner: KamaoListaner? = null
    /**
     * Invoked from onBindViewHolder when the last row is bound; leaving it null turns paging off.
     */
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var mposition: Int = 0
    internal var sharedpreferences: SharedPreferences
    /**
     * Counts clicks on all rows since the last interstitial. It is reset to 0 only when it equals
     * the stored "clickcount" preference. If that preference is 0, the count runs 1, 2, 3 and so
     * on, never matches, and no ad is shown.
     */
    var clickcount = 0

    lateinit var sharedPreferenceUtil: SharedPreferenceUtil

    var mContext = context
    /**
     * Set to true when onLoadMore fires and cleared only by notifyDataChanged or
     * notifyDataChangedNew. If the caller calls neither after a page arrives, no further page is
     * requested.
     */
    internal var isLoading: Boolean = false
    internal var isMoreDataAvailable = true
    /**
     * admobObj shows the interstitial before sharing, and admobObjE shows the one before opening
     * an article; both are created in init.
     */
    var admobObj: AK__WAdsGlobalClass? = null
    var admobObjE: AdsGlobalClassEveryTime_ASR? = null
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    lateinit var call: Call<String>
    /**
     * Cleared in onDetachedFromRecyclerView. clear disposes the held items but leaves the
     * container usable if the adapter is attached again.
     */
    var compositeDisposable: CompositeDisposable
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    var type: String = ""
    var typeName: String = ""

    private var readMoreOption: ReadMoreOption_vgsd

    /**
     * Every helper is built from the Activity given to the constructor. The preferences file is
     * opened in private mode under CommonK__AK.pref_name.
     */
    init {
        sharedpreferences = context.getSharedPreferences(
            mypreference,
            Context.MODE_PRIVATE
        );
        admobObj = AK__WAdsGlobalClass()
        admobObjE = AdsGlobalClassEveryTime_ASR()
        mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        cd = ConnectionDetectorK__AK(context)
        compositeDisposable = CompositeDisposable()
        readMoreOption = KTUtilsK_VGSD().textReadMore(mContext!!)
        sharedPreferenceUtil = SharedPreferenceUtil(mContext)

    }


    /**
     * The caller passes false once the last page has arrived, so binding the final row stops
     * calling onLoadMore.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Redraws every row and reopens the loading gate, for use after the list has been replaced or
     * changed in places other than its end.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }
    fun notifyDataChangedNew(newSize:Int) {
        // The inserted range is the last newSize items of the list, so they must already be
        // appended. With 30 items and newSize 10, positions 20 to 29 are reported as inserted.
        notifyItemRangeInserted(itemCount - newSize,newSize);
        // Clearing the flag only after the insert lets the next bind of the new last row request
        // another page.
        isLoading = false
    }

    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Views are inflated against parent without attaching, so RecyclerView attaches them itself.
     * Any view type other than ARTICLE_TYPE gets the shimmer row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        val layoutInflater = LayoutInflater.from(mContext)
        if (viewType == ARTICLE_TYPE) {
            view = layoutInflater.inflate(R.layout.article_item_krt, parent, false)
            return ArticleViewHolder(view)
        } else {
            view = layoutInflater.inflate(R.layout.row_load_diff_krt, parent, false)
            return loadTypeViewHolder(view)
        }
    }

    /**
     * The cast runs before the holder check, so loading rows must also be Artical objects. Only
     * ArticleViewHolder rows get bindData here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val artical = arrayList[position] as VGSD_ArticleModeLK.Artical


        // Records the most recently bound position.
        mposition = position;
        // With 20 items, binding position 19 calls onLoadMore once, and isLoading then blocks
        // repeat calls. The call happens during layout, and RecyclerView rejects adapter
        // notifications made while it computes layout, so the listener should post its list
        // changes.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        if (holder is ArticleViewHolder) {
            holder.bindData(artical, position)
            holder.itemView.setTag(position)

        }

    }


    /**
     * The type string must equal "article" exactly; other spellings or case give TYPE_LOAD.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((arrayList[position] as VGSD_ArticleModeLK.Artical).type.equals("article")) {
            ARTICLE_TYPE
        } else {
            TYPE_LOAD
        }
    }



    /**
     * The size is read straight from arrayList, so a caller that mutates the list must follow up
     * with one of the notify methods.
     */
    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        compositeDisposable.clear()
    }


    /**
     * Builds the share text in this order: caption if not empty, the daily line, the sharing URL
     * and the add line, separated by blank lines. Without storage permission it only requests it
     * and returns, so the user has to tap again. If the file exists it is sent as ACTION_SEND
     * through a FileProvider URI. Otherwise downLoadFileAndShare is called with fileName as the
     * file and data1 as the URL, and mode 2 brings it back here.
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


        val text1 = mContext.getString(R.string.download_app_status_daily)
        val text = "$text1\n"

        val text3 = mContext.getString(R.string.download_app_status_daily_add)
        val text2 = "$text3\n"

        val utils = Utils_KRT(mContext)
        val url = utils.getsharingurl()

        var finallabel = ""
        if (caption.length == 0) {
            finallabel = "$text \n\n$url\n\n$text2"
        } else {
            finallabel = "$caption \n\n$text \n\n$url\n\n$text2"
        }
        // Request code 1 goes to the Activity's onRequestPermissionsResult; nothing in this
        // adapter resumes the share afterwards.
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                mContext, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
            )
        } else {
            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext)
            val dest = File(appNameFolder, FileName)

            if (dest.exists() == true) {
                // The authority packageName + ".provider" must match a provider declared in the
                // manifest whose paths cover the app folder; otherwise getUriForFile throws
                // IllegalArgumentException.
                val uri: Uri =
                    FileProvider.getUriForFile(
                        mContext,
                        mContext.packageName + ".provider",
                        dest!!
                    )
                val whatsappIntent = Intent(Intent.ACTION_SEND)
                // The MIME type comes from the adapter's type field, so the caller sets it before
                // sharing.
                whatsappIntent.setType(type)
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, finallabel)
                whatsappIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    mContext.getResources().getString(R.string.app_name)
                )
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri)

                // startActivity runs only inside the close callback, so the share sheet opens only
                // when the ad helper calls setAdmobCloseEvent.
                admobObj!!.showIntrestrialAds(mContext, object : WadmobCloseEvent__AK {
                    override fun setAdmobCloseEvent() {
                        mContext.startActivity(whatsappIntent)
                    }
                }, AK__WMyPreferenceManager(mContext).fId())
            } else {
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
    }

    /**
     * Works like downLoadFile but does not notify kamaoListner. When i is 2, completion re-enters
     * sharemsgALL; any other value only downloads.
     */
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        FileName: String,
        videoThumb: String,
        caption: String,
        i: Int
    ) {
        // Holds the latest percent, which the label, the bar and the notification all read.
        var dnPercent: Float? = null
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                mContext, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
            )
        } else {
            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext)
            val dest = File(appNameFolder, FileName)
            // A file that already exists counts as done: the row shows the done icon and stops
            // taking clicks, and no request is made.
            if (dest.exists()) {

                video_prog.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                img_dw.visibility = View.GONE
                rl_down.setClickable(false)
            } else {
                // The tag "downloadTest" is shared by both download methods, so cancelling that
                // tag in AndroidNetworking stops every download started here.
                AndroidNetworking.download(
                    videoThumb, appNameFolder.absolutePath,
                    FileName
                )
                    .setTag("downloadTest")
                    .setOkHttpClient(WCommon_VGSD.protocol())
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE


                        mContext.runOnUiThread {
                            // Size unknown gives totalBytes of 0 or less, and the update is
                            // skipped to avoid dividing by zero. Multiplying before dividing in
                            // Long keeps small fractions: 512 of 2048 bytes gives 51200 / 2048 =
                            // 25. The result truncates, so 999 of 1000 bytes shows 99.
                            if (totalBytes <= 0) return@runOnUiThread
                            dnPercent = (bytesDownloaded * 100 / totalBytes).toFloat()

                            video_prog.setText(Math.round(dnPercent!!).toString())
                            video_prog.setProgress(dnPercent!!)
                            // A notification is built on each progress event with the current
                            // percent.
                            KRT_DpNotificationK(mContext, dnPercent!!).setNotification()
                        }


                    }
                    .startDownload(object : DownloadListener {
                        override fun onDownloadComplete() {
                            val destination = File(appNameFolder.absolutePath, FileName)
                            KRT_CommonUtilsK.scanFileRefreshGAllery(
                                destination.absolutePath,
                                mContext
                            )
                            // The row gets the same done state as the file-exists branch, so it
                            // can't start a second download.
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                            img_dw.visibility = View.GONE
                            rl_down.setClickable(false)


                            // 2 means the file was downloaded in order to be shared
                            if (i == 2) {
                                // On this pass the file exists under FileName, which fills both
                                // name arguments, so sharemsgALL takes the share branch and does
                                // not download again.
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

                        override fun onError(error: ANError) {
                            showDownloadError(video_prog, img_dw, img_done, rl_down, error)
                        }
                    })


            }

        }


    }

    /**
     * Puts the row back to its download icon and makes it clickable again so the user can retry.
     * The dialog shows errorDetail, or error.toString() when that is null. The status argument is
     * not read by showAlert_Dialog.
     */
    private fun showDownloadError(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        error: ANError
    ) {
        mContext.runOnUiThread {
            video_prog.visibility = View.GONE
            img_done.visibility = View.GONE
            img_dw.visibility = View.VISIBLE
            rl_down.setClickable(true)
            showAlert_Dialog(
                mContext,
                mContext.getString(R.string.app_name),
                error.errorDetail ?: error.toString(),
                false
            )
        }
    }

    /**
     * Downloads for the row only, with no share step. It requests permission the same way and
     * returns without downloading when permission is missing.
     */
    fun downLoadFile(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        FileName: String,
        videoThumb: String
    ) {
        var dnPercent: Float? = null
        if (ActivityCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                mContext, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
            )
        } else {
            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext)
            val dest = File(appNameFolder, FileName)
            if (dest.exists()) {

                video_prog.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                img_dw.visibility = View.GONE
                rl_down.setClickable(false)
            } else {

                // Reached only when a network download is about to start, not when the file exists
                // or permission is missing.
                kamaoListner?.kmaijLo()


                AndroidNetworking.download(
                    videoThumb, appNameFolder.absolutePath,
                    FileName
                )
                    .setTag("downloadTest")
                    .setOkHttpClient(WCommon_VGSD.protocol())
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE


                        mContext.runOnUiThread {
                            if (totalBytes <= 0) return@runOnUiThread
                            // Same percent arithmetic as the share path: the percent is computed
                            // in Long and truncated before conversion to float.
                            dnPercent = (bytesDownloaded * 100 / totalBytes).toFloat()

                            video_prog.setText(Math.round(dnPercent!!).toString())
                            video_prog.setProgress(dnPercent!!)
                            KRT_DpNotificationK(mContext, dnPercent!!).setNotification()
                        }


                    }
                    .startDownload(object : DownloadListener {
                        override fun onDownloadComplete() {

                            val destination = File(appNameFolder.absolutePath, FileName)

                            video_prog.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                            img_dw.visibility = View.GONE
                            rl_down.setClickable(false)
                            KRT_CommonUtilsK.scanFileRefreshGAllery(
                                destination.absolutePath,
                                mContext
                            )

                        }

                        override fun onError(error: ANError) {
                            showDownloadError(video_prog, img_dw, img_done, rl_down, error)
                        }
                    })


            }

        }


    }


    /**
     * The inner class reads the adapter's context, click counter and ad objects. Its views are
     * looked up once per inflated row and reused on every bind.
     */
    inner class ArticleViewHolder(itemView: View) : ViewHolder(itemView) {
        internal var articleImage: ShapeableImageView
        var mainRelativeLayout: RelativeLayout
        var articleText: TextView
        var play: ImageView

        init {
            articleImage = itemView.findViewById(R.id.articleImage)
            mainRelativeLayout = itemView.findViewById(R.id.mainRelativeLayout)
            articleText = itemView.findViewById(R.id.articleText)
            play = itemView.findViewById(R.id.play)
        }

        /**
         * Rounds the image corners, sets the title and shows or hides the play icon. It then takes
         * one of three image paths: placeholder only, thumbnail followed by the full image, or the
         * full image alone.
         */
        internal fun bindData(articleModel: VGSD_ArticleModeLK.Artical, position: Int) {

            var shapeAppearanceModel: ShapeAppearanceModel? = null
            shapeAppearanceModel = articleImage.shapeAppearanceModel
            // ShapeAppearanceModel corner sizes are in pixels, so 8 is not scaled by screen
            // density.
            val rad = 8f
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, rad)
                .build()
            articleImage!!.shapeAppearanceModel = shapeAppearanceModel

            articleText.text = CommonK__AK.getFinalString(articleModel.title);
            // A null isCoverImage throws here. true hides the play icon and false shows it.
            play.beGoneIf(articleModel.isCoverImage!!);

            // With no cover URL, only the local vertical placeholder is loaded.
            if (articleModel.coverData == null) {
                GlideApp.with(mContext).load(R.drawable.placeholder_vertical_krt)
                    .into(articleImage);
            } else {
                // A non-empty coverThumb is decoded by CommonK__AK.getBitmap and shown at once.
                // The earlier clear cancels any request still pending on this recycled view, so an
                // old image can't land on the new row.
                if (articleModel.coverThumb != null && articleModel.coverThumb!!.length != 0) {
                    GlideApp.with(mContext).clear(articleImage);
                    articleImage.setImageBitmap(CommonK__AK.getBitmap(articleModel.coverThumb!!));
                    // Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg" and other
                    // characters pass as they are. The full request below is resized to 100 by 100
                    // and cached on disk.
                    val urlExe = KRT_MyImageModelK(articleModel.coverData!!.replace(" ", "%20"))

                    // This full-size request is bound to the view with into(), keeping the
                    // thumbnail as placeholder. The result reaches the view only through
                    // onResourceReady, which sets the bitmap on the UI thread.
                    GlideApp.with(mContext).load(urlExe)
                        .placeholder(articleImage.drawable)
                        .apply(
                            RequestOptions()
                                .override(100, 100)
                        )
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(com.bumptech.glide.Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(object : RequestListener<Drawable> {

                            // The failure is reported through DataLoadingErK__AK with the article
                            // id. A non-numeric id or a null exception throws inside the try and
                            // is only printed. Returning false lets Glide show the gray error
                            // drawable.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                mContext.runOnUiThread {
                                    try {
                                        DataLoadingErK__AK(
                                            mContext,
                                            articleModel.articalId!!.toInt(), e!!.message
                                        );
                                    } catch (er: Exception) {
                                        er.printStackTrace()
                                    }
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resourcee: Drawable,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                val bitmap: Bitmap = (resourcee as BitmapDrawable).bitmap
                                mContext.runOnUiThread {
                                    // use new bitmap.
                                    articleImage.setImageBitmap(bitmap)
                                }
                                return true
                            }
                        }).into(articleImage)
                } else {
                    // The no-thumbnail branch uses the vertical placeholder both while loading and
                    // on error. It applies no resize and does not encode spaces in the URL.
                    GlideApp.with(mContext)
                        .load(KRT_MyImageModelK(articleModel.coverData!!))
                        .placeholder(R.drawable.placeholder_vertical_krt)
                        .error(R.drawable.placeholder_vertical_krt)
                        .listener(object : RequestListener<Drawable> {

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Same failure report as the thumbnail branch, also guarded by try
                                // and catch.
                                mContext.runOnUiThread {
                                    try {
                                        DataLoadingErK__AK(
                                            mContext,
                                            articleModel.articalId!!.toInt(), e!!.message
                                        );
                                    } catch (er: Exception) {
                                        er.printStackTrace()
                                    }
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide's target set the drawable itself.
                                return false;
                            }
                        })
                        .priority(com.bumptech.glide.Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(articleImage)

                }
            }


            // Each bind replaces the row's listener, so the click always uses the article and
            // position bound most recently.
            mainRelativeLayout.setOnClickListener(View.OnClickListener {

                // every n-th click (n from preferences) shows an interstitial before opening the article
                clickcount = clickcount + 1;
                // With the preference set to 3, clicks 1 and 2 open the article directly. Click 3
                // resets the count and opens the article only after the ad closes.
                if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                    clickcount = 0;

                    // admobObjE is created in init; if it has since been set to null, the article
                    // opens with no ad.
                    if (admobObjE != null) {
                        AdsGlobalClassEveryTime_ASR.setAdShowDialog(mContext);
                        admobObjE?.showIntrestrialAds(mContext,
                            object : WadmobCloseEvent__AK {
                                override fun setAdmobCloseEvent() {
                                    privewVideo(articleModel, position);
                                }

                            },
                            AK__WMyPreferenceManager(mContext).fId()
                        )
                    } else {
                        privewVideo(articleModel, position);
                    }
                } else {
                    privewVideo(articleModel, position);
                }

            })
        }


    }

    /**
     * Opens ArticleDetailsActivityK_VGSD and passes articalId under both the "articalId" and
     * "tagName" extras. The position argument is not read.
     */
    fun privewVideo(articleModel: VGSD_ArticleModeLK.Artical, position: Int) {
        val intent = Intent(mContext, ArticleDetailsActivityK_VGSD::class.java)
        intent.putExtra("articalId", articleModel.articalId)
        intent.putExtra("tagName", articleModel.articalId)
        mContext.startActivity(intent)
    }

    /**
     * Implemented by the host and called by downLoadFile just before a network download starts.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

    class LoadHolder(itemView: View) : ViewHolder(itemView)

    /**
     * onLoadMore is invoked from onBindViewHolder at most once per isLoading cycle.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * A null context throws at the !!, and status is not read. The dialog ignores outside touches,
     * only the OK button dismisses it, and the negative callback does nothing.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        var alertDialog = AK_CommonDialogK(
            context!!,
            title,
            message,
            null,
            context.getString(R.string.okay),
            true
        );
        // Android requires requestWindowFeature before the dialog's content is set, so it is
        // called ahead of show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                alertDialog.dismiss()
            }

            override fun onNegativeButtonClick() {

            }

        })

        // The transparent window background leaves only the dialog layout's own drawing visible.
        alertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Holds the shimmer container from row_load_diff_krt. Its bindData starts the shimmer
     * animation and ignores its arguments.
     */
    inner class loadTypeViewHolder(itemView: View) : ViewHolder(itemView) {
        internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout

        init {
            KRTShimmer_view_container = itemView.findViewById(R.id.KRTShimmer_view_container)
        }


        internal fun bindData(videoOnlyModel: VGSD_ArticleModeLK.Artical, id: Int, position: Int) {
            KRTShimmer_view_container.startShimmer();
        }
    }


}
