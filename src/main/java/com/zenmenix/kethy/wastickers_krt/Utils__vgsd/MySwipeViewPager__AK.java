/*
 * Both touch entry points of ViewPager are gated on one flag that is read on each event, so
 * setSwipeEnabled takes effect from the next touch.
 */
package com.zenmenix.kethy.wastickers_krt.Utils__vgsd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; then pages change only through setCurrentItem.
 */
public class MySwipeViewPager__AK extends ViewPager {
    private boolean swipeEnabled = true;

    public MySwipeViewPager__AK(Context context) {
        super(context);
    }

    public MySwipeViewPager__AK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled, && skips super entirely, so the pager neither intercepts nor
        // starts a drag and its children receive the touches.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
