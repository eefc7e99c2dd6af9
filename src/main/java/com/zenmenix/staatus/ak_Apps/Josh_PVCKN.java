/*
 * Downloads a Josh video by scraping its web page. doInBackground fetches the page HTML into the
 * shared roposoDoc field. onPostExecute then reads the page's embedded __NEXT_DATA__ JSON and
 * takes the mp4 URL template at props.pageProps.detail.data. It fills in 720 for quality and
 * resolution and starts a download whose id goes to the delegate. A missing document, script or
 * JSON key ends in DownloadFailed.
 */
package com.zenmenix.staatus.ak_Apps;

import android.content.Context;
import android.widget.Toast;

import com.zenmenix.staatus.R;
import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Josh_PVCKN extends Base_AK {
    public Josh_PVCKN(Context mainContext, AsyncResponse_KRT delegate) {super(mainContext, delegate);}

    @Override
    protected Document doInBackground(String... strings) {
        try {
            String UrlLink = strings[0];
            // On IOException or a malformed link the roposoDoc field is returned unchanged.
            roposoDoc = Jsoup.connect(UrlLink).get();


        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return roposoDoc;
    }

    @Override
    public void onPostExecute(Document roposoDoc) {
        try {
            // last() returns null when no such script exists, so a page without it, or a null
            // document, throws NullPointerException here and lands in DownloadFailed.
            String json = roposoDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
            if (!json.equals("")) {
                JSONObject data = new JSONObject(json);
                videoUrl = String.valueOf(data.getJSONObject("props").getJSONObject("pageProps").getJSONObject("detail").getJSONObject("data").get("mp4_url"));
                // Example: '.../v_{quality}_{resolution}.mp4' becomes '.../v_720_720.mp4'. A
                // template without placeholders passes through unchanged.
                videoUrl = videoUrl.replace("{quality}", "720");
                videoUrl = videoUrl.replace("{resolution}", "720");
                // If the JSON holds an empty URL, the method ends with neither a download nor a
                // DownloadFailed call.
                if (!videoUrl.equals("") && videoUrl != null) {
                    String finalDownloadedFileName = mainContext.getResources().getString(R.string.Josh_Suffix)+System.currentTimeMillis() + ".mp4";

                    long downloadID = UtilsDownloder__KRT.startDownload(videoUrl, UtilsDownloder__KRT.RootDirectoryJosh, mainContext, finalDownloadedFileName);
                    progressDialog.hide();
                    Toasty.success(mainContext, mainContext.getResources().getString(R.string.downloadstarted), Toast.LENGTH_SHORT, true).show();
                    delegate.processFinish(downloadID);
                }

            } else {
                DownloadFailed();
            }
        } catch (JSONException | NullPointerException e) {
            DownloadFailed();
        }
    }
}
