/*
 * Requests the next page from the fragment on each load-more callback and logs every call.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.util.Log

import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

/**
 * Loads more posts for pagination, logging each request.
 */
class LoadMoreLogListener(
    private val fragment: KRT__TabPopularFeedFaragmentK
) : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {

    override fun onLoadMore() {
        Log.e("LOAAAA", "FFFFFFFFFFFF")
        // The work is posted to recycler_view's queue, so it runs after this callback returns. For
        // example, index 2 becomes 3 and page 3 is loaded.
        KRT__TabPopularFeedFaragmentK.recycler_view.post {
            fragment.index += 1
            fragment.loadMore(fragment.index)
        }
    }
}
