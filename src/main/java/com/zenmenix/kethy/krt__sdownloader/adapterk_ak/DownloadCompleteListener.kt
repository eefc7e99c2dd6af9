/*
 * Ends the download of one list row. On success the saved file is registered with the gallery, and
 * the row switches from its progress ring to the done icon and stops taking clicks. On error the
 * row returns to its download icon, takes clicks again and shows a short toast. Both callbacks
 * work on the same three views and container that were handed in when the download began.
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

class DownloadCompleteListener(
    private val file: File,
    private val fileName: String,
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val videoProg: CircleProgressBar_KRT,
    private val imgDone: ImageView,
    private val imgDw: ImageView,
    private val rlDown: LinearLayout
) : DownloadListener {

    override fun onDownloadComplete() {
        // The saved path is built by joining the folder in file with fileName, so file has to be
        // the download folder and not the file itself.
        val newFile = File(file.absolutePath, fileName)
        KRT_CommonUtilsK.scanFileRefreshGAllery(newFile.absolutePath, adapter.mContext!!)
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        // With clicks off, a finished row cannot start the same download again.
        rlDown.isClickable = false
    }

    override fun onError(error: ANError) {
        // The progress ring gives way to the download icon, and the row takes clicks again.
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        rlDown.isClickable = true
        // If the adapter no longer has a context, the toast is skipped, but the views above have
        // already been reset.
        adapter.mContext?.let {
            Toast.makeText(it, "Download failed", Toast.LENGTH_SHORT).show()
        }
    }

}
