/*
 * Dialog button handler where a positive click dismisses the given dialog and a negative click
 * leaves it open.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

internal class AlertDialogPositiveListener(
    private val commonDialog: AK_CommonDialogK
) : AK_CommonDialogK.OnButtonClick {

    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
    }

    override fun onNegativeButtonClick() {

    }
}
