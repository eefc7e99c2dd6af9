/*
 * Dexter listener that starts the owner's download for the index it was built with, but only once
 * every requested permission has been granted.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class ShareDowCode1PermissionListener(private val owner: MyUploadPreviewActivityK__PVCKN, private val index: Int) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted() && multiplePermissionsReport.areAllPermissionsGranted()) {
            // index is fixed at construction, so passing a different value to startDownload needs
            // a new listener.
            this.owner.startDownload(this.index)
        }
        multiplePermissionsReport.isAnyPermissionPermanentlyDenied()
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
