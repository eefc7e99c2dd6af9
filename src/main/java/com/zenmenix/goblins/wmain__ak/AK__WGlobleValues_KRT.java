package com.zenmenix.goblins.wmain__ak;

/** Ad-pacing counters shared by every screen for the life of the process. */
public class AK__WGlobleValues_KRT {
    public static final AK__WGlobleValues_KRT instance = new AK__WGlobleValues_KRT();

    public int adLoadCount;
    public int playpauseclickCount;
    public int exitDialogCountCount;
    public int videoLikeDislikeCountCount;
    public int numberOfShareButtonCount;
    public int numberOfWatchVideoButtonCount;
}
