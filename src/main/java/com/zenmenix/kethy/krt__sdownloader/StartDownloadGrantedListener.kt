/*
 * Dexter permission callback that calls startDownload with the stored index on a full grant and
 * does nothing otherwise.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class StartDownloadGrantedListener(
    private val previewActivity: KRT_AllPreviewActivityK,
    private val index: Int
) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            previewActivity.startDownload(index)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The request goes on to the system prompt without pausing for a rationale.
        token.continuePermissionRequest()
    }
}
