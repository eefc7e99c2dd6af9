/*
 * Native-ad listener whose success and failure callbacks are both empty, so neither ad outcome
 * triggers any action.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener

class AK_AllPreviewNotificationActivityKOnCreate2:PVCKN__WNativeAdListener{
    override fun setNativeSuccess() {
    }

    override fun setNativeFailed() {
    }
}
