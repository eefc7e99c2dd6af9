package com.jalveno.download.video.core;

import java.util.ArrayList;

/** A caught media item: its name, page link, download addresses and two kind codes. */
public class MediaModel {
    private final String name;
    private final String link;
    private final ArrayList<DownloadLink> downloadLinks;
    private final int type;
    private final int source;
    private int duration;
    private String idVideo;

    public MediaModel(String name, String link, ArrayList<DownloadLink> downloadLinks, int type, int source) {
        this.name = name;
        this.link = link;
        this.downloadLinks = downloadLinks;
        this.type = type;
        this.source = source;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }
}
