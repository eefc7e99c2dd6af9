// Small replacement for Fast Android Networking (android-networking, not served by Maven Central): download progress callback.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    /** totalBytes is -1 when the server sends no length. */
    void onProgress(long bytesDownloaded, long totalBytes);
}
