package com.zenmenix.goblins.model_ak;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class startAnimation {
    /** The "tada" attention effect: a quick shrink, then a wobbling grow, then back to rest. */
    public static AnimatorSet Tada(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f));
        return set;
    }
}
