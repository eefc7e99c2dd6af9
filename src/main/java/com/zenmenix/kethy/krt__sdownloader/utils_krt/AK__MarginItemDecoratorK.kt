package com.zenmenix.kethy.krt__sdownloader.utils_krt

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even 4dp spacing around each tag chip in the flow-laid tag lists. */
class AK__MarginItemDecoratorK : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val m = (4 * view.resources.displayMetrics.density).toInt()
        outRect.set(m, m, m, m)
    }
}
