/*
 * Waits for a Dexter multi-permission check and, only when every requested permission is granted,
 * saves the image card through the adapter. The save is posted 200 ms later, drawing cache is
 * switched on around it, and the detail row is hidden afterwards. Rationale prompts are not shown;
 * the request just continues.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.os.Handler
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.PVCKN__MyUploadRedirectAdapterK.ImageTypeViewHolder
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageSaveAfterPermissionListener(private val holder: ImageTypeViewHolder, private val adapter: PVCKN__MyUploadRedirectAdapterK, private val fileName: String, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // Handler() binds to the calling thread's Looper, so the delayed block runs on that
            // same thread.
            val handler = Handler()
            handler.postDelayed(Runnable {
                holder.ll_detail.setDrawingCacheEnabled(true)
                adapter.saveBitmap(
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    fileName,
                    actionHelp.data,
                    holder.relativeImage,
                    adapter.getBitmap(holder.relativeImage)!!)
                // Drawing cache goes back off only after getBitmap and saveBitmap have both run,
                // then the detail row is hidden.
                holder.ll_detail.setDrawingCacheEnabled(false)
                holder.ll_detail.beGone()
            }, 200)
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

}
