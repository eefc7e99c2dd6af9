/*
 * Dexter listener for a group of permissions: when the report shows all of them granted, it hands
 * the owner's file name and caption to sharemsg; a partial or permanent denial leads to no action
 * here.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class OnCreate12PermissionListener(private val owner: MyUploadPreviewActivityK__PVCKN) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted() && multiplePermissionsReport.areAllPermissionsGranted()) {
            this.owner.sharemsg(this.owner.fileName, this.owner.caption)
        }
        multiplePermissionsReport.isAnyPermissionPermanentlyDenied()
    }

    /**
     * Lets the system dialog proceed with no custom rationale.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
