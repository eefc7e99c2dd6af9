/*
 * Dexter multi-permission listener that starts a download for one video-type row once every
 * requested permission is granted. It passes downLoadFile the holder's progress, download, done
 * and layout views, the file name and the item's dataWatermark. If any permission is denied, it
 * does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoTypeBindData71(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeViewHolder,
    private val fileName: String,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The holder's views are read when the grant arrives, not when the listener is
                // built, so whatever the holder holds at that moment is passed.
                adapter.downLoadFile(
                    holder.video_prog, holder.imgViewDownload,
                    holder.img_done, holder.linearDownload,
                    fileName, actionHelp.dataWatermark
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
        // Continuing at once shows no rationale and lets Dexter go straight on to the system
        // permission prompt.
        token.continuePermissionRequest()
    }
}
