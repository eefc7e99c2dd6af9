/*
 * Button handler for a common dialog: the positive button dismisses it, while the negative button
 * does nothing and leaves it open.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class ShowAlertDialogClickListener(private val commonDialog: AK_CommonDialogK) : AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {
    }

}
