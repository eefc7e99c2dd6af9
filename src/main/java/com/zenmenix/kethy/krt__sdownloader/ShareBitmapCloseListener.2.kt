/*
 * Opens the held share intent from the owner's activity once the ad close callback runs; the
 * owner's activity must be non-null then, or the !! throws.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK

class ShareBitmapCloseListener2(private val owner: MyUploadPreviewActivityK__PVCKN, private val shareIntent: Intent?) : WadmobCloseEvent__AK {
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
