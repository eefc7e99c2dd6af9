package com.zenmenix.goblins.winterfaces__pvckn;

/**
 * Outcome of a native ad request. Screens override either pair: setNativeSuccess/setNativeFailed,
 * or onAdLoaded/onAdFailed, which the first pair forwards to by default.
 */
public interface PVCKN__WNativeAdListener {
    default void setNativeSuccess() {
        onAdLoaded();
    }

    default void setNativeFailed() {
        onAdFailed();
    }

    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }
}
