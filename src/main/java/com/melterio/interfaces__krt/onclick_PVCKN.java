/*
 * Callback that receives a tapped view with its list position.
 */
package com.melterio.interfaces__krt;

import android.view.View;

public interface onclick_PVCKN {

    void clickEvent(View v, int pos);
}
