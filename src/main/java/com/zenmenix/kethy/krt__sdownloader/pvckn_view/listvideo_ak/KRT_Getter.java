/*
 * Exposes the child lookups and the first and last visible positions of a list container, so code
 * can walk the visible items without depending on one concrete view class.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn_view.listvideo_ak;

import android.view.View;

public interface KRT_Getter {

    View getChildAt(int index);

    int getChildCount();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int indexOfChild(View child);
}
