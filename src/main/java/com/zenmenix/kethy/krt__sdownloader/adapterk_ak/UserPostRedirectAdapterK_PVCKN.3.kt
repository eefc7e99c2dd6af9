package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File

class UserPostRedirectAdapterK_PVCKN(
    val mContext: Activity?,
    private var kamaoListner: KamaoListaner?,
    private var type: String?,
    private val handler: Handler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface KamaoListaner {
        fun kmaijLo()
    }


    fun sharemsgTALL(
        data: String,
        caption: String
    ) {
        // The listener is notified before the share sheet opens.
        kamaoListner?.kmaijLo()
        // mContext!! throws if the adapter was built with a null Activity.
        val dailyStatus = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val dailyStatusAdd = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        var shareTxt = Utils_KRT(mContext).getsharingurl()
        // An empty caption is left out; otherwise it leads the text, followed by the data, the
        // status line, the sharing URL and the closing line.
        shareTxt = if (caption.equals("")) {
            data + " \n\n" + dailyStatus + "\n\n" + shareTxt + "\n\n" + dailyStatusAdd
        } else {
            caption + " \n\n" + data + " \n\n" + dailyStatus + "\n\n" + shareTxt + "\n\n" + dailyStatusAdd
        }


        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // The MIME type comes from the constructor; a null type leaves the intent untyped.
        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareTxt )
        shareIntent.putExtra(Intent.EXTRA_TITLE, mContext.resources.getString(com.hbb20.R.string.app_name))
        mContext.startActivity(shareIntent)


    }


    fun sharemsgALL(
        FileName: String, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
    ) {

        val dailyStatus = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val dailyStatusAdd = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        var shareTxt = Utils_KRT(mContext).getsharingurl()
        shareTxt = if (caption.equals("")) {
            dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd
        } else {
            caption + " \n\n" + dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd
        }


        // Only the AK_StorageUtilsK app folder is checked here, not the external-storage path used
        // by downLoadFileAndShare.
        val newFile = File(AK_StorageUtilsK.getAppNameFolder(mContext), FileName)


        if (newFile.exists()) {
            kamaoListner?.kmaijLo()
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under its configured paths, or getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                mContext,
                mContext.packageName + ".provider",
                newFile
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext.resources.getString(com.hbb20.R.string.app_name)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            mContext.startActivity(shareIntent)
        } else {
            // A missing file is fetched first; data1 serves as the download URL, and 2 is passed
            // on as fromRes.
            downLoadFileAndShare(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1, caption, 2
            )
        }

    }


    fun downLoadFile(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout,
        FileName: String,
        videoThumb: String
    ) {

        var progress: Float = 0f
        // An existing file shows the done state and disables the row instead of downloading again.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, mContext!!)) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false
        } else {

            kamaoListner?.kmaijLo()

            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext)
            // Both download methods use the tag "downloadTest", so cancelling by that tag stops
            // either kind.
            AndroidNetworking.download(
                videoThumb,
                appNameFolder.absolutePath,
                FileName,
            ).setTag("downloadTest").setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM).build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.beGone()
                    video_prog.beVisible()
                    img_done.beGone()
                    mContext.runOnUiThread {
                        // Long division truncates before toFloat, so 1,234 of 5,000 bytes gives
                        // 24.0, not 24.68; the bar moves in whole percents.
                        progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                        video_prog.setText(Math.round(progress).toString())
                        video_prog.setProgress(progress)
                        // A new notification object is built on every progress callback.
                        KRT_DpNotificationK(mContext, progress).setNotification()
                    }
                }.startDownload(
                    DownLoadFileListener(
                        appNameFolder,
                        FileName,
                        this,
                        video_prog,
                        img_done,
                        img_dw,
                        rl_down
                    )
                )


        }
    }


    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout,
        FileName: String,
        videoThumb: String,
        caption: String,
        fromRes: Int
    ) {

        var progress: Float = 0f
        val externalStorage = Environment.getExternalStorageDirectory().toString()
        val presentationDir = "$externalStorage/" + mContext!!.resources.getString(com.hbb20.R.string.app_name)
        val sdcardPres = File(presentationDir, FileName)

        // Existence is checked under the external storage root plus app_name, while the download
        // below writes to AK_StorageUtilsK.getAppNameFolder.
        if (sdcardPres.exists()) {


            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false

        } else {

            AndroidNetworking.download(
                videoThumb,
                AK_StorageUtilsK.getAppNameFolder(mContext).absolutePath,
                FileName,
            ).setTag("downloadTest").setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM).build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.visibility = View.GONE
                    video_prog.visibility = View.VISIBLE
                    img_done.visibility = View.GONE
                    mContext.runOnUiThread {
                        progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                        video_prog.setText(Math.round(progress).toString())
                        video_prog.setProgress(progress)
                        KRT_DpNotificationK(mContext, progress).setNotification()
                    }
                }.startDownload(
                    DownLoadFileAndShareListener(
                        video_prog,
                        img_done,
                        img_dw,
                        rl_down,
                        fromRes,
                        this,
                        FileName,
                        videoThumb,
                        caption
                    )
                )


        }
    }

    fun dialogDownloadShare(
        context: Context?,
        title: String,
        message: String,
        status: Boolean?,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String
    ) {
        val cancelTitleTemp = context!!.getString(R.string.cancel)
        val okTitleTemp = context.getString(R.string.download_share)
        val dialog = AK_CommonDialogK(
            context,
            title,
            message,
            cancelTitleTemp,
            okTitleTemp,
            false,
            false,
            true
        )
        // Window features have to be set before the content is, so this stays ahead of show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(
            DialogDownloadShareListener(
                dialog,
                this,
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1, caption
            )
        )
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

    }

    fun sharemsgBitmap(
        FileName: String, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout,
        fileName: String, data1: String, caption: String,
        rtl_play: RelativeLayout,
        ll_detail: RelativeLayout,
        relativeImage: RelativeLayout
    ) {


        val launchIntent: Intent? = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        val dailyStatus = mContext.getString(R.string.download_app_status_daily) + "\n"
        val dailyStatusAdd = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        var shareTxt = Utils_KRT(mContext).getsharingurl()
        shareTxt = if (caption.equals("")) {
            dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd
        } else
            caption + " \n\n" + dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd


        try {
            // The file is looked up in a different folder depending on whether WhatsApp is installed
            if (launchIntent != null) {

                // With WhatsApp installed, the file is taken from the AK_StorageUtilsK app folder.
                val newFile1 = File(AK_StorageUtilsK.getAppNameFolder(mContext), FileName)

                ll_detail.beVisible()

                // The no-argument Handler binds to the current thread's Looper, so this must run
                // on a looper thread such as the main thread; it shadows the constructor's
                // handler.
                val handler = Handler()

                // Runs 200 ms after ll_detail is made visible, from the looper of the calling
                // thread.
                handler.postDelayed(
                    ShareBitmapDelayedA(
                        ll_detail,
                        this, relativeImage,
                        newFile1,
                        shareTxt,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        data1,
                        caption,
                        rtl_play
                    ), 200
                )

            } else {

                // Without WhatsApp, the file is taken from the external storage root plus
                // app_name.
                val externalStorage = Environment.getExternalStorageDirectory().toString()
                val presentationDir =
                    "$externalStorage/" + mContext.resources.getString(com.hbb20.R.string.app_name)
                val sdcardPres = File(presentationDir, FileName)

                ll_detail.beVisible()


                val handler = Handler()
                handler.postDelayed(
                    ShareBitmapDelayedB(
                        ll_detail,
                        this, relativeImage,
                        sdcardPres,
                        shareTxt,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        data1,
                        caption,
                        rtl_play
                    ), 200
                )
            }
        } catch (e: Exception) {
            // On failure ll_detail is still hidden after 300 ms.
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        } finally {

            // The finally block always queues this 300 ms hide, which lands after the 200 ms share
            // runnable, so the share runs while ll_detail is still visible.
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }


    }


}
