/*
 * Dialog button handler: the positive button dismisses the dialog given at construction, while the
 * negative button runs no code.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class AlertDialogListener (
    private val commonDialog: AK_CommonDialogK
) :
    AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        //YES PRESSED
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {
        // NO PRESSED

    }
}
