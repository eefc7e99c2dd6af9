/*
 * Paging callback that logs a tag, then posts to the recycler view so the activity's page index is
 * incremented and passed to loadMore later on the main thread; index 2 loads 3.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.staatus.R

internal class CategoryLoadMoreListener5(private val activity: KRT__TagCategoryActivityK) : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {

    override fun onLoadMore() {

        Log.e("LOAAAA", "FFFFFFFFFFFF")

        activity.findViewById<RecyclerView>(R.id.recycler_view).post {

            ++activity.index
            activity.loadMore(activity.index)
        }
    }
}
