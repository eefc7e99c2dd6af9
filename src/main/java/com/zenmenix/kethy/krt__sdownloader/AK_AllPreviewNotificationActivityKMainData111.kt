/*
 * Dexter listener that calls the owner's sharemsgALL with its fileName and caption once all
 * requested permissions are granted; a partial or full denial is ignored.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class AK_AllPreviewNotificationActivityKMainData111(private val owner: AK_AllPreviewNotificationActivityK) :
    MultiplePermissionsListener {


    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // The owner's fields are read at callback time, so later changes to them are what gets
            // shared.
            owner. sharemsgALL(owner.fileName,owner.caption)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        // No rationale is shown; the pending request simply continues.
        permissionToken.continuePermissionRequest()
    }
}
