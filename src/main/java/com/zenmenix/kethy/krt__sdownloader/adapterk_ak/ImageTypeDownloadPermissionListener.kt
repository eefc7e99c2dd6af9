/*
 * Dexter listener for an image row's download action. After all permissions are granted, it waits
 * 200 ms on a Handler. It then has the adapter turn the row's relativeImage into a bitmap and save
 * it, together with the row's download views, the file name and the post data. The drawing cache
 * of ll_detail is on only during the save; afterwards the cache is turned off and ll_detail is
 * hidden.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.os.Handler
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeDownloadPermissionListener(
    private val holder: PVCKN__MyUploadRedirectAdapterK.ImageTypeViewHolder,
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val fileName: String,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                val handler = Handler()
                // The 200 ms delay runs the capture on the Handler's looper a moment after this
                // callback returns, not inside it.
                handler.postDelayed({
                    holder.ll_detail.isDrawingCacheEnabled = true
                    adapter.saveBitmap(
                        holder.video_prog,
                        holder.imgViewDownload,
                        holder.img_done,
                        holder.linearDownload,
                        fileName,
                        actionHelp.data,
                        holder.relativeImage,
                        adapter.getBitmap(holder.relativeImage)!!
                    )
                    // The cache is switched off only after saveBitmap returns, so the capture
                    // above runs while the cache is on.
                    holder.ll_detail.isDrawingCacheEnabled = false
                    holder.ll_detail.beGone()
                }, 200L)
            }
        }
        if (report.isAnyPermissionPermanentlyDenied) {

        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

}
