package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base of the pager page transformers: a page is reset to its plain state, then the subclass's
 * onTransform moves it for its position.
 */
public abstract class ABaseTransformerK__AK implements ViewPager2.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setTranslationX(0);
        page.setTranslationY(0);
        page.setAlpha(1f);
        onTransform(page, position);
    }

    /** Returns val, raised to min when it is lower. */
    protected static float min(float val, float min) {
        return val < min ? min : val;
    }
}
