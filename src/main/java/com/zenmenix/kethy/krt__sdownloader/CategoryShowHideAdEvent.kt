/*
 * Ad-close callback whose handler does nothing when the ad closes.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK

class CategoryShowHideAdEvent : WadmobCloseEvent__AK {

    override fun setAdmobCloseEvent() {

    }
}
