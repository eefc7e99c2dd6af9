/*
 * Download callback with no follow-up share. Failure hides the progress ring, shows the download
 * icon again and shows a toast. Success scans the saved file into the gallery and replaces the
 * progress ring with a done icon that can't be clicked.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import java.io.File

class StartDownloadListener2(private val directory: File, private val owner: MyUploadPreviewActivityK__PVCKN) : DownloadListener {
    override fun onError(error: ANError) {
        this.owner.findViewById<CircleProgressBar_KRT>(com.zenmenix.staatus.R.id.video_prog).visibility = View.GONE
        this.owner.imgViewDownload.visibility = View.VISIBLE
        Toast.makeText(this.owner, "Download failed", Toast.LENGTH_SHORT).show()
    }

    override fun onDownloadComplete() {
        // Builds the path from the directory and the owner's fileName at completion time, so
        // fileName must not change while the download runs.
        KRT_CommonUtilsK.scanFileRefreshGAllery(File(this.directory.absolutePath, this.owner.fileName).absolutePath, this.owner.activity!!)
        this.owner.findViewById<CircleProgressBar_KRT>(com.zenmenix.staatus.R.id.video_prog).visibility = View.GONE
        this.owner.findViewById<ImageView>(com.zenmenix.staatus.R.id.img_done).visibility = View.VISIBLE
        this.owner.imgViewDownload.visibility = View.GONE
        this.owner.findViewById<ImageView>(com.zenmenix.staatus.R.id.img_done).setClickable(false)


    }
}
