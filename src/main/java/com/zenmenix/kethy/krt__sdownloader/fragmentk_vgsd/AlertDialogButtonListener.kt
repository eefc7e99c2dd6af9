package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK

/**
 * Alert dialog button clicks: positive dismisses and finishes the activity.
 */
class AlertDialogButtonListener(
    private val commonDialog: AK_CommonDialogK,
    private val fragment: KRT__TabPopularFeedFaragmentK
) : AK_CommonDialogK.OnButtonClick {

    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
        // The dialog is dismissed first so it is no longer showing when its activity finishes.
        fragment.activity!!.finish()
    }

    override fun onNegativeButtonClick() {
        // No-op
    }
}
