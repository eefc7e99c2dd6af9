package com.zenmenix.goblins.winterfaces__pvckn;

/**
 * What a screen does once an ad is out of the way. setAdmobCloseEvent runs when an interstitial
 * closes or could not be shown, so the screen carries on; setSuccess/setFailed report whether the
 * ad loaded, and most screens keep these defaults.
 */
public interface WadmobCloseEvent__AK {
    void setAdmobCloseEvent();

    default void setFailed() {
    }

    default void setSuccess() {
    }
}
