/*
 * Runs a Dexter multi-permission check for sharing an image card and, only when every requested
 * permission is granted, calls the adapter's sharemsgBitmap. The holder's progress, download,
 * done, play, detail and image views are passed with the item's data and caption, so the adapter
 * can update that card.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.PVCKN__MyUploadRedirectAdapterK.ImageTypeViewHolder
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ShareBitmapWithPermanentCheckListener(private val adapter: PVCKN__MyUploadRedirectAdapterK, private val fileName: String, private val holder: ImageTypeViewHolder, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // fileName fills both the first and the sixth argument.
                adapter.sharemsgBitmap(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption, holder.rtl_play, holder.ll_detail, holder.relativeImage)
            }
        }
        if (report.isAnyPermissionPermanentlyDenied) {

        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Continues the request with no rationale UI, so the system dialog shows directly.
        token.continuePermissionRequest()
    }

}
