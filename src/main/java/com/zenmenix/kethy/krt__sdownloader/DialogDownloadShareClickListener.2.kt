/*
 * Answers the common dialog's buttons: both dismiss it, and the positive one then asks for storage
 * write permission or, when it is already held, starts the owner's download-and-share.
 */
package com.zenmenix.kethy.krt__sdownloader

import androidx.core.app.ActivityCompat
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class DialogDownloadShareClickListener2(private val commonDialog: AK_CommonDialogK, private val owner: MyUploadPreviewActivityK__PVCKN) : AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value means not granted; request
        // code 1 is what the activity's permission result callback receives.
        if (ActivityCompat.checkSelfPermission(this.owner.activity!!, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this.owner.activity!!, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
        } else {
            this.owner.startDownloadAndShare(2)
        }
    }

    override fun onNegativeButtonClick() {
        commonDialog.dismiss()
    }

}
