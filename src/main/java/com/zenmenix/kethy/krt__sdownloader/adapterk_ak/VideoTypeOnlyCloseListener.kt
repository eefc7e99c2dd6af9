/*
 * Implements the close-event callback for one video row by calling the adapter's privewVideo with
 * the row's action data and the position captured at construction.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoTypeOnlyCloseListener(private val adapter: UserPostRedirectAdapterK_PVCKN, private val actionHelp: KRT_ActionHelpK, private val position: Int): WadmobCloseEvent__AK {

    override fun setAdmobCloseEvent() {
        adapter.privewVideo(actionHelp, position)
    }
}
