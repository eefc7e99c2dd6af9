/*
 * Native ad callback that ignores both success and failure, for callers that must pass some
 * listener.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener

class EmptyNativeAdListener : PVCKN__WNativeAdListener {
    override fun setNativeSuccess() {
        // Ignore
    }

    override fun setNativeFailed() {
        // Ignore
    }
}
