/*
 * Reacts to the end of a file download. On error it hides the progress ring, brings back the
 * download icon and shows a failure toast. On success it registers the file with the gallery,
 * swaps the progress ring for a done icon that can't be clicked, then shares the file according to
 * the index it was built with.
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

class StartDownloadAndShareListener2(private val directory: File, private val owner: MyUploadPreviewActivityK__PVCKN, private val index: Int) : DownloadListener {
    override fun onError(error: ANError) {
        this.owner.findViewById<CircleProgressBar_KRT>(com.zenmenix.staatus.R.id.video_prog).visibility = View.GONE
        this.owner.imgViewDownload.visibility = View.VISIBLE
        Toast.makeText(this.owner, "Download failed", Toast.LENGTH_SHORT).show()
    }

    override fun onDownloadComplete() {
        // The path is the download directory plus the owner's current fileName, so fileName must
        // still name the downloaded file when this runs.
        KRT_CommonUtilsK.scanFileRefreshGAllery(File(this.directory.absolutePath, this.owner.fileName).absolutePath, this.owner.activity!!)
        this.owner.findViewById<CircleProgressBar_KRT>(com.zenmenix.staatus.R.id.video_prog).visibility = View.GONE
        this.owner.findViewById<ImageView>(com.zenmenix.staatus.R.id.img_done).visibility = View.VISIBLE
        this.owner.imgViewDownload.visibility = View.GONE
        this.owner.findViewById<ImageView>(com.zenmenix.staatus.R.id.img_done).setClickable(false)
        // index selects the share action that follows the download
        val i = this.index
        // Example: index 1 calls sharemsg, index 2 calls sharemsgALL, and any other value only
        // updates the views.
        if (i != 1) {
            if (i == 2) {
                owner.sharemsgALL(this.owner.fileName, this.owner.caption)
            }
        } else {
            this.owner.sharemsg(this.owner.fileName, this.owner.caption)
        }

    }
}
