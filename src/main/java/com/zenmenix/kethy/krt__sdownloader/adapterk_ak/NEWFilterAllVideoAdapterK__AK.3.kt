/*
 * Saves media into the app's storage folder and shares it from there. downLoadFile fetches a
 * remote file with AndroidNetworking and shows progress on a circular bar and a notification.
 * downLoadFileAndShareBitmap writes a Bitmap as a JPEG, and saveBitmap hands a Bitmap to
 * AK_StorageUtilsK.saveImage. sharemsgALLBitmap sends a saved file through ACTION_SEND; if the
 * file is not there yet, it saves it first and comes back with Case 2. mContext must be set before
 * any of these calls, because every path dereferences it with !!, and kamaoListner, when set,
 * hears kmaijLo just before work starts.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File
import java.io.FileOutputStream


/**
 * The caller passes the row's views into each method, so the methods toggle those views directly.
 * The methods keep no per-row state.
 */
class NEWFilterAllVideoAdapterK__AK() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every method below uses this with !!, so it must be assigned before the first call or a
     * NullPointerException is thrown.
     */
    var mContext: Activity? = null
    private var context: Activity? = null
    /**
     * MIME type for the share intent; while null, sharemsgALLBitmap sends "image/jpeg".
     */
    private var type: String? = null

    private val handler = Handler()
    /**
     * When set, kmaijLo is called right before a download, a bitmap save or a share begins.
     */
    private var kamaoListner: KamaoListaner? = null


    /**
     * Fetches videoThumb into the app-name folder under fileName. The view states show three
     * outcomes: done icon with the row disabled, progress bar while loading, or download icon
     * again after an error.
     */
    fun downLoadFile(
        videoProg: CircleProgressBar_KRT,
        imgDw: ImageView,
        imgDone: ImageView,
        rlDown: LinearLayout,
        fileName: String,
        videoThumb: String,
    ) {
        var progress = 0f
        // A file already saved under this name skips the network entirely and only marks the row
        // done.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
            videoProg.beGone()
            imgDone.beVisible()
            imgDw.beGone()
            rlDown.isClickable = false
        } else {

            // Fired only when a real download is about to start, not for files already on disk.
            kamaoListner?.kmaijLo()

            AndroidNetworking.download(
                videoThumb,
                AK_StorageUtilsK.getAppNameFolder(mContext!!).toString(),
                fileName
            )
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    imgDw.beGone()
                    videoProg.beVisible()
                    imgDone.beGone()


                    mContext!!.runOnUiThread {
                        // Servers that send no length give totalBytes of 0 or -1. Returning here
                        // avoids a division by zero and keeps the bar where it was.
                        if (totalBytes <= 0) return@runOnUiThread
                        // Long division truncates before toFloat, so progress moves in whole
                        // percents. For example, 512000 of 2048000 bytes gives 51200000 / 2048000
                        // = 25, which becomes 25.0.
                        progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                        videoProg.text = Math.round(progress).toString()
                        videoProg.progress = progress
                        // A notification is built and posted on every progress callback, carrying
                        // the same percent as the bar.
                        KRT_DpNotificationK(this.mContext!!, progress).setNotification()
                    }

                }
                .startDownload(object : DownloadListener {
                    // The file is rebuilt from the same folder and name as the download target, so
                    // the gallery scan points at the new file.
                    override fun onDownloadComplete() {
                        val file = File(
                            AK_StorageUtilsK.getAppNameFolder(mContext!!), fileName
                        )

                        videoProg.beGone()
                        imgDone.beVisible()
                        imgDw.beGone()
                        rlDown.isClickable = false
                        KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)

                    }

                    // The row is not made unclickable here, so it stays tappable after a failed
                    // download.
                    override fun onError(anError: ANError) {
                        Logger.e("error--Sam" + anError.errorDetail)
                        videoProg.beGone()
                        imgDone.beGone()
                        imgDw.beVisible()

                    }
                })

        }

    }

    /**
     * No network is used despite the name. bitmap is written as a JPEG at quality 100 into the app
     * folder, and Case then picks a share path: 1 calls sharemsgBitmap, 2 calls sharemsgALLBitmap,
     * and any other value only saves.
     */
    fun downLoadFileAndShareBitmap(
        videoProg: CircleProgressBar_KRT,
        imgDw: ImageView,
        imgDone: ImageView,
        rlDown: LinearLayout,
        fileName: String,
        videoThumb: String,
        caption: String,
        Case: Int,
        bitmap: Bitmap?,
        rtlPlay: RelativeLayout,
        llDetail: RelativeLayout,
        relativeImage: RelativeLayout,

        ) {
        val path = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val savedFile = File(path, fileName)
        val exists = savedFile.exists()
        // An existing file only marks the row done, and neither share method is called in this
        // branch.
        if (exists) {
            videoProg.setVisibility(View.GONE)
            imgDone.setVisibility(View.VISIBLE)
            imgDw.setVisibility(View.GONE)
            rlDown.setClickable(false)

        } else {
            // Any exception, including a null bitmap hitting !!, lands in the empty catch below,
            // leaving the views as they were and skipping the share.
            try {
                val myDir = AK_StorageUtilsK.getAppNameFolder(mContext!!)
                if (!myDir.exists()) {
                    myDir.mkdirs()
                }
                val file = File(myDir, fileName)
                if (file.exists()) file.delete()
                // use closes the stream even if compress throws, so the file handle is not left
                // open.
                FileOutputStream(file).use { out ->
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                // The scan runs after the stream is closed, so the gallery sees the finished JPEG.
                KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                videoProg.setVisibility(View.GONE)
                imgDone.setVisibility(View.VISIBLE)
                imgDw.setVisibility(View.GONE)
                rlDown.setClickable(false)

                //Call common function here

                when (Case) {
                    1 -> sharemsgBitmap(
                        fileName,
                        videoProg,
                        imgDw,
                        imgDone,
                        rlDown,
                        fileName,
                        videoThumb,
                        caption,
                        rtlPlay,
                        llDetail,
                        relativeImage
                    )

                    // fileName is passed both as the title and as the name. Re-entering
                    // sharemsgALLBitmap therefore finds the file just written and shares it
                    // instead of saving again.
                    2 -> sharemsgALLBitmap(
                        fileName,
                        videoProg,
                        imgDw,
                        imgDone,
                        rlDown,
                        fileName,
                        videoThumb,
                        caption,
                        rtlPlay,
                        llDetail,
                        relativeImage
                    )
                }
            } catch (e: Exception) {
            }


        }

    }


    /**
     * Builds the share text, shows llDetail, and after 200 ms captures relativeImage. It shares
     * the saved file if present and otherwise saves the captured bitmap through
     * downLoadFileAndShareBitmap with Case 2.
     */
    fun sharemsgALLBitmap(
        fileTitle: String,
        videoProg: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        imgDone: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtlPlay: RelativeLayout,
        llDetail: RelativeLayout,
        relativeImage: RelativeLayout,
        ) {


        val appText = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val addText = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val shareUrl = Utils_KRT(mContext).getsharingurl()
        var str: String
        // With an empty caption the text is appText, the share URL and addText, each block split
        // by blank lines. A caption of "hi" is put in front, followed by " \n\n" and then the same
        // three blocks.
        if (caption.isEmpty()) {
            str = appText + " \n\n" + shareUrl + "\n\n" + addText
        } else {
            str = caption + " \n\n" + appText + " \n\n" + shareUrl + "\n\n" + addText
        }


        try {
            val path = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val media = File(path, fileTitle)
            // llDetail is made visible before the capture so that it is laid out and drawn into
            // relativeImage's bitmap.
            llDetail.beVisible()
            // The 200 ms delay gives the newly visible llDetail a layout pass before getBitmap
            // reads the view's width and height.
            Handler().postDelayed(
                {
                    llDetail.setDrawingCacheEnabled(true)
                    // The bitmap is captured on both branches but is only used when the file is
                    // missing.
                    val bitmap = getBitmap(relativeImage)
                    llDetail.setDrawingCacheEnabled(false)
                    if (media.exists()) {
                        val data: Uri
                        kamaoListner?.kmaijLo()
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider declared in the manifest or getUriForFile throws.
                        data = FileProvider.getUriForFile(
                            mContext!!, mContext!!.getPackageName() + ".provider", media
                        )
                        val feedIntent = Intent()
                        feedIntent.setAction(Intent.ACTION_SEND)
                        feedIntent.setType(type ?: "image/jpeg")
                        feedIntent.putExtra(Intent.EXTRA_TEXT, str)
                        feedIntent.putExtra(
                            Intent.EXTRA_TITLE,
                            mContext!!.resources.getString(com.hbb20.R.string.app_name)
                        )
                        feedIntent.putExtra(Intent.EXTRA_STREAM, data)
                        mContext!!.startActivity(feedIntent)
                    } else {
                        // Case 2 makes the save path call this method again, and since the file
                        // then exists, the second pass shares rather than looping.
                        downLoadFileAndShareBitmap(
                            videoProg,
                            imgViewDownload,
                            imgDone,
                            linearDownload,
                            fileName,
                            data1,
                            caption,
                            2,
                            bitmap,
                            rtlPlay,
                            llDetail,
                            relativeImage
                        )
                    }

                },
                200
            )
        } catch (e: Exception) {
            // This runs only if building the file path throws; the finally block below posts the
            // same hide as well.
            Handler().postDelayed(
                {
                    llDetail.beGone()
                },
                300
            )
        } finally {
            // At 300 ms this hide is queued after the 200 ms capture, so llDetail stays visible
            // long enough to be drawn into the bitmap.
            Handler().postDelayed(
                {
                   llDetail.beGone()
                },
                300
            )

        }
    }

    /**
     * Checks for fileName under external storage plus a folder named by the app_name string, and
     * saves through AK_StorageUtilsK.saveImage if it is absent. From TIRAMISU on, no runtime
     * permission is checked; older releases need WRITE_EXTERNAL_STORAGE first.
     */
    fun saveBitmap(
        videoProg: CircleProgressBar_KRT,
        imgDw: ImageView,
        imgDone: ImageView,
        rlDown: LinearLayout,
        fileName: String,
        videoThumb: String,
        relativeImage: RelativeLayout,
        bitmap: Bitmap
    ) {
        val path: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            path = Environment.getExternalStorageDirectory().toString() + "/" + mContext!!.resources.getString(
                com.hbb20.R.string.app_name
            )
            val savedImageFile = File(path, fileName)
            val exists = savedImageFile.exists()
            if (exists) {
                videoProg.setVisibility(View.GONE)
                imgDone.setVisibility(View.VISIBLE)
                imgDw.setVisibility(View.GONE)
                rlDown.setClickable(false)
            } else {
                kamaoListner?.kmaijLo()
                imgDw.setVisibility(View.GONE)
                videoProg.setVisibility(View.VISIBLE)
                imgDone.setVisibility(View.GONE)
                // The finally block marks the row done whether or not saveImage threw, because the
                // catch is empty.
                try {
                    AK_StorageUtilsK.saveImage(mContext!!, fileName, bitmap)
                } catch (e: Exception) {
                } finally {
                    videoProg.setVisibility(View.GONE)
                    imgDone.setVisibility(View.VISIBLE)
                    imgDw.setVisibility(View.GONE)
                    rlDown.setClickable(false)
                }
            }
        } else {
            val permissionCheck = ContextCompat.checkSelfPermission(
                mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Without the permission, the method only requests it with request code 1 and returns
            // without saving, so the caller must call again after it is granted.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    mContext!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
            } else {
                path = Environment.getExternalStorageDirectory().toString() + "/" + mContext!!.resources.getString(
                    com.hbb20.R.string.app_name
                )
                val savedImageFile = File(path, fileName)
                val exists = savedImageFile.exists()
                if (exists) {
                    videoProg.setVisibility(View.GONE)
                    imgDone.setVisibility(View.VISIBLE)
                    imgDw.setVisibility(View.GONE)
                    rlDown.setClickable(false)
                } else {
                    kamaoListner?.kmaijLo()
                    imgDw.setVisibility(View.GONE)
                    videoProg.setVisibility(View.VISIBLE)
                    imgDone.setVisibility(View.GONE)
                    try {
                        AK_StorageUtilsK.saveImage(mContext!!, fileName, bitmap)
                    } catch (e: Exception) {
                    } finally {
                        videoProg.setVisibility(View.GONE)
                        imgDone.setVisibility(View.VISIBLE)
                        imgDw.setVisibility(View.GONE)
                        rlDown.setClickable(false)
                    }
                }
            }
        }
    }

    /**
     * The view must already be laid out, because a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    fun getBitmap(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        // Painting the background or white first keeps transparent parts of the view from coming
        // out transparent in the bitmap.
        if (bgDrawable != null) //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas) else  //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }




    /**
     * Callback owned by the host, set through kamaoListner.
     */
    interface KamaoListaner {

        fun kmaijLoYR(type: String, shareText: String, apkURI: Uri, mContext: Context)

        /**
         * Called with no arguments just before saving, downloading or sharing begins.
         */
        fun kmaijLo()

    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE through Dexter using mContext as the activity. onSameThread
     * delivers the listener callbacks on the calling thread.
     */
    private fun requestMultiplePermissions(identify: Int) {
        Dexter.withActivity(mContext).withPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest?>?, token: PermissionToken?
            ) {
                // Continuing the token lets the system permission dialog appear without showing
                // any rationale screen first.
                token?.continuePermissionRequest()
            }
        }).withErrorListener { error ->

        }.onSameThread().check()
    }
}
