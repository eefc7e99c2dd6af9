package com.zenmenix.goblins.krt_utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The ad unit ids, the pinning values and the legal/more-apps links that the splash stores from
 * the settings response, kept in their own SharedPreferences file. Unset ids read as null.
 */
@Singleton
public class AK__WMyPreferenceManager {
    static final String PREF_NAME = "goblins_ad_prefs";

    private final SharedPreferences prefs;

    @Inject
    public AK__WMyPreferenceManager(@ApplicationContext Context mcontext) {
        prefs = mcontext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, null);
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Interstitial ad unit id. */
    public String fId() {
        return get("fId");
    }

    public void setfId(String id) {
        put("fId", id);
    }

    /** Native ad unit id. */
    public String nadId() {
        return get("nadId");
    }

    public void setnadId(String id) {
        put("nadId", id);
    }

    /** Rewarded ad unit id. */
    public String rId() {
        return get("rId");
    }

    public void setrId(String id) {
        put("rId", id);
    }

    /** Second interstitial id that the splash preloads. */
    public String openId() {
        return get("openId");
    }

    public void setopenId(String id) {
        put("openId", id);
    }

    public void setAppOPenId(String id) {
        put("appOpenId", id);
    }

    public String getGBannerID() {
        return get("gBannerID");
    }

    public void setGBannerID(String id) {
        put("gBannerID", id);
    }

    /** Whether the splash shows an interstitial before moving on. */
    public boolean splashinterstial() {
        return prefs.getBoolean("splashinterstial", false);
    }

    public void setsplashinterstial(boolean show) {
        prefs.edit().putBoolean("splashinterstial", show).apply();
    }

    public void setSslSha(String sha) {
        put("sslSha", sha);
    }

    public void setSslUrl(String url) {
        put("sslUrl", url);
    }

    public String getPrivacyPolicy() {
        return get("privacyPolicy");
    }

    public void setPrivacyPolicy(String url) {
        put("privacyPolicy", url);
    }

    public String getTermsandCondition() {
        return get("termsandCondition");
    }

    public void setTermsandCondition(String url) {
        put("termsandCondition", url);
    }

    public String getMoreApps() {
        return get("moreApps");
    }

    public void setMoreApps(String url) {
        put("moreApps", url);
    }
}
