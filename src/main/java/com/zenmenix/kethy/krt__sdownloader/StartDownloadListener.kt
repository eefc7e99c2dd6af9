/*
 * Download callback for a plain download with no share step. On completion it points the gallery
 * scanner at the new file in the given directory, hides the progress view and shows the done mark.
 * On failure it restores the download button and shows a toast.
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

internal class StartDownloadListener(
    private val directory: File,
    private val previewActivity: KRT_AllPreviewActivityK
) : DownloadListener {

    override fun onDownloadComplete() {
        // fileName is read at completion, so it must still name the file written into directory.
        val file1 = File(directory.absolutePath, previewActivity.fileName)
        KRT_CommonUtilsK.scanFileRefreshGAllery(
            file1.absolutePath,
            previewActivity.activity!!
        )
        previewActivity.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility = View.GONE
        previewActivity.findViewById<ImageView>(R.id.img_done).visibility = View.VISIBLE
        // With the download button gone and the done mark not clickable, neither view responds to
        // taps after completion.
        previewActivity.imgViewDownload.visibility = View.GONE
        previewActivity.findViewById<ImageView>(R.id.img_done).isClickable = false
    }

    /**
     * Hide progress and show the download button again so the user can retry.
     */
    override fun onError(error: ANError) {
        previewActivity.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility = View.GONE
        previewActivity.imgViewDownload.visibility = View.VISIBLE
        Toast.makeText(previewActivity, "Download failed", Toast.LENGTH_SHORT).show()
    }
}
