package com.zenmenix.staatus.ak_Apps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenmenix.staatus.Models_pvckn.VGSD_SaveDataModel;
import com.zenmenix.staatus.R;
import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.EnumSet;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * A service downloader: execute(link) fetches the pasted page with Jsoup behind a progress dialog,
 * finds the media address, queues it with UtilsDownloder__KRT.startDownload and reports the
 * download id to the delegate. Services without their own page reading use the shared extraction
 * of onPostExecute.
 */
public abstract class Base_AK extends AsyncTask<String, Void, Document> {
    /** Services whose pages may carry a picture instead of a video. */
    private static final EnumSet<Services_VGSD> IMAGE_SERVICES = EnumSet.of(Services_VGSD.INSTAGRAM,
            Services_VGSD.TUMBLR, Services_VGSD.Pinterest, Services_VGSD.Flickr);

    protected Context mainContext;
    protected AsyncResponse_KRT delegate;
    protected String videoUrl = "";
    protected Document roposoDoc;
    protected ProgressDialog progressDialog;
    private final Services_VGSD service;

    public Base_AK(Context mainContext, AsyncResponse_KRT delegate) {
        this(mainContext, delegate, null);
    }

    /** service names the folder and file name of the shared extraction. */
    protected Base_AK(Context mainContext, AsyncResponse_KRT delegate, Services_VGSD service) {
        this.mainContext = mainContext;
        this.delegate = delegate;
        this.service = service;
        progressDialog = new ProgressDialog(mainContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    /** The pasted page, or null when it cannot be fetched. */
    @Override
    protected Document doInBackground(String... strings) {
        try {
            roposoDoc = Jsoup.connect(strings[0].trim()).get();
        } catch (IOException | IllegalArgumentException e) {
            roposoDoc = null;
        }
        return roposoDoc;
    }

    /**
     * Shared extraction: the page's video meta tags, then (image services) og:image, then the
     * first video or source element's address.
     */
    @Override
    protected void onPostExecute(Document doc) {
        try {
            videoUrl = meta(doc, "og:video", "og:video:url", "og:video:secure_url", "twitter:player:stream");
            String extension = ".mp4";
            if (videoUrl.isEmpty() && IMAGE_SERVICES.contains(service)) {
                videoUrl = meta(doc, "og:image");
                extension = ".jpg";
            }
            if (videoUrl.isEmpty()) {
                extension = ".mp4";
                Element video = doc.selectFirst("video[src], video source[src]");
                if (video != null) videoUrl = video.absUrl("src");
            }
            if (videoUrl.isEmpty()) {
                DownloadFailed();
                return;
            }
            VGSD_SaveDataModel model = UtilsDownloder__KRT.GetServicesModel(service, mainContext);
            String fileName = model.getName().replace(" ", "") + "_" + System.currentTimeMillis() + extension;
            long downloadID = UtilsDownloder__KRT.startDownload(videoUrl, model.getRootPath(), mainContext, fileName);
            progressDialog.dismiss();
            Toasty.success(mainContext, mainContext.getResources().getString(R.string.downloadstarted), Toast.LENGTH_SHORT, true).show();
            delegate.processFinish(downloadID);
        } catch (Exception e) {
            DownloadFailed();
        }
    }

    /** Absolute address in the first meta tag (property or name) of the given names, or "". */
    private static String meta(Document doc, String... names) {
        for (String name : names) {
            Element tag = doc.selectFirst("meta[property=\"" + name + "\"], meta[name=\"" + name + "\"]");
            if (tag != null && !tag.absUrl("content").isEmpty()) {
                return tag.absUrl("content");
            }
        }
        return "";
    }

    protected void DownloadFailed() {
        progressDialog.dismiss();
        Toasty.error(mainContext, "Download failed", Toast.LENGTH_SHORT, true).show();
    }
}
