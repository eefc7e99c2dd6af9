// Stand-in for youtubedl-android (com.abdellatif.youtubedl_android): download progress reports.
package com.abdellatif.youtubedl_android;

public interface DownloadProgressCallback {
    void onProgressUpdate(float progress, long etaInSeconds, String line);
}
