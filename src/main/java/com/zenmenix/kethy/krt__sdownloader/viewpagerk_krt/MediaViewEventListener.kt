/*
 * Logs each playback and fullscreen event of an ad MediaView under the tag FBN, at error level. It
 * changes neither the view nor any app state. Each callback writes exactly one line.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.util.Log
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener

class MediaViewEventListener : MediaViewListener {

    override fun onVolumeChange(mediaView: MediaView, volume: Float) {
        // The volume value reported by the view is only printed, never stored or acted on.
        Log.e("FBN", "MediaViewEvent: Volume $volume")
    }

    override fun onPause(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: Paused")
    }

    override fun onPlay(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: Play")
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: FullscreenBackground")
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: FullscreenForeground")
    }

    override fun onExitFullscreen(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: ExitFullscreen")
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: EnterFullscreen")
    }

    override fun onComplete(mediaView: MediaView) {
        Log.e("FBN", "MediaViewEvent: Completed")
    }

}
