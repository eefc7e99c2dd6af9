/*
 * Dexter multi-permission listener that calls the adapter's sharemsgALL for one video-type row
 * once every requested permission is granted. It passes the holder's progress, download, done and
 * layout views with the item's dataWatermark and caption. The same fileName fills both the first
 * and the sixth argument.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoTypeBindData91(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val fileName: String,
    private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // If any permission is denied, sharemsgALL is never called.
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                adapter.sharemsgALL(
                    fileName,
                    holder.video_prog, holder.imgViewDownload,
                    holder.img_done, holder.linearDownload,
                    fileName, actionHelp.dataWatermark, actionHelp.caption
                )
            }
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            // permanently denied permissions are not handled
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing at once skips any rationale UI and lets Dexter show the system permission
        // prompt.
        token.continuePermissionRequest()
    }
}
