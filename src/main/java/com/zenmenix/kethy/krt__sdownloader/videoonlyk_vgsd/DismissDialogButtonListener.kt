/*
 * Closes the wrapped dialog when its positive button is pressed; the negative button does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class DismissDialogButtonListener(private val commonDialog: AK_CommonDialogK) :
    AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {}
}
