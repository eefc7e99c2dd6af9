/*
 * Gives each chip 6dp side offsets and 4dp vertical offsets, so neighbouring chips end up 12dp
 * apart horizontally and 8dp vertically.
 */
package com.zenmenix.kethy.krt__sdownloader.utils_krt

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing for the searched-tag chips: 6dp left/right, 4dp top/bottom. */
class MarginItemDecoratorCatsK_VGSD : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = view.resources.displayMetrics.density
        // At density 2.75, 16.5 truncates to 16 px.
        val h = (6 * d).toInt()
        val v = (4 * d).toInt()
        outRect.set(h, v, h, v)
    }
}
