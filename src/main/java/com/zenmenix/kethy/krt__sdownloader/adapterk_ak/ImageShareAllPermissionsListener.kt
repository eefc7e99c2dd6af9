/*
 * Shares one image row once all requested permissions are granted. Dexter calls this listener with
 * the permission report. When every permission in it is granted, the listener passes the file
 * name, the item's data and caption, and the row's progress, download, done, play, detail and
 * image views to the adapter's sharemsgALLBitmap. Each instance is tied to one holder, so the
 * share updates that same row.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageShareAllPermissionsListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val fileName: String,
    private val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // fileName is passed twice, as the first and the sixth argument, and actionHelp
                // supplies both data and caption.
                adapter.sharemsgALLBitmap(
                    fileName,
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    fileName,
                    actionHelp.data,
                    actionHelp.caption,
                    holder.rtl_play,
                    holder.ll_detail,
                    holder.relativeImage
                )
            }
        }
        report.isAnyPermissionPermanentlyDenied()
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // No rationale is shown; continuing lets the system permission dialog go ahead for the
        // pending request.
        token.continuePermissionRequest()
    }
}
