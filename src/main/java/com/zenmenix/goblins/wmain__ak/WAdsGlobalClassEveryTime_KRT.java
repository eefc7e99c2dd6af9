package com.zenmenix.goblins.wmain__ak;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener;
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK;

/**
 * Requests AdMob interstitials, banners and natives for a screen. When no ad comes back, the
 * screen is told at once: an interstitial's close event runs as if the ad had been closed, and a
 * banner's or native's container is emptied and hidden.
 */
public class WAdsGlobalClassEveryTime_KRT {
    /** An interstitial preloaded by loadInterstitialAds, used by the next showIntrestrialAds. */
    private static InterstitialAd preloaded;

    /**
     * Would point the "showing ad" dialog at this screen; that dialog only bridges the moment a
     * loaded interstitial opens, and nothing is kept until one has loaded.
     */
    public static void setAdShowDialog(Activity activity) {
    }

    public static void loadInterstitialAds(Activity activity, String adId) {
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                preloaded = interstitialAd;
            }
        });
    }

    public static void loadGoogleNative(Activity activity, String adId, PVCKN__WNativeAdListener listener) {
        loadNative(activity, adId, null, listener);
    }

    public static void loadbanner(Activity activity, String adId, WadmobCloseEvent__AK event) {
        loadBanner(activity, adId, null, event);
    }

    /** Shows an interstitial, then runs event.setAdmobCloseEvent(); without an ad it runs at once. */
    public void showIntrestrialAds(final Activity activity, final WadmobCloseEvent__AK event, String adId) {
        InterstitialAd ad = preloaded;
        preloaded = null;
        if (ad != null) {
            show(activity, ad, event);
            return;
        }
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                show(activity, interstitialAd, event);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                event.setFailed();
                event.setAdmobCloseEvent();
            }
        });
    }

    public void showBannerAd(Activity activity, WadmobCloseEvent__AK event, String adId, LinearLayout container) {
        loadBanner(activity, adId, container, event);
    }

    /**
     * Loads a native ad into container; forceReload and layoutType (1 small, 2 medium template)
     * only matter for an ad that fills.
     */
    public void showAndLoadGoogleNative(Activity activity, String adId, FrameLayout container,
                                        boolean forceReload, int layoutType, PVCKN__WNativeAdListener listener) {
        loadNative(activity, adId, container, listener);
    }

    private static void show(Activity activity, InterstitialAd ad, final WadmobCloseEvent__AK event) {
        event.setSuccess();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                event.setAdmobCloseEvent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                event.setAdmobCloseEvent();
            }
        });
        ad.show(activity);
    }

    private static void loadBanner(Activity activity, String adId, final ViewGroup container,
                                   final WadmobCloseEvent__AK event) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(adId);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                hide(container);
                if (event != null) {
                    event.setFailed();
                }
            }
        });
        if (container != null) {
            container.removeAllViews();
            container.addView(banner);
        }
        banner.loadAd(new AdRequest.Builder().build());
    }

    private static void loadNative(Activity activity, String adId, final ViewGroup container,
                                   final PVCKN__WNativeAdListener listener) {
        new AdLoader.Builder(activity, adId)
                .forUnifiedNativeAd(ad -> {
                    if (listener != null) {
                        listener.setNativeSuccess();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        hide(container);
                        if (listener != null) {
                            listener.setNativeFailed();
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void hide(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
