/*
 * Dismisses the wrapped AK_CommonDialogK when its positive button is clicked, while a negative
 * click does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

class DialogButtonListener(private val commonDialog: AK_CommonDialogK) : AK_CommonDialogK.OnButtonClick{
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {
    }
}
