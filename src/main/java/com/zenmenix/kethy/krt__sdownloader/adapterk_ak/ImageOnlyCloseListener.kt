/*
 * Acts as a WadmobCloseEvent__AK callback. When setAdmobCloseEvent fires, it calls
 * adapter.privewOnly with the post and the row position captured at construction.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

internal class ImageOnlyCloseListener(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val actionHelp: KRT_ActionHelpK,
    private val position: Int
) : WadmobCloseEvent__AK {
    override fun setAdmobCloseEvent() {
        adapter.privewOnly(actionHelp, position)
    }
}
