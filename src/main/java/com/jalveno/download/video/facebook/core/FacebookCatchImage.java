/*
 * Builds a one-link MediaModel for a URL on a background AsyncTask and reports it to an
 * OnCatchVideoListener. The listener hears about the start first, then gets the model, or gets the
 * URL as private when the result is null. A shared singleton keeps one task reference, and each
 * new request cancels the previous task first.
 */
package com.jalveno.download.video.facebook.core;

import android.os.AsyncTask;

import com.jalveno.download.video.core.DownloadLink;
import com.jalveno.download.video.core.MediaModel;
import com.jalveno.download.video.core.listener.ICatch;
import com.jalveno.download.video.core.listener.OnCatchVideoListener;
import com.jalveno.download.video.facebook.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

public class FacebookCatchImage implements ICatch {
    private static final String TAG = "FacebookCatchVideo";
    private static FacebookCatchImage instance;
    private getLinkAnsyn getLinkAnsyn;
    public static FacebookCatchImage getInstance() {
        if (instance == null)
            instance = new FacebookCatchImage();
        return instance;
    }

    private static class getLinkAnsyn extends AsyncTask<String, Void, MediaModel> {
        private OnCatchVideoListener listener;
        private String link
                ;
        /**
         * Counts getData calls for this task; once it reaches 3, getData returns null without
         * fetching.
         */
        private int attempt = 0;

        public getLinkAnsyn(OnCatchVideoListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStartCatch();
            }
        }

        @Override
        protected MediaModel doInBackground(String... strings) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the listener
            // hears nothing for it.
            if (isCancelled())
                return null;
            return getData(strings[0]);
        }

        @Override
        protected void onPostExecute(MediaModel data) {
            super.onPostExecute(data);
            // A null result is reported as a private link, using the last URL stored by getData.
            if (listener != null)
                if (data != null)
                    listener.onCatchedLink(data);
                else
                    listener.onPrivateLink(link);
        }

        private MediaModel getData(String _link) {
            try {
                if (attempt < 3) {
                    attempt++;
                    link = _link;
                    return getLinkVideo(_link);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                getData(_link);
            }
            return null;
        }
    }

    /**
     * A model is built even when probing fails: size and the width value stay 0 if Utils throws.
     */
    private static MediaModel getLinkVideo(String link) {
        int size = 0;
        int duration = 0;
        try {
             size = Utils.getVideoSize(link);
            // The width from getRemoteImageWidth is kept in the variable named duration and passed
            // as the third DownloadLink argument.
            duration = Utils.getRemoteImageWidth(link);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<DownloadLink> downloadLinks = new ArrayList<>();
        downloadLinks.add(new DownloadLink(link, size,duration));
        MediaModel data = new MediaModel(String.valueOf(System.currentTimeMillis()), link, downloadLinks, 1, 2);
        // The model's duration is set to 0 here, whatever value was probed above.
        data.setDuration(0);
        // A random int, possibly negative such as "-42", becomes the id, so two models can share
        // one.
        data.setIdVideo("" + new Random().nextInt());
        return data;
    }

    @Override
    public void getVideoDownloadLink(String url, OnCatchVideoListener onCatchVideoListener) {
        // Cancelling with interruption means only the newest request's listener gets a result.
        if (getLinkAnsyn != null) {
            getLinkAnsyn.cancel(true);
            getLinkAnsyn = null;
        }
        getLinkAnsyn = new getLinkAnsyn(onCatchVideoListener);
        // THREAD_POOL_EXECUTOR runs the task in parallel rather than queued behind other
        // AsyncTasks on the default serial executor.
        getLinkAnsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }
}
