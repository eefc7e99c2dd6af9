/*
 * Native ad listener whose success and failure callbacks both do nothing, so ad results are
 * ignored.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener

class OnCreateNativeAdListener : PVCKN__WNativeAdListener {
    override fun setNativeSuccess() {}

    override fun setNativeFailed() {}
}
