package com.jalveno.download.video.core;

/** One downloadable address of a caught media item, with its size in bytes and its duration. */
public class DownloadLink {
    private final String link;
    private final int size;
    private final int duration;

    public DownloadLink(String link, int size, int duration) {
        this.link = link;
        this.size = size;
        this.duration = duration;
    }
}
