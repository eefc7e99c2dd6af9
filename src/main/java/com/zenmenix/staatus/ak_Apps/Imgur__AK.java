/*
 * Turns an Imgur link into a direct .mp4 address and starts a download of it. doInBackground only
 * rewrites the link into the videoUrl field and returns no document. onPostExecute then reads that
 * field, builds the file name, starts the download and passes its id to the delegate. If any step
 * throws, it calls DownloadFailed.
 */
package com.zenmenix.staatus.ak_Apps;

import android.content.Context;
import android.widget.Toast;

import com.zenmenix.staatus.R;
import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.UtilsDownloder__KRT;

import es.dmoral.toasty.Toasty;

import org.jsoup.nodes.Document;

public class Imgur__AK extends Base_AK {


    public Imgur__AK(Context mainContext, AsyncResponse_KRT delegate) {
        super(mainContext, delegate);

    }

    @Override
    protected Document doInBackground(String... strings) {

        String UrlLink=strings[0];
        UrlLink = UrlLink.replace("\n","");
        UrlLink = UrlLink.replace(" ","");
        String[] videoId= UrlLink.split( "/");
        String vidolink=videoId[videoId.length-1 ];
        videoUrl="https://i.imgur.com/"+vidolink +".mp4";


        return null;
    }


    @Override
    public void onPostExecute(Document roposoDoc) {
        try {
            if (!videoUrl.equals("") && videoUrl != null) {
                // A suffix from resources plus the current millisecond count gives each download a
                // distinct name, as long as the downloads start at different milliseconds.
                String finalDownloadedFileName = mainContext.getResources().getString(R.string.Imgur_Suffix)+System.currentTimeMillis() + ".mp4";

                long downloadID = UtilsDownloder__KRT.startDownload(videoUrl, UtilsDownloder__KRT.RootDirectoryIMGUR, mainContext, finalDownloadedFileName);
                progressDialog.hide();
                Toasty.success(mainContext, mainContext.getResources().getString(R.string.downloadstarted), Toast.LENGTH_SHORT, true).show();
                delegate.processFinish(downloadID);
            } else {
                DownloadFailed();
            }
        }catch (Exception e){
            DownloadFailed();
        }

    }
}
