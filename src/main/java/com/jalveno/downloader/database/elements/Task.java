package com.jalveno.downloader.database.elements;

/** A download task whose state changes are reported to DownloadManagerListener. */
public class Task {
}
