/*
 * Holds a share's type, text, URI and context and replays them into callWhatsApp when the ad
 * closes; a null apkURI throws at that call.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.net.Uri
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK

internal class CategoryAdCloseEvent6(private val activity: KRT__TagCategoryActivityK, private val type: String, private val shareText: String, private val apkURI: Uri?, private val mContext: Context) : WadmobCloseEvent__AK {

    override fun setAdmobCloseEvent() {

        activity.callWhatsApp(type, shareText, apkURI!!, mContext)
    }
}
