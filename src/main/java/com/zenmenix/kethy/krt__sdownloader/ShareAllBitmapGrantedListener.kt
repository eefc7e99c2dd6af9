/*
 * Dexter permission callback that calls the activity's sharemsgALLBitmap with its current fileName
 * and caption once all permissions are granted. A partial grant does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class ShareAllBitmapGrantedListener(private val previewActivity: KRT_AllPreviewActivityK) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            previewActivity.sharemsgALLBitmap(previewActivity.fileName, previewActivity.caption)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // There is no rationale step, so the request goes directly to the system prompt.
        token.continuePermissionRequest()
    }
}
