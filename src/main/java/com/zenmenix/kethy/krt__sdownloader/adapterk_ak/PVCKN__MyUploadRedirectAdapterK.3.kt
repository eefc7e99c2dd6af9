/*
 * Shares saved statuses through Android's ACTION_SEND chooser, and downloads them when they are
 * not yet saved. Each share starts from the same promotional text: an optional caption, two string
 * resources and a sharing URL from Utils_KRT. File shares look in the folder from
 * AK_StorageUtilsK.getAppNameFolder. If the file is missing, they call downLoadFileAndShare with
 * type 2, and its completion callback calls sharemsgALL again, which now finds the file and shares
 * it. The callers' progress ring, download icon, done icon and click area are switched between
 * idle, downloading and done states. The adapter itself reports zero items.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.DownloadProgressListener
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File

class PVCKN__MyUploadRedirectAdapterK : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Activity used for strings, intents, the content resolver and UI-thread posting. Every method
     * dereferences it with !!, so it must be set before any of them is called, or a
     * NullPointerException is thrown.
     */
    var mContext: Activity? = null
    private val handler = Handler()
    /**
     * MIME type given to the intents built by sharemsgTALL and sharemsgBitmap. sharemsgALL asks
     * the content resolver for the type instead.
     */
    private var type: String? = null
    /**
     * When non-null, it is notified through kmaijLo just before a text share, a file share or a
     * download starts.
     */
    private var kamaoListner: KamaoListaner? = null



    /**
     * Single callback that tells an outside listener an action is about to begin.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = 0

    /**
     * Shares only text: data, optionally preceded by caption, followed by the promotional block.
     * With an empty caption the text is data, " \n\n", the first string, "\n\n", the URL, "\n\n"
     * and the second string. Each string already ends in "\n".
     */
    fun sharemsgTALL(data: String, caption: String) {

        if (kamaoListner != null) {
            kamaoListner!!.kmaijLo()
        }
        val contentShare = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val downloadUrl = Utils_KRT(mContext).getsharingurl()
        // caption.isEmpty() picks the layout. A non-empty caption is placed first, followed by the
        // same text the empty case builds.
        val statusText = if (caption.isEmpty()) {
            data + " \n\n" + contentShare + "\n\n" + downloadUrl + "\n\n" + contentAdd; } else {
            caption + " \n\n" + data + " \n\n" + contentShare + "\n\n" + downloadUrl + "\n\n" + contentAdd; }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
        // The title comes from the app_name string in the com.hbb20 library's R class, not this
        // app's.
        shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
        mContext!!.startActivity(shareIntent)
    }

    /**
     * Shares FileName if it already exists in the app folder, or else downloads data1 under
     * fileName and shares once the download finishes. The shared text here never includes a data
     * argument, only the caption and the promotional block.
     */
    fun sharemsgALL(
        FileName: String, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
    ) {

        val contentShare = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val downloadUrl = Utils_KRT(mContext).getsharingurl()
        val statusText = if (caption.isEmpty()) {
            contentShare + " " + "\n\n" + downloadUrl + "\n\n" + contentAdd; } else {
            caption + " \n\n" + contentShare + " " + "\n\n" + downloadUrl + "\n\n" + contentAdd; }
        val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val desFile = File(folder, FileName)
        // Only the existing-file branch notifies the listener. The download branch goes to
        // downLoadFileAndShare, which does not call kmaijLo itself.
        if (desFile.exists()) {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
            // FileProvider.getUriForFile throws IllegalArgumentException unless the manifest
            // declares a provider with authority packageName + ".provider" whose paths include
            // this folder.
            val desUri =
                FileProvider.getUriForFile(
                    mContext!!,
                    mContext!!.packageName + ".provider",
                    desFile
                )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // FileProvider derives the MIME type from the file extension, so the chooser is
            // filtered to apps that accept that kind of file.
            shareIntent.type = mContext!!.contentResolver.getType(desUri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext!!.resources.getString(com.hbb20.R.string.app_name)
            )
            // EXTRA_STREAM carries the content URI, so the receiving app reads the file through
            // the provider rather than by path.
            shareIntent.putExtra(Intent.EXTRA_STREAM, desUri)
            mContext!!.startActivity(shareIntent)
        } else {
            // The lowercase fileName and data1 are what get downloaded. On completion,
            // downLoadFileAndShare passes that fileName back here as FileName, so the second call
            // finds the file.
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
     * Saves videoThumb into the app folder as FileName and drives the caller's views through the
     * download. It does not share the file afterwards.
     */
    fun downLoadFile(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        FileName: String,
        videoThumb: String
    ) {
        // A file already present is shown as done and its click area disabled, so no second
        // request is made.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, mContext!!)) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false
        } else {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            // AndroidNetworking writes the response to appNameFolder/FileName. Both download
            // methods use the tag "downloadTest", so cancelling by that tag stops either of them.
            AndroidNetworking.download(
                videoThumb,
                appNameFolder.absolutePath,
                FileName
            )
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(object : DownloadProgressListener {
                    // Each progress tick hides the download and done icons and shows the ring.
                    // Then the ring text, ring value and a new KRT_DpNotificationK are updated on
                    // the UI thread.
                    override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        mContext!!.runOnUiThread {
                            // Percent is computed in Long integer arithmetic before becoming
                            // Float: 512 of 2048 bytes gives 25f, and 2047 of 2048 gives 99f. When
                            // totalBytes is zero or negative, as when the size is unknown, it
                            // stays 0f and no division happens.
                            val progress = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toFloat() else 0f
                            video_prog.setText(Math.round(progress).toString())
                            video_prog.setProgress(progress)
                            KRT_DpNotificationK(mContext!!,progress).setNotification()
                        }
                    }
                }).startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {

                        // Below Android 11 (API R), the saved file is also announced to the media
                        // scanner and by an ACTION_MEDIA_MOUNTED broadcast. From API R on, only
                        // the views change.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            val file = File(appNameFolder, FileName)
                            mContext!!.runOnUiThread {
                                video_prog.visibility = View.GONE
                                img_done.visibility = View.VISIBLE
                                img_dw.visibility = View.GONE
                                rl_down.isClickable = false
                            }
                            // Exceptions from the scan are discarded, so a failed scan still lets
                            // the broadcast be attempted.
                            try {
                                MediaScannerConnection.scanFile(
                                    mContext!!,
                                    arrayOf(file.absolutePath),
                                    null
                                ) { _, _ -> }
                            } catch (e: Exception) {
                            }

                            // Any exception from sending this broadcast is ignored. The views were
                            // already switched to done above, so the UI does not depend on it.
                            try {
                                mContext!!.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(
                                            Environment
                                                .getExternalStorageDirectory()
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        else {
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                            img_dw.visibility = View.GONE
                            rl_down.isClickable = false
                        }
                    }

                    // On failure the download icon comes back and the click area is enabled again,
                    // so the user can retry.
                    override fun onError(error: ANError) {
                        video_prog.visibility = View.GONE
                        img_done.visibility = View.GONE
                        img_dw.visibility = View.VISIBLE
                        rl_down.isClickable = true
                    }
                })

        }
    }

    /**
     * Works like downLoadFile, except that on completion it calls sharemsgALL when type is 2,
     * which shares the freshly saved file. Any other type value only downloads. An existing file
     * is marked done without being shared.
     */
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        FileName: String,
        videoThumb: String,
        caption: String,
        type: Int
    ) {
        val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val file = File(appNameFolder, FileName)
        if (file.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false
        } else {
            // This file is the one captured by the completion callback for the media scan.
            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val file = File(appNameFolder, FileName)
            AndroidNetworking.download(
                videoThumb,
                appNameFolder.absolutePath,
                FileName
            )
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(object : DownloadProgressListener {
                    // The progress handling matches downLoadFile, including the 0f result when
                    // totalBytes is not positive.
                    override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        mContext!!.runOnUiThread {
                            val progress = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toFloat() else 0f

                                video_prog.setText(Math.round(progress).toString())
                                video_prog.setProgress(progress)
                                KRT_DpNotificationK(mContext!!, progress).setNotification()

                        }
                    }
                }).startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {

                        // The version check covers only the scan and broadcast. The view update
                        // and share below run on every API level.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            try {
                                MediaScannerConnection.scanFile(
                                    mContext!!,
                                    arrayOf(file.absolutePath),
                                    null
                                ) { _, _ -> }
                            } catch (e: Exception) {
                            }

                            try {
                                mContext!!.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(
                                            Environment
                                                .getExternalStorageDirectory()
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        // The done state is set on the UI thread before the share intent is
                        // launched.
                        mContext!!.runOnUiThread {
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                            img_dw.visibility = View.GONE
                            rl_down.isClickable = false
                            // share the downloaded file once it is saved
                            if (type == 2) {
                                // FileName is passed both as the name to check and as the name to
                                // download, and videoThumb becomes data1. The file was just
                                // written, so sharemsgALL takes its share branch and does not
                                // download again.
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
                    }

                    // Failure restores the idle state, and no share is attempted.
                    override fun onError(error: ANError) {
                        video_prog.visibility = View.GONE
                        img_done.visibility = View.GONE
                        img_dw.visibility = View.VISIBLE
                        rl_down.isClickable = true
                    }
                })

        }
    }

    /**
     * Shows ll_detail, then after 200 ms shares FileName with the caption text if it exists.
     * Otherwise it downloads data1 as fileName and shares that through downLoadFileAndShare with
     * type 2.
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
        // getLaunchIntentForPackage returns null when the package cannot be launched. Both
        // branches below run the same steps, so the result does not change the behaviour.
        val whatspk = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        val contentShare1 = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd1 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val urlDownload = Utils_KRT(mContext).getsharingurl()
        val dataMessageText = if (caption.isEmpty()) {
            contentShare1 + " " + "\n\n" + urlDownload + "\n\n" + contentAdd1
        } else {
            caption + " \n\n" + contentShare1 + " " + "\n\n" + urlDownload + "\n\n" + contentAdd1
        }
        if (whatspk != null) {
            // The try covers only building the File and posting. The delayed block runs later,
            // outside this try, so exceptions inside it are not caught here.
            try {
                val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
                val desFile = File(folder, FileName)
                // beVisible sets ll_detail to VISIBLE. The finally block hides it again 300 ms
                // after posting, which is 100 ms after the share check runs.
                ll_detail.beVisible()
                val mainHandler1 = Handler()
                // The 200 ms delay postpones the existence check and the share until after
                // ll_detail is shown.
                mainHandler1.postDelayed({
                    if (desFile.exists()) {
                        val desUri = FileProvider.getUriForFile(
                            mContext!!,
                            mContext!!.packageName + ".provider",
                            desFile
                        )
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        // Unlike sharemsgALL, this intent uses the type field and sets no
                        // EXTRA_TITLE.
                        shareIntent.type = type
                        shareIntent.putExtra(Intent.EXTRA_TEXT, dataMessageText)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, desUri)
                        mContext!!.startActivity(shareIntent)
                    } else {
                        // Clearing relativeImage's listener stops repeated taps while the download
                        // runs. linearDownload is made clickable, and downLoadFileAndShare
                        // disables it again once the download completes.
                        relativeImage.setOnClickListener(null)
                        linearDownload.isClickable = true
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
                }, 200)
            }
             catch (e: Exception) {
                // On an exception the hide is posted here and again by finally. Hiding twice
                // leaves ll_detail GONE either way.
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }
            finally {
                // Runs on success and on failure, so ll_detail is always scheduled to disappear
                // after 300 ms.
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }
        } else {
            try {

                val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
                val desFile = File(folder, FileName)
                ll_detail.beVisible()
                // Same flow as the branch above: a 200 ms delay, then share if the file exists, or
                // else download and share.
                Handler().postDelayed({
                    if (desFile.exists()) {
                        val desUri = FileProvider.getUriForFile(
                            mContext!!,
                            mContext!!.packageName + ".provider",
                            desFile
                        )
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.type = type
                        shareIntent.putExtra(Intent.EXTRA_TEXT, dataMessageText)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, desUri)
                        mContext!!.startActivity(shareIntent)
                    } else {
                        relativeImage.setOnClickListener(null)
                        linearDownload.isClickable = true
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
                }, 200)

            }
             catch (e: Exception) {
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }
            finally {
                // finally schedules the hide whether or not setup threw.
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }

        }
    }
}
