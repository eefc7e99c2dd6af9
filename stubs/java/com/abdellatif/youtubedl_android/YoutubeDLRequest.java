// Stand-in for youtubedl-android (com.abdellatif.youtubedl_android): a URL plus youtube-dl style options.
package com.abdellatif.youtubedl_android;

import java.util.LinkedHashMap;
import java.util.Map;

public class YoutubeDLRequest {
    final String url;
    final Map<String, String> options = new LinkedHashMap<>();

    public YoutubeDLRequest(String url) {
        this.url = url;
    }

    public YoutubeDLRequest addOption(String name) {
        options.put(name, null);
        return this;
    }

    public YoutubeDLRequest addOption(String name, String value) {
        options.put(name, value);
        return this;
    }
}
