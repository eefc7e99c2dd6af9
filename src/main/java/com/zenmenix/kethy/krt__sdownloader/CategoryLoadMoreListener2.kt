/*
 * Paging callback: posts to the recycler view so the page index is bumped and loadMore(index) runs
 * in a later main-thread message; index 0 requests page 1.
 */
package com.zenmenix.kethy.krt__sdownloader

import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.staatus.R

internal class CategoryLoadMoreListener2(private val activity: KRT__TagCategoryActivityK) : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {

    override fun onLoadMore() {

        activity.findViewById<RecyclerView>(R.id.recycler_view).post {

            ++activity.index
            activity.loadMore(activity.index)
        }
    }
}
