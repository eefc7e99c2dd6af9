/*
 * Finishes a download and then hands the saved file to the owning fragment for sharing. The
 * constructor only stores the target folder, file name, owner fragment, four views, a selector and
 * the share data. onDownloadComplete resolves the saved path, moves the views to the done state
 * and calls one of two share methods on the owner. onError restores the download button so the row
 * can be tapped again.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import java.io.File

class DownLoadFileAndShareListener(
    file: File,
    fileName: String,
    owner: VideoFragmentK__PVCKN,
    videoProg: CircleProgressBar_KRT,
    imgDone: ImageView,
    imgDw: ImageView,
    rlDown: LinearLayout,
    i: Int,
    videoThumb: String,
    caption: String
) : DownloadListener {
    private val videoProg: CircleProgressBar_KRT
    private val imgDw: ImageView
    private val imgDone: ImageView
    private val rlDown: LinearLayout
    private val fileName: String
    private val videoThumb: String
    private val caption: String
    private val i: Int
    private val file: File
    private val owner: VideoFragmentK__PVCKN
    override fun onDownloadComplete() {
        // file is treated as the folder and fileName as the name inside it, so a folder
        // /storage/Videos and a name a.mp4 give the path /storage/Videos/a.mp4.
        val file1 = File(file.absolutePath, fileName)
        val videoUrl = file1.absolutePath

        val activity = owner.activity ?: return
        KRT_CommonUtilsK.scanFileRefreshGAllery(videoUrl, activity)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        // The row stays unclickable after success, and onError is the only place here that makes
        // it clickable again.
        rlDown.isClickable = false
        // A detached fragment returns early. The gallery scan, UI update and
        // notification clear all finish before sharing begins.
        NotificationManagerCompat.from(activity).cancelAll()
        // Only the values 1 and 2 lead to a share call. Any other value of i leaves the file saved
        // and the views updated, but shares nothing.
        when (i) {

            1 -> owner.sharemsg(
                fileName,
                videoProg,
                imgDw,
                imgDone,
                rlDown,
                fileName,
                videoThumb,
                caption
            )
            2 -> owner.sharemsgALL(
                fileName,
                videoProg,
                imgDw,
                imgDone,
                rlDown,
                fileName,
                videoThumb,
                caption
            )
        }
    }

    override fun onError(error: ANError) {
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        rlDown.isClickable = true
        // The toast takes its context from the progress view rather than the owner's activity, so
        // onError never reads the owner.
        Toast.makeText(videoProg.context, "Download failed", Toast.LENGTH_SHORT).show()
    }

    init {
        this.videoProg = videoProg
        this.imgDw = imgDw
        this.imgDone = imgDone
        this.rlDown = rlDown
        this.fileName = fileName
        this.videoThumb = videoThumb
        this.caption = caption
        this.i = i
        this.owner = owner
        this.file = file
    }
}
