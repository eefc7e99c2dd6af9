package com.jalveno.download.video.core.listener;

/** Finds the downloadable address behind a page link and reports it to the listener. */
public interface ICatch {
    void getVideoDownloadLink(String url, OnCatchVideoListener onCatchVideoListener);
}
