/*
 * Callable with no arguments; it calls fragment.playVideo() after 200 ms, but only when the
 * fragment is visible, autoplay is on and videos open inline.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.os.Handler

internal class AdFailedToLoadPlayAction(
    private val fragment: AK_VideoFragmentVideoOnlyK
) : () -> Unit {
    override fun invoke() {
        if (!fragment.mIsFragmentVisible)
            return

        if (!fragment.mConfig.autoplayVideos)
            return

        if (fragment.mConfig.openVideosOnSeparateScreen)
            return

        Handler().postDelayed({ fragment.playVideo() }, 200)

    }


}
