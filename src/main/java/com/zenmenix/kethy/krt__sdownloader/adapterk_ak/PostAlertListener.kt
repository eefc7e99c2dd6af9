/*
 * Confirmation handler for hiding a post. On confirm it dismisses the dialog, stores the post's id
 * through CommonK__AK.setHidedPost and passes the row position to the adapter's hataoListner. On
 * cancel it only dismisses the dialog.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.content.Context
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK

class PostAlertListener (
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
        //ADD POST ID TO HIDDEN POSTS
        CommonK__AK.setHidedPost(context, actionHelp.id.toString())
        // If no hataoListner is set, the id is still stored but no row callback happens.
        if (adapter.hataoListner != null) adapter.hataoListner!!.hataoF(position)
    }

    override fun onNegativeButtonClick() {
        // NO PRESSED dismiss dialog
        commonDialog.dismiss()
    }
}
