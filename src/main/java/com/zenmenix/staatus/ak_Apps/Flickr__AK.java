package com.zenmenix.staatus.ak_Apps;

import android.app.Activity;
import android.content.Context;

import com.zenmenix.staatus.interfaces_vgsd.AsyncResponse_KRT;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;

/**
 * Downloads the media of a pasted Flickr link through the shared extraction of Base_AK. The
 * activity is the calling screen, the same object as mainContext.
 */
public class Flickr__AK extends Base_AK {
    public Flickr__AK(Context mainContext, AsyncResponse_KRT delegate, Activity activity) {
        super(mainContext, delegate, Services_VGSD.Flickr);
    }
}
