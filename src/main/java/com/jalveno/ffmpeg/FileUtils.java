package com.jalveno.ffmpeg;

import android.content.Context;

import java.io.File;

class FileUtils {
    private final static String FFMPEG_FILE_NAME = "ffmpeg";
    private final static String FFPROBE_FILE_NAME = "ffprobe";

    /**
     * Gets the ffmpeg file from the app's native library directory.
     *
     * @param context
     *            the context
     * @return the ffmpeg file
     */
    static File getFFmpeg(Context context) {
        // Only nativeLibraryDir is searched, so the binaries must be installed there with the app.
        // Existence is not checked, so the File may point at nothing.
        File folder = new File(context.getApplicationInfo().nativeLibraryDir);
        return new File(folder, FFMPEG_FILE_NAME);
    }

    /**
     * Gets the ffprobe file from the app's native library directory.
     *
     * @param context
     *            the context
     * @return the ffprobe
     */
    static File getFFprobe(Context context) {
        File folder = new File(context.getApplicationInfo().nativeLibraryDir);
        return new File(folder, FFPROBE_FILE_NAME);
    }

}
