/*
 * Starts the owner's download with the stored index after Dexter reports every requested
 * permission granted; if any is refused, no download begins and no message is shown.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class ShareDowCode3PermissionListener(private val owner: MyUploadPreviewActivityK__PVCKN, private val index: Int) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.owner.startDownload(this.index)
        }
    }

    /**
     * Continues the request without showing a rationale screen first.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
