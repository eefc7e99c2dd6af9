package com.zenmenix.goblins.krt_utils;

import android.app.Activity;

import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass;
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT;
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class WCommon_VGSD {
    private static OkHttpClient client;

    /** Points every ad helper's "showing ad" dialog at the screen that has just come to the front. */
    public static void setUpadDialog(Activity activity) {
        WAdsGlobalClassEveryTime_KRT.setAdShowDialog(activity);
        AK__WAdsGlobalClass.setAdShowDialog(activity);
        AdsGlobalClassEveryTime_ASR.setAdShowDialog(activity);
    }

    /** One shared HTTP/1.1-only client for file downloads (avoids stalled HTTP/2 streams). */
    public static synchronized OkHttpClient protocol() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
        }
        return client;
    }
}
