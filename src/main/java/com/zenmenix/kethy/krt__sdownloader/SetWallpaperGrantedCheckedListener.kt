/*
 * Dexter permission callback that sets the given bitmap as wallpaper, through the activity and its
 * current fileName, once every requested permission is granted. Any denial, permanent or not, ends
 * with no action.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.graphics.Bitmap
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class SetWallpaperGrantedCheckedListener(
    private val previewActivity: KRT_AllPreviewActivityK,
    private val bitmap: Bitmap
) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                previewActivity.setWallpaperMy(bitmap, previewActivity.fileName)
            }
        }
        if (report.isAnyPermissionPermanentlyDenied()) {

        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing the request lets the system permission prompt appear without a custom
        // rationale first.
        token.continuePermissionRequest()
    }
}
