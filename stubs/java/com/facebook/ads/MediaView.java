// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): an ad never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The media area of a native ad; it stays empty. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
