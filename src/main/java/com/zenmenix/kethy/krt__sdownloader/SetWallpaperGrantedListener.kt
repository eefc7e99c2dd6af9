/*
 * Dexter permission callback that sets the wallpaper once all permissions are granted. Unlike its
 * checked counterpart, it takes a nullable bitmap and shows a short toast when none is available.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.graphics.Bitmap
import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class SetWallpaperGrantedListener(
    private val bitmap: Bitmap?,
    private val previewActivity: KRT_AllPreviewActivityK
) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // A null bitmap means there is nothing to apply yet, so the user is told to try later
            // instead.
            if (bitmap != null) {
                previewActivity.setWallpaperMy(bitmap, previewActivity.fileName)
            } else Toast.makeText(previewActivity.activity, "Try after sometime", Toast.LENGTH_SHORT)
                .show()
        }

    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }
}
