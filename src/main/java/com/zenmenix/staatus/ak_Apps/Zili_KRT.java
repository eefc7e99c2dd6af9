package com.zenmenix.staatus.ak_Apps;

import android.app.Activity;
import android.content.Context;

import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;

/**
 * Downloads the media of a pasted Zili link through the shared extraction of Base_AK, started with
 * LoadVideo. The activity is the calling screen, the same object as mainContext.
 */
public class Zili_KRT extends Base_AK {
    public Zili_KRT(Context mainContext, AsyncResponse_KRT delegate, Activity activity) {
        super(mainContext, delegate, Services_VGSD.ZILI);
    }

    public void LoadVideo(String url) {
        execute(url);
    }
}
