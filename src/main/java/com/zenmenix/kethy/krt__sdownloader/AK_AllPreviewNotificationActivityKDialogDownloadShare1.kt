/*
 * Handles the buttons of a confirmation dialog, and both buttons dismiss it. The positive button
 * starts the owner's download-and-share with choice 1, but only when write access to external
 * storage is already granted. Otherwise it asks for that permission and stops there.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class AK_AllPreviewNotificationActivityKDialogDownloadShare1 (private val commonDialog: AK_CommonDialogK, private val owner: AK_AllPreviewNotificationActivityK):
    AK_CommonDialogK.OnButtonClick{
    override fun onPositiveButtonClick() {
        // The dialog is dismissed before the permission check, so it closes on both paths.
        commonDialog.dismiss()
        if (ActivityCompat.checkSelfPermission(
                owner.activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1 identifies this request in the activity's permission result; the
            // return below means no download starts on this click.
            ActivityCompat.requestPermissions(
                owner.activity!!,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
            return
        }
        owner.startDownloadAndShare(1)
    }

    override fun onNegativeButtonClick() {
        commonDialog.dismiss()
    }


}
