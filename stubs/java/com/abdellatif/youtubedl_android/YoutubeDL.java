// Stand-in for youtubedl-android (com.abdellatif.youtubedl_android): youtube-dl (Python) cannot run here, so only direct media links are fetched, by plain HTTP GET into the -o file.
package com.abdellatif.youtubedl_android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class YoutubeDL {
    private static final YoutubeDL INSTANCE = new YoutubeDL();

    public static YoutubeDL getInstance() {
        return INSTANCE;
    }

    /** Nothing to unpack, so this always succeeds. */
    public void init(Context context) throws YoutubeDLException {
    }

    public YoutubeDLResponse execute(YoutubeDLRequest request, DownloadProgressCallback callback) throws YoutubeDLException {
        String output = request.options.get("-o");
        // Unlike youtube-dl, which resolves pages on many sites, this stub takes only an http(s)
        // URL answering 200 with a media or octet-stream type, and reads no option but -o.
        if (output == null || !request.url.matches("(?i)https?://.+")) throw new YoutubeDLException("unsupported URL");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            String type = conn.getContentType();
            if (conn.getResponseCode() != 200 || type == null || !type.matches("(?i)(video|audio|image)/.*|application/octet-stream.*")) {
                conn.disconnect();
                throw new YoutubeDLException("unsupported URL");
            }
            long total = conn.getContentLengthLong(), done = 0, start = System.currentTimeMillis();
            // The -o value is a literal path here, not a youtube-dl output template.
            File file = new File(output);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            byte[] buf = new byte[64 * 1024];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (callback != null && total > 0) {
                        float progress = done * 100f / total;
                        double speed = (double) done / Math.max(1, System.currentTimeMillis() - start);
                        long eta = speed > 0 ? (long) ((total - done) / speed / 1000) : 0;
                        callback.onProgressUpdate(progress, eta,
                                String.format(Locale.US, "[download] %5.1f%% of %d bytes ETA %ds", progress, total, eta));
                    }
                }
            }
            if (callback != null) callback.onProgressUpdate(100f, 0, "[download] 100% of " + done + " bytes");
            return new YoutubeDLResponse("[download] Destination: " + file.getAbsolutePath() + "\n[download] 100% of " + done + " bytes");
        } catch (YoutubeDLException e) {
            throw e;
        } catch (Exception e) {
            throw new YoutubeDLException(e);
        }
    }
}
