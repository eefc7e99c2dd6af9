package com.zenmenix.staatus.Models_pvckn;

import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;

import java.io.File;

/** One downloader service: its name, its app or web link, logo and download folder. */
public class VGSD_SaveDataModel {
    private final Services_VGSD enmService;
    private final String name;
    private final String serviceLink;
    private final Drawable logoImg;
    private final String rootPath;

    public VGSD_SaveDataModel(Services_VGSD enmService, String name, String serviceLink, Drawable logoImg, String rootPath) {
        this.enmService = enmService;
        this.name = name;
        this.serviceLink = serviceLink;
        this.logoImg = logoImg;
        this.rootPath = rootPath;
    }

    public Services_VGSD getEnmService() {
        return enmService;
    }

    public String getName() {
        return name;
    }

    /** A web address, or an app package name. */
    public String getServiceLink() {
        return serviceLink;
    }

    public Drawable getLogoImg() {
        return logoImg;
    }

    /** The folder under Downloads, as UtilsDownloder__KRT.startDownload takes it. */
    public String getRootPath() {
        return rootPath;
    }

    /** Resolved on each call, so it follows the current external storage. */
    public File getRootDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), rootPath);
    }
}
