/*
 * Dexter multi-permission listener that calls downLoadFile for one video-type row when all
 * requested permissions are granted. It passes the holder's progress, download, done and layout
 * views, the file name and dataWatermark. A partial or permanent denial triggers nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoTypeBindData73(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeViewHolder,
    private val fileName: String,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            adapter.downLoadFile(
                holder.video_prog, holder.imgViewDownload,
                holder.img_done, holder.linearDownload,
                fileName, actionHelp.dataWatermark
            )
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The rationale step is skipped by continuing the request at once, so the user sees only
        // the system prompt.
        token.continuePermissionRequest()
    }
}
