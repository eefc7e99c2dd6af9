package com.zenmenix.goblins.wmain__ak;

/**
 * The ad helper of the status-saver, article and sticker screens; it requests and shows ads the
 * same way as WAdsGlobalClassEveryTime_KRT (setAdShowDialog, loadInterstitialAds,
 * showIntrestrialAds).
 */
public class AK__WAdsGlobalClass extends WAdsGlobalClassEveryTime_KRT {
}
