/*
 * Starts one video row's download after the permission check. When Dexter reports that all
 * requested permissions are granted, the listener calls the adapter's downLoadFile with the row's
 * progress, download, done and container views, the file name and the item's dataWatermark. Each
 * instance keeps its own holder, so the download reports progress on the row that asked for it.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoDownloadAllPermissionsListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val holder: NEWFilterAllVideoAdapterK__AK.VideoTypeViewHolder,
    private val fileName: String?,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // fileName may be null here; it is passed on to downLoadFile unchanged.
                adapter.downLoadFile(
                    holder.video_prog, holder.imgViewDownload, holder.img_done,
                    holder.linearDownload, fileName, actionHelp.dataWatermark
                )
            }
        }
        report.isAnyPermissionPermanentlyDenied
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The request continues without a rationale, so the system dialog appears right away.
        token.continuePermissionRequest()
    }
}
