/*
 * Stores a ready share Intent and starts it once setAdmobCloseEvent is invoked, using the owner's
 * activity, which must still be set when the call arrives.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK

class AK_AllPreviewNotificationActivityKShareMsgBitmap21(private val owner: AK_AllPreviewNotificationActivityK, private val shareIntent: Intent) :
    WadmobCloseEvent__AK {
    override fun setAdmobCloseEvent() {
        owner.activity!!.startActivity(shareIntent)
    }
}
