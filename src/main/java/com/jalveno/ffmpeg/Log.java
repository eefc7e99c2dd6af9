package com.jalveno.ffmpeg;

/** Error log of the FFmpeg helpers, written to the platform log. */
class Log {
    private static final String TAG = "FFmpeg";

    static void e(Object msg, Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(msg), throwable);
    }
}
