// Small replacement for Fast Android Networking (android-networking, not served by Maven Central): download result callback.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
