// Stand-in for youtubedl-android (com.abdellatif.youtubedl_android): a failed request.
package com.abdellatif.youtubedl_android;

public class YoutubeDLException extends Exception {
    public YoutubeDLException(String message) {
        super(message);
    }

    public YoutubeDLException(Throwable cause) {
        super(cause);
    }
}
