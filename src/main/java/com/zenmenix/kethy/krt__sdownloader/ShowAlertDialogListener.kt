/*
 * Dismisses the given common dialog on a positive button click; a negative click does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class ShowAlertDialogListener(private val commonDialog: AK_CommonDialogK) : AK_CommonDialogK.OnButtonClick{
    override fun onNegativeButtonClick() {  }
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }
}
