/*
 * Download callback for a save that does not share. When the file is written, it builds the file's
 * path from the target directory and the file name and passes it to
 * KRT_CommonUtilsK.scanFileRefreshGAllery along with the adapter's context. It then switches the
 * row to its done state. On error it restores the download icon and makes the row clickable again.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import java.io.File

class DownLoadFileListener(
    private val dir: File,
    private val fileName : String,
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val videoProg : CircleProgressBar_KRT,
    private val imgDone : ImageView,
    private val imgDw : ImageView,
    private val rlDown : LinearLayout
) :
    DownloadListener {
    override fun onDownloadComplete() {
        val outPostFile =
            File(
                dir.absolutePath,
                fileName
            )
        // adapter.mContext must be set at this point; otherwise the !! throws before any of the
        // views are updated.
        KRT_CommonUtilsK.scanFileRefreshGAllery(outPostFile.absolutePath, adapter.mContext!!)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        rlDown.isClickable = false
    }

    override fun onError(anError: ANError) {
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        rlDown.isClickable = true
    }
}
