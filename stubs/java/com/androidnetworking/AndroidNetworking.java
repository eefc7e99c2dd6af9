// Small replacement for Fast Android Networking (android-networking, not served by Maven Central): file downloads over OkHttp.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads run on a background pool; every callback is delivered on the main thread. */
public class AndroidNetworking {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Set<DownloadRequest> RUNNING = ConcurrentHashMap.newKeySet();

    public static DownloadBuilder download(String url, String dirPath, String fileName) {
        return new DownloadBuilder(url, dirPath, fileName);
    }

    /** Stops every running download; a stopped download reports nothing and leaves no file. */
    public static void forceCancelAll() {
        for (DownloadRequest request : RUNNING) request.cancel();
    }

    /** Stops the running downloads built with this tag, as forceCancelAll does. */
    public static void cancel(Object tag) {
        for (DownloadRequest request : RUNNING) if (tag != null && tag.equals(request.tag)) request.cancel();
    }

    public static class DownloadBuilder {
        private final String url, dirPath, fileName;
        private OkHttpClient client;
        private Object tag;

        DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** The tag that cancel(tag) stops this download by. */
        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /** All downloads share one pool, so the priority does not change their order. */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public DownloadRequest build() {
            // Without setOkHttpClient each download builds its own OkHttpClient, so no connection
            // pool or cache is shared between downloads, unlike the library, which uses one shared
            // client by default.
            return new DownloadRequest(client != null ? client : new OkHttpClient(), url, new File(dirPath, fileName), tag);
        }
    }

    public static class DownloadRequest {
        private final OkHttpClient client;
        private final String url;
        private final File target;
        private final Object tag;
        private DownloadProgressListener progressListener;
        private volatile boolean cancelled;
        private volatile Call call;

        DownloadRequest(OkHttpClient client, String url, File target, Object tag) {
            this.client = client;
            this.url = url;
            this.target = target;
            this.tag = tag;
        }

        public DownloadRequest setDownloadProgressListener(DownloadProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public void startDownload(DownloadListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            RUNNING.add(this);
            POOL.execute(() -> {
                try {
                    fetch(main);
                    main.post(listener::onDownloadComplete);
                } catch (Exception e) {
                    target.delete();
                    if (!cancelled) {
                        // The error detail here is the exception's message, such as "HTTP 404 for
                        // " plus the URL, unlike the library, whose detail is a fixed constant
                        // such as connectionError or responseFromServerError.
                        ANError error = new ANError(e.getMessage() != null ? e.getMessage() : e.toString(), e);
                        main.post(() -> listener.onError(error));
                    }
                } finally {
                    RUNNING.remove(this);
                }
            });
        }

        private void fetch(Handler main) throws IOException {
            call = client.newCall(new Request.Builder().url(url).build());
            if (cancelled) throw new IOException("cancelled");
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
                ResponseBody body = response.body();
                long total = body.contentLength();
                File dir = target.getParentFile();
                if (dir != null) dir.mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    long lastStep = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (cancelled) throw new IOException("cancelled");
                        out.write(buffer, 0, n);
                        done += n;
                        // One report per whole percent (per 64 KiB when the length is unknown).
                        long step = total > 0 ? done * 100 / total : done >> 16;
                        DownloadProgressListener progress = progressListener;
                        if (progress != null && step != lastStep) {
                            lastStep = step;
                            long bytes = done;
                            main.post(() -> progress.onProgress(bytes, total));
                        }
                    }
                }
            }
        }

        void cancel() {
            cancelled = true;
            Call running = call;
            if (running != null) running.cancel();
        }
    }
}
