/*
 * Downloads a Mitron video by scraping its web page. A link on the API host is first rewritten to
 * the matching web video page, and doInBackground fetches that page into the shared roposoDoc
 * field. onPostExecute then pulls props.pageProps.video.videoUrl from the page's __NEXT_DATA__
 * JSON, starts the download and passes its id to the delegate. Any exception, such as one from a
 * missing script or key, calls DownloadFailed.
 */
package com.zenmenix.staatus.ak_Apps;

import android.content.Context;
import android.widget.Toast;

import com.zenmenix.staatus.R;
import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Mitron_AK extends Base_AK {
    public Mitron_AK(Context mainContext, AsyncResponse_KRT delegate) {super(mainContext, delegate);}

    @Override
    protected Document doInBackground(String... strings) {
        try {
            String UrlLink = strings[0];

            // API links carry the video id after the last '='
            if (UrlLink.contains("api.mitron.tv") ){
                String[] vs= UrlLink.split("=");
                    UrlLink="https://web.mitron.tv/video/"+vs[vs.length -1];


            }else{
            UrlLink = strings[0];

            }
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
            // Only the last matching script is read. If there is none, last() returns null and the
            // exception it causes goes to the catch.
            String json = roposoDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
            if (!json.equals("")) {
                JSONObject data = new JSONObject(json);
                // String.valueOf turns a JSON value into text, so videoUrl is never null after
                // this line.
                videoUrl = String.valueOf(data.getJSONObject("props").getJSONObject("pageProps").getJSONObject("video").get("videoUrl"));
                // An empty videoUrl ends the method with neither a download nor a DownloadFailed
                // call.
                if (!videoUrl.equals("") && videoUrl != null) {
                    String finalDownloadedFileName = mainContext.getResources().getString(R.string.Mitron_Suffix)+System.currentTimeMillis() + ".mp4";

                    long downloadID = UtilsDownloder__KRT.startDownload(videoUrl, UtilsDownloder__KRT.RootDirectoryMitron, mainContext, finalDownloadedFileName);
                    progressDialog.hide();
                    Toasty.success(mainContext, mainContext.getResources().getString(R.string.downloadstarted), Toast.LENGTH_SHORT, true).show();
                    delegate.processFinish(downloadID);
                }

            } else {
                DownloadFailed();
            }
        } catch (Exception e) {
            DownloadFailed();
        }
    }
}
