/*
 * Download listener that, on success, registers the saved file with the gallery, switches the
 * progress UI to its done state, and then shares the file in the way chosen by choice. On failure,
 * it restores the download button, shows a toast, and shares nothing.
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

class AK_AllPreviewNotificationActivityKStartDownloadAndShare2(
    val file: File,
    private val owner: AK_AllPreviewNotificationActivityK, private val choice:Int
) : DownloadListener {

    override fun onDownloadComplete() {
        // The saved path joins file, used as the directory, with the owner's fileName.
        val f= File(file.absolutePath,owner.fileName)
        KRT_CommonUtilsK.scanFileRefreshGAllery(f.absolutePath,owner.activity!!)
        owner.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility= View.GONE
        owner.findViewById<ImageView>(R.id.img_done).visibility= View.VISIBLE
        owner.imgViewDownload.visibility= View.GONE
        owner.findViewById<ImageView>(R.id.img_done).isClickable=false
        // Sharing happens only after the rescan request and UI update. Choice 1 uses sharemsg and
        // choice 2 uses sharemsgALL, both with the owner's current fileName and caption. Any other
        // value only updates the UI.
        when (choice) {
            1 -> {
                owner.sharemsg(owner.fileName, owner.caption)
            }
            2 -> {
                owner.sharemsgALL(owner.fileName, owner.caption)
            }
        }
    }

    override fun onError(anError: ANError) {
        // The progress UI is cleared so the download can be tried again, and the user is told.
        owner.findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility= View.GONE
        owner.imgViewDownload.visibility= View.VISIBLE
        // Unlike the view changes above, this toast needs the owner's activity to be non-null.
        Toast.makeText(owner.activity!!, "Download failed", Toast.LENGTH_SHORT).show()
    }
}
