/*
 * When the ad-close callback fires, asks the adapter to preview the video for the stored item and
 * list position.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoOnlyAdCloseListener(private val adapter: PVCKN__MyUploadRedirectAdapterK, private val actionHelp: KRT_ActionHelpK, private val position: Int) : WadmobCloseEvent__AK {
    override fun setAdmobCloseEvent() {
        adapter.privewVideo(actionHelp, position)
    }

}
