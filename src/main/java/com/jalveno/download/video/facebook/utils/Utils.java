package com.jalveno.download.video.facebook.utils;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Remote media facts read over HTTP. */
public class Utils {
    /** Content length of the file at link, in bytes (-1 when the server does not say). */
    public static int getVideoSize(String link) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        try {
            conn.setRequestMethod("HEAD");
            return conn.getContentLength();
        } finally {
            conn.disconnect();
        }
    }

    /** Pixel width of the image at link (-1 when it is not an image). */
    public static int getRemoteImageWidth(String link) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = conn.getInputStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return options.outWidth;
        } finally {
            conn.disconnect();
        }
    }
}
