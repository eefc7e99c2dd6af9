/*
 * Dexter listener that starts one video row's download when the permission report shows every
 * requested permission granted. It calls the adapter's downLoadFile with the row's progress and
 * download views, the nullable file name and the item's dataWatermark. A denial leaves the row
 * untouched.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoDownloadGrantedPermissionsListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val holder: NEWFilterAllVideoAdapterK__AK.VideoTypeViewHolder,
    private val fileName: String?,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // The holder was captured when the request was built, so the adapter updates the row
            // the user acted on.
            adapter.downLoadFile(
                holder.video_prog, holder.imgViewDownload, holder.img_done,
                holder.linearDownload, fileName, actionHelp.dataWatermark
            )
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // No rationale is shown; the system permission prompt continues.
        token.continuePermissionRequest()
    }
}
