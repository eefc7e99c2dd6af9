/*
 * Handles a download that has no sharing step. On success it builds the saved path, passes it to
 * the gallery scan helper, swaps the progress indicator for the done icon and cancels the app's
 * notifications. On failure it logs the error and brings back the download icon. Its only state is
 * the views, folder, file name and owner given to the constructor, and none of them is reassigned.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import java.io.File

class DownLoadFileListenerA(
    file: File,
    fileName: String,
    owner: VideoFragmentK__PVCKN,
    videoProg: CircleProgressBar_KRT,
    imgDone: ImageView,
    imgDw: ImageView,
    rlDown: LinearLayout
) : DownloadListener {
    private val videoProg: CircleProgressBar_KRT
    private val imgDw: ImageView
    private val imgDone: ImageView
    private val rlDown: LinearLayout
    private val file: File
    private val fileName: String
    private val owner: VideoFragmentK__PVCKN
    override fun onDownloadComplete() {
        // The path is the folder file joined with fileName, for example /storage/Videos plus
        // a.mp4.
        val locFile = File(file.absolutePath, fileName)
        val videoUrl = locFile.absolutePath
        // The fragment may already be detached when the download finishes; nothing is done then.
        val activity = owner.activity ?: return
        KRT_CommonUtilsK.scanFileRefreshGAllery(videoUrl, activity)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        rlDown.isClickable = false
        // cancelAll removes every notification this app has posted, not just one tied to this
        // download.
        NotificationManagerCompat.from(activity).cancelAll()
    }

    override fun onError(error: ANError) {
        // The error and its stack trace go to the debug log only, and no message reaches the user.
        Log.d("ERROR ====> ", "====>", error)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        rlDown.isClickable = true
    }

    init {
        this.owner = owner
        this.videoProg = videoProg
        this.imgDone = imgDone
        this.imgDw = imgDw
        this.rlDown = rlDown
        this.fileName = fileName
        this.file = file
    }
}
