/*
 * Ad-close callback. When setAdmobCloseEvent fires, it asks the adapter to run privewOnly for the
 * post and the adapter position captured at construction.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeOnlyCloseListener(private val adapter: PVCKN__MyUploadRedirectAdapterK,
                                 private val actionHelp: KRT_ActionHelpK, private val position: Int) : WadmobCloseEvent__AK {
    override fun setAdmobCloseEvent() {
        adapter.privewOnly(actionHelp, position)
    }
}
