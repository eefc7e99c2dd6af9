/*
 * Forwards WebView page-load progress to the OnProgressLoading callback given at construction, and
 * each received page title with the view's current URL to an OnFaceBookListener set later. Both
 * callbacks are null-checked, so either may be absent without error.
 */
package com.jalveno.download.video.facebook.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FaceBookWebChrome extends WebChromeClient {
    private OnProgressLoading loading;
    private OnFaceBookListener listener;

    public void setListener(OnFaceBookListener listener) {
        this.listener = listener;
    }

    public FaceBookWebChrome(OnProgressLoading loading) {
        this.loading = loading;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (loading != null)
            loading.onProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The URL is read from the view when the title arrives, not passed in by WebChromeClient.
        if (listener != null)
            listener.onReceiveTitle(title,view.getUrl());
    }

    public interface OnProgressLoading {
        void onProgress(int progress);
    }
}
