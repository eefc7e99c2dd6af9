/*
 * Click callback supplying the clicked View, a font string and an int position.
 */
package com.zenmenix.kethy.wastickers_krt.vgsd_Interface;

import android.view.View;

public interface KRT_OnClickFont {

    public void onFontClick(View view, String Font, int position);
}
