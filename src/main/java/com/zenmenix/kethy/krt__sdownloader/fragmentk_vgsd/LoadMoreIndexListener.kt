/*
 * Requests the next page from the fragment on each load-more callback.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

/**
 * Loads more posts for pagination.
 */
class LoadMoreIndexListener(
    private val fragment: KRT__TabPopularFeedFaragmentK
) : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {

    override fun onLoadMore() {
        // The work is deferred with recycler_view.post, so the index increment and loadMore run
        // after this callback returns.
        KRT__TabPopularFeedFaragmentK.recycler_view.post {
            fragment.index += 1
            fragment.loadMore(fragment.index)
        }
    }
}
