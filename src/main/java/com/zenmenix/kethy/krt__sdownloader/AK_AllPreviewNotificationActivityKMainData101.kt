/*
 * Dexter listener that shares the owner's current fileName and caption through sharemsg, but only
 * when every requested permission is granted; if any is denied, nothing happens.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class AK_AllPreviewNotificationActivityKMainData101(private val owner: AK_AllPreviewNotificationActivityK) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // fileName and caption are read when the result arrives, not when the listener was
            // built.
            owner. sharemsg(owner.fileName,owner.caption)

        }
    }
    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        // The request goes on without a custom rationale.
        permissionToken.continuePermissionRequest()
    }
}
