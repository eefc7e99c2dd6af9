/*
 * Confirm-delete dialog handler: the positive button closes the dialog, then tells the adapter to
 * delete the held item at its stored position. The negative button only closes the dialog.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class PVCKN_ShowAlertDeleteListener(
    private val commonDialog: AK_CommonDialogK,
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val actionHelp: KRT_ActionHelpK,
    private val position: Int
) : AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
        // This runs after dismiss, so the dialog is already closed when the adapter deletes the
        // item.
        adapter.delete(actionHelp, position)
    }

    override fun onNegativeButtonClick() {
        commonDialog.dismiss()
    }
}
