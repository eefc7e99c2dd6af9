/*
 * Receives the result of a download started elsewhere. On success it builds the saved file's path,
 * asks the gallery to rescan it, switches the row's indicators from progress to done, blocks
 * further taps, clears the app's notifications, then passes the file to one of the fragment's
 * share methods, picked by type. On failure it restores the download icon, makes the row tappable
 * again and shows a short toast. The views it changes are handed in by the caller, so every change
 * lands on the row that started the download.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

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

internal class DownLoadFileAndShareListener(
    private val file: File,
    private val fileName: String,
    private val fragment: AK_VideoFragmentVideoOnlyK,
    private val videoProg: CircleProgressBar_KRT,
    private val imgDone: ImageView,
    private val imgDw: ImageView,
    private val rlDown: LinearLayout,
    private val type: Int,
    private val videoThumb: String,
    private val caption: String
) : DownloadListener {

    override fun onDownloadComplete() {
        // The field is used as the parent directory and fileName is appended, so a directory /x
        // with a.mp4 gives /x/a.mp4.
        val file = File(file.absolutePath, fileName)
        // A fragment detached before the download ends is left alone: nothing is updated or shared.
        val activity = fragment.activity ?: return
        KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, activity)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        rlDown.isClickable = false
        NotificationManagerCompat.from(activity).cancelAll()
        // A type of 1 goes to sharemsg and 2 goes to sharemsgALL. Any other value stops after the
        // UI update and shares nothing. fileName fills both name arguments.
        when (type) {
            1 -> fragment.sharemsg(
                fileName,
                videoProg,
                imgDw,
                imgDone,
                rlDown,
                fileName,
                videoThumb,
                caption
            )
            2 -> fragment.sharemsgALL(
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
        // Making the row clickable again lets the user start the download once more.
        rlDown.isClickable = true
        Toast.makeText(videoProg.context, "Download failed", Toast.LENGTH_SHORT).show()
    }


}
