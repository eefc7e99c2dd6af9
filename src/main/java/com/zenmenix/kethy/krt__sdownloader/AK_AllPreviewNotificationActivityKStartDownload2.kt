/*
 * Receives the outcome of a file download for the owner screen. On success, it builds the saved
 * file's path, requests a gallery rescan for it, and replaces the progress ring and download
 * button with a done icon. On error, it brings back the download button so the user can try again.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.view.View
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R
import java.io.File
import android.widget.ImageView
import android.widget.Toast

class AK_AllPreviewNotificationActivityKStartDownload2(
    val file: File,
    private val owner: AK_AllPreviewNotificationActivityK
) : DownloadListener {

    override fun onDownloadComplete() {
        // file is used as a directory here; for example, directory /x/Status with fileName a.jpg
        // gives /x/Status/a.jpg.
        val f= File(file.absolutePath,owner.fileName)
        // The rescan is requested before the UI changes, and it needs a non-null activity.
        KRT_CommonUtilsK.scanFileRefreshGAllery(f.absolutePath,owner.activity!!)
        owner.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility= View.GONE
        owner.findViewById<ImageView>(R.id.img_done).visibility= View.VISIBLE
        owner.imgViewDownload.visibility= View.GONE
        // The done icon is shown but made unclickable, so the finished state does not react to
        // taps.
        owner.findViewById<ImageView>(R.id.img_done).isClickable=false
    }

    override fun onError(anError: ANError) {
        // Hides the progress ring and shows the download button again so the user can retry.
        owner.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility= View.GONE
        owner.imgViewDownload.visibility= View.VISIBLE
        owner.activity?.let { Toast.makeText(it, "Download failed", Toast.LENGTH_SHORT).show() }
    }
}
