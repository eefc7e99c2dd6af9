/*
 * Starts playback in the owner fragment 200 ms after being invoked. It does so only when the
 * fragment is visible, autoplay is on and videos are not set to open on a separate screen.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.os.Handler

internal class PlayVideoAfterAdAction : () -> Unit {
    private var owner: VideoFragmentK__PVCKN? = null

    constructor(owner: VideoFragmentK__PVCKN?) {
        this.owner = owner
    }

    override fun invoke() {
        if (owner!!.mIsFragmentVisible) {
            if (owner!!.mConfig.autoplayVideos) {
                if (!owner!!.mConfig.openVideosOnSeparateScreen) {
                    // The three flags are checked when invoke runs, not when playVideo fires
                    // later. Handler() binds to the calling thread's looper.
                    Handler().postDelayed({ owner!!.playVideo() }, 200)
                }
            }
        }
    }
}
