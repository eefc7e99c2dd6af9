/*
 * Button handler for a one-action dialog: the positive button dismisses it, while the negative
 * handler is empty and leaves the dialog as it is.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class AK_AllPreviewNotificationActivityKShowAlertDialog1(private val commonDialog: AK_CommonDialogK) :
    AK_CommonDialogK.OnButtonClick {

    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {

    }
}
