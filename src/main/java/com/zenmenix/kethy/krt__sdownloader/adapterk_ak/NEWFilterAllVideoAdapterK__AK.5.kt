/*
 * Shares downloaded status media from a RecyclerView adapter, and tracks download progress for
 * that sharing. sharemsgBitmap builds the share text from string resources, the optional caption
 * and the sharing URL. After 200 ms it captures a bitmap of the item view, then either sends the
 * stored file with ACTION_SEND or passes everything to downLoadFileAndShareBitmap. Download
 * progress goes through onShareDownloadProgress, which swaps the download, progress and done icons
 * and updates the percentage on the UI thread. mContext must be set before any call, because every
 * method dereferences it with !!.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.chip.ChipGroup
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File
import kotlin.jvm.internal.Ref

class NEWFilterAllVideoAdapterK__AK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read with !! everywhere, so a null value throws NullPointerException in any share or
     * progress call.
     */
    var mContext: Activity? = null
    /**
     * Becomes the MIME type of both share intents; while null, the intents carry no type.
     */
    private var type: String? = null
    /**
     * kmaijLo is called just before an already stored file is shared, so the host can react first.
     */
    interface KamaoListaner {
        fun kmaijLo()
        fun kmaijLoYR(type: String?, shareText: String?, apkURI: Uri?, mContext: Context?)
    }

    interface ChipsCheckedChangeListner {
        fun chipsChnged(chipGroup1: ChipGroup, i: Int)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private var context: Activity? = null
    /**
     * Optional: when null, the kmaijLo callback is skipped and sharing still goes ahead.
     */
    private var kamaoListner: KamaoListaner? = null

    private val handler = Handler()

    /**
     * These are shared by all adapter instances, so the rewarded ad and the loading flag outlive
     * any single adapter.
     */
    companion object {
        val TEXT_TYPE = 0
        val IMAGE_TYPE = 1
        val VIDEO_TYPE = 2
        val GIF_TYPE = 3
        val TYPE_LOAD = 4
        val TRENDING = 5
        val TYPE_POST = 6
        val TYPE_BANNER = 7
        val TYPE_STATUS = 10
        val mypreference = "mypref"
        var mRewardedAd: RewardedAd? = null
        var mIsLoading = false
        var admobObjE: AdsGlobalClassEveryTime_ASR? = null
    }

    /**
     * Called for each download progress event: it shows only the progress ring, then posts the
     * percentage update to the UI thread.
     */
    private fun onShareDownloadProgress(imgDw: ImageView, videoProg: CircleProgressBar_KRT, imgDone: ImageView, progress1: Ref.ObjectRef<Float?>, bytesDownloaded: Long, totalBytes: Long) {
    if (!mContext!!.isFinishing) {
        imgDw.visibility = View.GONE
        videoProg.visibility = View.VISIBLE
        imgDone.visibility = View.GONE
        mContext!!.runOnUiThread {updateDownloadProgress(progress1, bytesDownloaded, totalBytes, videoProg)}
    } else {
        // Once the activity is finishing, no view can show progress, so every pending
        // AndroidNetworking request and every notification of the app is cancelled.
        AndroidNetworking.forceCancelAll()
        val notificationManager = mContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

    }
    }


    /**
     * progress1 is a shared holder, so the caller sees the last computed percentage.
     */
    private fun updateDownloadProgress(progress1: Ref.ObjectRef<Float?>, bytesDownloaded: Long, totalBytes: Long, videoProg: CircleProgressBar_KRT) {
        // A zero or negative total means the size is unknown, and dividing by it would fail, so
        // the update is skipped.
        if (totalBytes <= 0) return
        // Long division truncates before the conversion: 1023 of 2048 bytes gives 102300 / 2048 =
        // 49, not 49.95.
        progress1.element = (bytesDownloaded * 100 / totalBytes).toFloat()
        videoProg.setText(Math.round(progress1.element!!).toString())
        videoProg.setProgress(progress1.element!!)

    }


    /**
     * FileName locates the stored file, while fileName and data1 are only forwarded to the
     * download when that file is missing.
     */
    fun sharemsgBitmap(
            FileName: String,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout,
        ll_detail: RelativeLayout,
        relativeImage: RelativeLayout
    ) {
        var shareText: String
        val packageManager = mContext!!.packageManager
        // Non-null only when WhatsApp is installed with a launch activity, and this decides which
        // branch runs.
        val i = packageManager.getLaunchIntentForPackage("com.whatsapp")
        shareText = "${mContext!!.resources.getString(R.string.download_app_status_daily)}\n"
        val app_name = mContext!!.resources.getString(R.string.download_app_status_daily_add) + "\n"
        val utils_ssd = Utils_KRT(mContext)
        val sharingurl = utils_ssd.getsharingurl()
        // With an empty caption the text is the download line, URL and app line. Otherwise the
        // caption comes first.
        if (caption.isEmpty()) {
            shareText = "$shareText \n\n$sharingurl\n\n$app_name"
        } else {
            shareText = "$caption \n\n$shareText \n\n$sharingurl\n\n$app_name"
        }
        try {
            val media = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), FileName)
                // The detail panel is shown so the delayed capture includes it. The finally block
                // hides it again at 300 ms, after the 200 ms capture.
                ll_detail.beVisible()
            if (i != null) {
                // Capture the view, then share the file through WhatsApp or download it first
                Handler().postDelayed({
                    // The drawing cache is enabled only for the moment of capture, then turned
                    // back off.
                    ll_detail.setDrawingCacheEnabled(true)
                    val b: Bitmap? = getBitmap(relativeImage)
                    // set drawing cache back to false again
                    ll_detail.setDrawingCacheEnabled(false)

                    if (media.exists()) {
                        if (kamaoListner != null) {
                            kamaoListner!!.kmaijLo()
                        }
                        // The authority must match a FileProvider declared as packageName +
                        // ".provider", or getUriForFile throws.
                        val apkURI = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", media)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        // Restricting the package sends the intent straight to WhatsApp and skips
                        // the chooser.
                        intent.setPackage("com.whatsapp")
                        intent.type = type
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                        intent.putExtra(Intent.EXTRA_STREAM, apkURI)

                        mContext!!.startActivity(intent)
                    } else {
                        // The 1 and the captured bitmap b go along with the views, so the download
                        // path can update the same item.
                        downLoadFileAndShareBitmap(video_prog, imgViewDownload, img_done, linearDownload,
                                fileName, data1, caption,1,b, rtl_play,ll_detail,relativeImage)
                    }
                }, 200)

            } else {
                // Capture the view, then share the file with any app or download it first
                Handler().postDelayed({
                    ll_detail.setDrawingCacheEnabled(true)
                    val b: Bitmap? = getBitmap(relativeImage)
                    // set drawing cache back to false again
                    ll_detail.setDrawingCacheEnabled(false)

                    if (media.exists()) {
                        if (kamaoListner != null) {
                            kamaoListner!!.kmaijLo()
                        }
                        // This branch is the same as the WhatsApp one, except that it has no
                        // target package, so any app that handles ACTION_SEND can receive it.
                        val apkURI = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", media)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.type = type
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                        intent.putExtra(Intent.EXTRA_STREAM, apkURI)
                        mContext!!.startActivity(intent)
                    } else {
                        downLoadFileAndShareBitmap(video_prog, imgViewDownload, img_done, linearDownload,
                                fileName, data1, caption,1, b, rtl_play,ll_detail,relativeImage)
                    }
                }, 200)
            }
        } catch (e: Exception) {
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }finally {
            // This runs whether or not an exception occurred, so the panel is always hidden 300 ms
            // later.
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }
    }

}
