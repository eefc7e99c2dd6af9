/*
 * Dexter listener that shares through the owner's sharemsg using its fileName and caption, but
 * only when every requested permission comes back granted.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class AK_AllPreviewNotificationActivityKMainData71(private val owner: AK_AllPreviewNotificationActivityK) :
    MultiplePermissionsListener{


    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {

        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // The values are taken from the owner when this callback runs.
            owner.sharemsg(owner.fileName,owner.caption)

        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        // A rationale request is answered by continuing the permission request directly.
        permissionToken.continuePermissionRequest()
    }
}
