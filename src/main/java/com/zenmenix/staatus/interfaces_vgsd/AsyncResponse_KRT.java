package com.zenmenix.staatus.interfaces_vgsd;

/** Called by a service downloader once its file is queued, with the DownloadManager id. */
public interface AsyncResponse_KRT {
    void processFinish(long output);
}
