/*
 * Dexter listener that carries a choice value from the permission request to the owner's
 * startDownload. The download starts only if every requested permission is granted; any denial
 * does nothing. Rationale prompts are skipped by continuing the request.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class AK_AllPreviewNotificationActivityKShareDowCode11(private val owner: AK_AllPreviewNotificationActivityK, private val choice:Int)
    : MultiplePermissionsListener {

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // The choice is fixed when the listener is built, so each request can target a
            // different kind of download.
            owner.startDownload(choice)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        // The request continues without a rationale.
        permissionToken.continuePermissionRequest()
    }
}
