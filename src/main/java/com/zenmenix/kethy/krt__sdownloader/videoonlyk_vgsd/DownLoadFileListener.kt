/*
 * Receives the result of a download started elsewhere and only updates the UI; nothing is shared.
 * On success it joins the directory and file name, asks the gallery to rescan the file, shows the
 * done icon in place of the progress ring, blocks further taps and clears the app's notifications.
 * On failure it brings back the download icon and makes the row clickable again, with no message
 * to the user.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.NotificationManagerCompat

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT

import java.io.File

internal class DownLoadFileListener(
    private val file: File,
    private val fileName: String,
    private val fragment: AK_VideoFragmentVideoOnlyK,
    private val videoProg: CircleProgressBar_KRT,
    private val imgDone: ImageView,
    private val imgDw: ImageView,
    private val rlDown: LinearLayout
) : DownloadListener {

    override fun onDownloadComplete() {
        // File(parent, child) joins the field's directory path with fileName.
        val file = File(file.absolutePath, fileName)
        // A fragment detached before the download ends is left alone.
        val activity = fragment.activity ?: return
        KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, activity)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        rlDown.isClickable = false
        val notificationManagerCompat =
            NotificationManagerCompat.from(activity)
        notificationManagerCompat.cancelAll()
    }

    /**
     * The error itself is not read, so every failure ends in the same reset.
     */
    override fun onError(error: ANError) {
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        rlDown.isClickable = true
    }


}
