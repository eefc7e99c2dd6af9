/*
 * Maps each Services_VGSD constant to a display name, a web link and a download folder, and queues
 * downloads with the platform DownloadManager. GetServicesModel picks the table row by the
 * constant's ordinal, so the row order has to follow the enum order exactly; Validation_PVCKN
 * keeps a marker array indexed the same way. startDownload creates the target folder under the
 * public Downloads directory, then enqueues a request whose destination is a file in that folder.
 */
package com.zenmenix.staatus.pvckn__Utilitys;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.zenmenix.staatus.Models_pvckn.VGSD_SaveDataModel;

import java.io.File;

/**
 * Service descriptions and the DownloadManager hand-off of the paste-a-link downloaders. Folders
 * are paths under the public Downloads folder; the 14 that DownloadingExampleActivity knows are
 * its own folders, so the gallery shows the files of both screens.
 */
public class UtilsDownloder__KRT {
    /**
     * These three folders are public so other code can name them; their table rows reuse the
     * constants, so changing one here also moves that service's downloads.
     */
    public static final String RootDirectoryIMGUR = "TotalVideoDownloader/Imgur";
    public static final String RootDirectoryJosh = "TotalVideoDownloader/Josh";
    public static final String RootDirectoryMitron = "TotalVideoDownloader/Mitron";

    /** Name, web link and folder of each service, one row per Services_VGSD constant in order. */
    private static final String[][] SERVICES = {
            {"Roposo", "https://www.roposo.com", "TotalVideoDownloader/Roposo"},
            {"ShareChat", "https://sharechat.com", "TotalVideoDownloader/ShareChat"},
            {"Facebook", "https://www.facebook.com", "TotalVideoDownloader/Facebook"},
            {"Instagram", "https://www.instagram.com", "TotalVideoDownloader/Insta"},
            {"Twitter", "https://twitter.com", "TotalVideoDownloader/Twitter"},
            {"Vimeo", "https://vimeo.com", "TotalVideoDownloader/Vimeo"},
            {"Chingari", "https://chingari.io", "TotalVideoDownloader/chingari"},
            {"Rizzle", "https://rizzle.tv", "TotalVideoDownloader/rizzle"},
            {"Josh", "https://myjosh.in", RootDirectoryJosh},
            {"Zili", "https://zilivideo.com", "TotalVideoDownloader/Zili"},
            {"Mitron", "https://web.mitron.tv", RootDirectoryMitron},
            {"Trell", "https://trell.co", "TotalVideoDownloader/Trell"},
            {"Dubsmash", "https://dubsmash.com", "TotalVideoDownloader/Dubsmash"},
            {"Triller", "https://triller.co", "TotalVideoDownloader/Triller"},
            {"Bolo Indya", "https://www.boloindya.com", "TotalVideoDownloader/BoloIndya"},
            {"iFunny", "https://ifunny.co", "TotalVideoDownloader/iFunny"},
            {"MediaFire", "https://www.mediafire.com", "TotalVideoDownloader/MediaFire"},
            {"VK", "https://vk.com", "TotalVideoDownloader/VK"},
            {"Vidoza", "https://vidoza.net", "TotalVideoDownloader/Vidoza"},
            {"BitTube", "https://bittube.video", "TotalVideoDownloader/BitTube"},
            {"Funimate", "https://funimate.com", "TotalVideoDownloader/Funimate"},
            {"Byte", "https://byte.co", "TotalVideoDownloader/Byte"},
            {"MX TakaTak", "https://www.mxtakatak.com", "TotalVideoDownloader/MXTakatak"},
            {"FairTok", "https://fairtok.com", "TotalVideoDownloader/FairTok"},
            {"Raask", "https://raask.in", "TotalVideoDownloader/Raask"},
            {"Ojoo", "https://bemate.co", "TotalVideoDownloader/Ojoo"},
            {"Imgur", "https://imgur.com", RootDirectoryIMGUR},
            {"Tumblr", "https://www.tumblr.com", "TotalVideoDownloader/Tumblr"},
            {"IMDb", "https://www.imdb.com", "TotalVideoDownloader/IMDb"},
            {"Pinterest", "https://www.pinterest.com", "TotalVideoDownloader/Pinterest"},
            {"Flickr", "https://www.flickr.com", "TotalVideoDownloader/Flickr"},
            {"Moj", "https://mojapp.in", "TotalVideoDownloader/MOJ"},
            {"Google Drive", "https://drive.google.com", "TotalVideoDownloader/GDrive"},
    };

    public static VGSD_SaveDataModel GetServicesModel(Services_VGSD service, Context context) {
        String[] row = SERVICES[service.ordinal()];
        return new VGSD_SaveDataModel(service, row[0], row[1],
                ContextCompat.getDrawable(context, android.R.drawable.ic_media_play), row[2]);
    }

    /**
     * Queues url in the platform DownloadManager as rootDirectory/fileName under Downloads and
     * returns the download id.
     */
    public static long startDownload(String url, String rootDirectory, Context context, String fileName) {
        // mkdirs creates any missing parents and leaves an existing folder as is; for example
        // startDownload(url, RootDirectoryJosh, context, "a.mp4") writes to
        // Downloads/TotalVideoDownloader/Josh/a.mp4.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), rootDirectory);
        dir.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        // enqueue returns as soon as the request is queued, well before the file is complete; the
        // id identifies the download to DownloadManager afterwards.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
