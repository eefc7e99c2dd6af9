/*
 * Dexter multi-permission listener that calls sharemsgALL for one video-type row only when all
 * requested permissions are granted. It passes fileName as both first and sixth argument, the
 * holder's four views, dataWatermark and caption.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoTypeBindData93(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val fileName: String,
    private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // Holder views are read at callback time, so the views passed are whatever this holder
            // holds when the grant arrives.
            adapter.sharemsgALL(
                fileName,
                holder.video_prog, holder.imgViewDownload,
                holder.img_done, holder.linearDownload,
                fileName, actionHelp.dataWatermark, actionHelp.caption
            )
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing immediately means no rationale is shown before the system prompt.
        token.continuePermissionRequest()
    }
}
