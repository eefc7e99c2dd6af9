package com.jalveno.downloader.report.listener;

import com.jalveno.downloader.database.elements.Task;

/** Download events forwarded by DownloadManagerListenerModerator. */
public interface DownloadManagerListener {
    void onDownloadStateChanged(Task task);

    void onDownloadProcess(long id, double downloadPercent, long downloadSpeed);
}
