/*
 * Click callback supplying the clicked View, an Integer id and an int value.
 */
package com.zenmenix.kethy.wastickers_krt.vgsd_Interface;

import android.view.View;

public interface VGSD_OnClickLIstner {
    public void onClick(View view, Integer id, int potion);
}
