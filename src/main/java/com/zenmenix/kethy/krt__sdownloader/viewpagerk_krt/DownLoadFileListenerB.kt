/*
 * Works like the plain download listener but does not stop when the owner fragment has no
 * activity. The views still switch to the done state in that case, and only the two calls that
 * need an activity context are guarded. On failure it logs the error and restores the download
 * button. All of its state comes from the constructor.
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

class DownLoadFileListenerB(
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
        val locFile = File(file.absolutePath, fileName)
        val videoUrl = locFile.absolutePath
        // The gallery scan and notification cleanup are skipped if the fragment has been
        // detached before completion.
        val activity = owner.activity
        // activity is read once, so both guarded calls see the same value even if the fragment
        // detaches in between.
        if (activity != null) KRT_CommonUtilsK.scanFileRefreshGAllery(videoUrl, activity)
        // These updates run whether or not an activity is present, so the row always ends in the
        // done state after a completed download.
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        rlDown.isClickable = false
        if (activity != null) NotificationManagerCompat.from(activity).cancelAll()

    }

    override fun onError(error: ANError) {
        Log.d("ERROR ====> ", "====>", error)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        // Making the row clickable again lets the user start the download once more.
        rlDown.isClickable = true
    }

    init {
        this.videoProg = videoProg
        this.imgDw = imgDw
        this.imgDone = imgDone
        this.rlDown = rlDown
        this.owner = owner
        this.fileName = fileName
        this.file = file
    }
}
