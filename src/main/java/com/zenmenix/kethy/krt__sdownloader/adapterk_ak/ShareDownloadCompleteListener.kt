/*
 * Ends a download that is meant to be shared. On success the file is registered with the gallery,
 * the row is set to its done state, and the file is then passed to sharemsg when shareType is 1 or
 * sharemsgALL when it is 2. Any other shareType, for example 0 or 3, stops after the download and
 * gallery scan. On error no share is attempted; the row becomes downloadable again and a toast
 * appears if a context exists.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT

import java.io.File

class ShareDownloadCompleteListener(
    private val file: File,
    private val fileName: String,
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val videoProg: CircleProgressBar_KRT,
    private val imgDone: ImageView,
    private val imgDw: ImageView,
    private val rlDown: LinearLayout,
    private val shareType: Int,
    private val videoThumb: String,
    private val caption: String
) : DownloadListener {

    override fun onDownloadComplete() {
        // file must be the folder; the full path is that folder joined with fileName.
        val newFile = File(file.absolutePath, fileName)
        KRT_CommonUtilsK.scanFileRefreshGAllery(newFile.absolutePath, adapter.mContext!!)

        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        // The row is marked done before sharing begins, so it stays in that state whatever the
        // share call does.
        rlDown.isClickable = false

        // 1 shares through sharemsg, 2 through sharemsgALL
        if (shareType == 1) {
            // The arguments are passed in this order: file name, progress ring, download icon,
            // done icon, container, file name again, videoThumb, caption.
            adapter.sharemsg(
                fileName,
                videoProg,
                imgDw,
                imgDone,
                rlDown,
                fileName,
                videoThumb,
                caption
            )
        } else if (shareType == 2) {
            adapter.sharemsgALL(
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

    /**
     * These are the same resets as for a plain download failure, with clicks turned back on so the
     * user can try again.
     */
    override fun onError(error: ANError) {
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        rlDown.isClickable = true
        adapter.mContext?.let { Toast.makeText(it, "Download failed", Toast.LENGTH_SHORT).show() }
    }

}
