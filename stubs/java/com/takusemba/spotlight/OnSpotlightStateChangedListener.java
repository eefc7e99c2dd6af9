// Small replacement for Spotlight (com.takusemba.spotlight): start/end callbacks.
package com.takusemba.spotlight;

public interface OnSpotlightStateChangedListener {
    void onStarted();

    void onEnded();
}
