/*
 * ViewPager2 page transformer whose transformPage is empty, so pages keep their default position
 * and look at every scroll offset.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.transformersk_ak;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class SimpleTransformationK__AK implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
