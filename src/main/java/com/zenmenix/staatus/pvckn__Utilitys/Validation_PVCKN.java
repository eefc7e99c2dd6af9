package com.zenmenix.staatus.pvckn__Utilitys;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds links in typed or shared text and the service a link belongs to. */
public class Validation_PVCKN {
    private static final Pattern URL = Pattern.compile("(?i)\\bhttps?://\\S+");

    /**
     * Text each service's links contain, one per Services_VGSD constant in order: the paste
     * markers of the download screens.
     */
    private static final String[] MARKERS = {
            "www.roposo.com", "sharechat", "www.facebook.com", "www.instagram.com", "twitter",
            "vimeo", "chingari", "rizzle", "myjosh", "api.zilivideo", "mitron", "trell", "dubsmash",
            "triller", "boloindya", "ifunny", "mediafire", "vk.com", "vidoza", "bittube", "funimate",
            "byte.co", "v.mxtakatak", "fairtok", "raask.in", "bemate.co", "imgur.com", "tumblr.com",
            "imdb.com", "pinterest.com", "flic.kr", "mojapp.in", "drive.google"
    };

    /** Every http(s) link in text, in order. */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher m = URL.matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }

    /** The first service whose marker the link contains, or null. */
    public static Services_VGSD GetServiceByURL(String url, Context context) {
        for (Services_VGSD service : Services_VGSD.values()) {
            if (url.contains(MARKERS[service.ordinal()])) {
                return service;
            }
        }
        return null;
    }
}
