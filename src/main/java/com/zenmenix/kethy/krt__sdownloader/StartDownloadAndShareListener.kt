/*
 * Download callback that finishes a download-then-share flow. On completion it finds the file by
 * the activity's fileName inside the given directory and asks the gallery scanner to pick it up.
 * It then swaps the progress view for the done mark and shares according to choice. On failure it
 * restores the download button and shows a toast.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R
import java.io.File

internal class StartDownloadAndShareListener(
    private val directory: File,
    private val previewActivity: KRT_AllPreviewActivityK,
    private val choice: Int
) : DownloadListener {

    override fun onDownloadComplete() {
        // The path is rebuilt from fileName at completion, so fileName must still name the
        // downloaded file at that point.
        val file1 = File(directory.absolutePath, previewActivity.fileName)
        KRT_CommonUtilsK.scanFileRefreshGAllery(
            file1.absolutePath,
            previewActivity.activity!!
        )
        previewActivity.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility = View.GONE
        previewActivity.findViewById<ImageView>(R.id.img_done).visibility = View.VISIBLE
        previewActivity.imgViewDownload.visibility = View.GONE
        previewActivity.findViewById<ImageView>(R.id.img_done).isClickable = false
        // Choice 1 shares through sharemsg and choice 2 through sharemsgALL. Any other value
        // leaves the file downloaded but not shared.
        when (choice) {
            1 -> previewActivity.sharemsg(previewActivity.fileName, previewActivity.caption)
            2 -> previewActivity.sharemsgALL(previewActivity.fileName, previewActivity.caption)
        }
    }

    /**
     * A failed download never shares; progress is hidden, the download button shown again and
     * the user told.
     */
    override fun onError(error: ANError) {
        previewActivity.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility = View.GONE
        previewActivity.imgViewDownload.visibility = View.VISIBLE
        Toast.makeText(previewActivity, "Download failed", Toast.LENGTH_SHORT).show()
    }
}
