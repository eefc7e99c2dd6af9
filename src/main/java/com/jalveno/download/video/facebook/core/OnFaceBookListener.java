package com.jalveno.download.video.facebook.core;

/** Told the title and address of each page the Facebook WebView loads. */
public interface OnFaceBookListener {
    void onReceiveTitle(String title, String url);
}
