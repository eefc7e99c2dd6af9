// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): an ad never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
