/*
 * Dexter permission callback that starts the activity's download for the index given at
 * construction, but only once every requested permission has been granted.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class StartDownloadGrantedCheckedListener(
    private val previewActivity: KRT_AllPreviewActivityK,
    private val index: Int
) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The index is fixed when the listener is built, so a later selection change on
                // the activity does not alter which item is downloaded.
                previewActivity.startDownload(index)
            }
        }
        if (report.isAnyPermissionPermanentlyDenied()) {

        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing lets the system prompt show without a rationale screen.
        token.continuePermissionRequest()
    }
}
