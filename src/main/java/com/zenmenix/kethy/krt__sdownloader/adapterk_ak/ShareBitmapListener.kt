/*
 * Once Dexter reports that every requested permission is granted, passes a share of the image card
 * to the adapter's sharemsgBitmap. If any permission is denied, nothing is called.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.PVCKN__MyUploadRedirectAdapterK.ImageTypeViewHolder
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ShareBitmapListener(private val adapter: PVCKN__MyUploadRedirectAdapterK, private val fileName: String, private val holder: ImageTypeViewHolder, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // The item's data and caption travel with the holder's views so the adapter can update
            // this card, and fileName is passed both first and sixth.
            adapter.sharemsgBitmap(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption, holder.rtl_play, holder.ll_detail, holder.relativeImage)
        }

    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Skips any rationale and lets the system dialog continue.
        token.continuePermissionRequest()
    }
}
