/*
 * Ad close callback that launches the prepared share intent from the activity once the ad closes,
 * so sharing follows the ad.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK

internal class ShareAllBitmapCloseListener(
    private val previewActivity: KRT_AllPreviewActivityK,
    private val shareIntent: Intent
) : WadmobCloseEvent__AK {

    override fun setAdmobCloseEvent() {
        previewActivity.activity!!.startActivity(shareIntent)
    }
}
