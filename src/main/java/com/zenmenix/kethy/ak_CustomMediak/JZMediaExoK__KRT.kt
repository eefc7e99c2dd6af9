package com.zenmenix.kethy.ak_CustomMediak

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * The media engine handed to JzvdStd.setUp. ExoPlayer is not available to this build, so playback
 * goes through the platform MediaPlayer engine that JZVD ships (prepare on its media thread,
 * surface from the texture view, state callbacks back to the player view).
 */
class JZMediaExoK__KRT(jzvd: Jzvd) : JZMediaSystem(jzvd)
