/*
 * Relays download state changes and progress to a listener given at construction, and drops each
 * event when that listener is null, so callers never need their own null check.
 */
package com.jalveno.downloader.report.listener;

import com.jalveno.downloader.database.elements.Task;

public class DownloadManagerListenerModerator {

    private DownloadManagerListener downloadManagerListener;

    public DownloadManagerListenerModerator(DownloadManagerListener downloadManagerListener) {
        this.downloadManagerListener = downloadManagerListener;
    }

    public void OnDownloadStateChanged(Task task) {

        if (downloadManagerListener != null) {
            downloadManagerListener.onDownloadStateChanged(task);
        }
    }

    /**
     * Progress values pass through unchanged, with no check or scaling of the percent or the
     * speed.
     */
    public void onDownloadProcess(long id, double downloadPercent, long downloadSpeed) {
        if (downloadManagerListener != null) {
            downloadManagerListener.onDownloadProcess(id, downloadPercent, downloadSpeed);
        }

    }

}
