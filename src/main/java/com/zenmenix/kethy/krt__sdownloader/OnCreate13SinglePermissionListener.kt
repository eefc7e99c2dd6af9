/*
 * Runs sharemsgALL on the owner with its file name and caption when the Dexter report says every
 * requested permission was granted; denied requests are dropped silently.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class OnCreate13SinglePermissionListener(private val owner: MyUploadPreviewActivityK__PVCKN) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            this.owner.sharemsgALL(this.owner.fileName, this.owner.caption)
        }
    }

    /**
     * No rationale is shown; the token just resumes the request.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
