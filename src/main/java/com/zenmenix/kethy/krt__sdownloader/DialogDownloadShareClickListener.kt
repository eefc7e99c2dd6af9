/*
 * Button handler for a download-and-share prompt. Either button first dismisses the dialog. The
 * positive button then asks for storage write access, or, if that access is already held, calls
 * the activity's startDownloadAndShare with argument 1.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

internal class DialogDownloadShareClickListener(
    private val commonDialog: AK_CommonDialogK,
    private val previewActivity: KRT_AllPreviewActivityK
) : AK_CommonDialogK.OnButtonClick {

    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
        if (ActivityCompat.checkSelfPermission(
                previewActivity.activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1 tags this request, so the activity can recognise it when its
            // permission-result callback receives the outcome.
            ActivityCompat.requestPermissions(
                previewActivity.activity!!,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        } else {
            previewActivity.startDownloadAndShare(1)
        }
    }

    override fun onNegativeButtonClick() {
        commonDialog.dismiss()
    }
}
