/*
 * Once every requested permission is granted, this listener passes the bitmap captured at
 * construction and the owner's fileName to setWallpaperMy. If the bitmap is null, it shows a short
 * toast instead. A denial does nothing, and rationale prompts are skipped by continuing the
 * request.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.graphics.Bitmap
import android.widget.Toast
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class AK_AllPreviewNotificationActivityKMainData4OnResourceReady111(
    private val bitmap: Bitmap?,
    private val owner: AK_AllPreviewNotificationActivityK
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // The bitmap is fixed when the listener is created, and it is checked only after
            // permission is granted, so a null bitmap still leads to the permission prompt first.
            if (bitmap != null) {
                owner.setWallpaperMy(bitmap,owner.fileName)
            }
            else {
                Toast.makeText(owner.activity, "Try after sometime", Toast.LENGTH_SHORT)
                    .show()
            }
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
