/*
 * Single-action alert handler: the positive button closes the dialog, and the negative button does
 * nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class PVCKN_ShowAlertListener(private val commonDialog: AK_CommonDialogK) : AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {
    }
}
