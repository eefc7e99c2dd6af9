/*
 * Adapts the networking library's download progress callback to the fragment, forwarding every
 * onProgress call to DownloadProgressBar with the same views and Ref holders.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.widget.ImageView

import com.androidnetworking.interfaces.DownloadProgressListener
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT

import kotlin.jvm.internal.Ref

class DownloadProgressHandler(val fragment: VideoFragmentK__PVCKN,
    val imageView: ImageView,
    val progressBar: CircleProgressBar_KRT,
    val doneImage: ImageView,
    val downloadedRef: Ref.LongRef,
    val totalRef: Ref.LongRef,
    val state: Ref.ObjectRef<*>
): DownloadProgressListener {
    /**
     * The Ref holders are mutable boxes kept for this listener's lifetime, so anything
     * DownloadProgressBar writes into them is seen again on the next progress call.
     */
    override fun onProgress(bytesDownloaded: Long, totalBytes: Long) {
        fragment.DownloadProgressBar(imageView, progressBar, doneImage, downloadedRef, totalRef, state, bytesDownloaded, totalBytes)
    }

}
