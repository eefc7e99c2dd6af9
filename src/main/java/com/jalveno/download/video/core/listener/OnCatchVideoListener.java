package com.jalveno.download.video.core.listener;

import com.jalveno.download.video.core.MediaModel;

/** Result of an ICatch lookup. */
public interface OnCatchVideoListener {
    void onStartCatch();

    void onCatchedLink(MediaModel mediaModel);

    /** No address could be found for link. */
    void onPrivateLink(String link);
}
