package com.zenmenix.goblins.wmain__ak.main_asr;

import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;

/**
 * The ad helper of the start hub and feed adapters; it requests and shows interstitials the same
 * way as WAdsGlobalClassEveryTime_KRT (setAdShowDialog, showIntrestrialAds).
 */
public class AdsGlobalClassEveryTime_ASR extends WAdsGlobalClassEveryTime_KRT {
}
