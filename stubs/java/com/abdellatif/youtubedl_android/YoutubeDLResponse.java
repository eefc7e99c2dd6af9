// Stand-in for youtubedl-android (com.abdellatif.youtubedl_android): the output of a finished request.
package com.abdellatif.youtubedl_android;

public class YoutubeDLResponse {
    private final String out;

    YoutubeDLResponse(String out) {
        this.out = out;
    }

    public String getOut() {
        return out;
    }
}
