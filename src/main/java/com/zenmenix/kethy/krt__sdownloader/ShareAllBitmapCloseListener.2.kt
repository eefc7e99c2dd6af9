/*
 * When the ad close event fires, starts the stored share intent from the owner's activity; success
 * and failure fall through to the interface defaults.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK

class ShareAllBitmapCloseListener2(private val owner: MyUploadPreviewActivityK__PVCKN, private val shareIntent: Intent?) : WadmobCloseEvent__AK {
    override fun setAdmobCloseEvent() {
        this.owner.activity!!.startActivity(this.shareIntent)
    }
    override fun setFailed() {
        super.setFailed()
    }

    override fun setSuccess() {
        super.setSuccess()
    }


}
