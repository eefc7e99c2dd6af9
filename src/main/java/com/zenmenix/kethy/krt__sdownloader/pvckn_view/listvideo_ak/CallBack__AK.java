/*
 * Three callbacks that each take an item view and its list position: two mark the item active, one
 * while the list is scrolling and one once scrolling has settled, and the third marks it inactive.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn_view.listvideo_ak;

import android.view.View;

public interface CallBack__AK {
    void activeOnScrolled(View view, int position);
    void activeOnScrolling(View view, int position);
    void deactivate(View view, int position);
}
