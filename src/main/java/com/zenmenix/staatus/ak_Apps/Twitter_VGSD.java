package com.zenmenix.staatus.ak_Apps;

import android.content.Context;

import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;

/** Downloads the media of a pasted TWITTER link through the shared extraction of Base_AK. */
public class Twitter_VGSD extends Base_AK {
    public Twitter_VGSD(Context mainContext, AsyncResponse_KRT delegate) {
        super(mainContext, delegate, Services_VGSD.TWITTER);
    }
}
