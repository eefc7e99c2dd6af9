/*
 * Dexter listener for one image row. If the report says every requested permission was granted, it
 * calls the adapter's sharemsgALLBitmap with that row's views and the item's data and caption. If
 * any permission is denied, nothing happens.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageShareGrantedPermissionsListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val fileName: String,
    private val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // The holder's views are passed so the adapter can show progress and completion state
            // on the row that was tapped.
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

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing the token asks the system for the permissions straight away, with no
        // explanation shown first.
        token.continuePermissionRequest()
    }
}
