// Stand-in for youtubedl-android's FFmpeg (com.abdellatif.ffmpeg): there is no ffmpeg binary to unpack, so init just succeeds.
package com.abdellatif.ffmpeg;

import android.content.Context;

public class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();

    public static FFmpeg getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
