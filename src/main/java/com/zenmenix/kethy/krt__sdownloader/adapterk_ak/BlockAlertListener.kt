/*
 * Confirmation handler for blocking a post's uploader. On confirm it dismisses the dialog, records
 * the uploader id through CommonK__AK.setBlockedUser, and then passes the row position captured at
 * construction to the adapter's hataoListner. On cancel it only dismisses the dialog.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.content.Context
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK

class BlockAlertListener (
    private val commonDialog: AK_CommonDialogK,
    private val context: Context?,
    private val actionHelp: KRT_ActionHelpK,
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val position: Int
) :
    AK_CommonDialogK.OnButtonClick {
    override fun onPositiveButtonClick() {
        //YES PRESSED
        commonDialog.dismiss()
        //ADD UPLOADER ID TO BLOCKED USERS
        CommonK__AK.setBlockedUser(context, actionHelp.uploadedBy.toString())

        // The listener is optional: when it is unset, the block is still stored but no row
        // callback runs.
        if (adapter.hataoListner != null) adapter.hataoListner!!.hataoF(position)
    }

    override fun onNegativeButtonClick() {
        // NO PRESSED dismiss dialog
        commonDialog.dismiss()
    }
}
