/*
 * Answers the adapter's load-more request by posting to the recycler view, so the page fetch runs
 * after the current callback returns rather than inside it.
 */
package com.zenmenix.kethy.krt__sdownloader

import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.UserPostRedirectAdapterK_PVCKN
import com.zenmenix.staatus.R

class GetCategoryLoadMoreListener5(private val host: UserPostActivityK_AK)
    : UserPostRedirectAdapterK_PVCKN.OnLoadMoreListener {

    override fun onLoadMore() {
        host.findViewById<RecyclerView>(R.id.recycler_view).post {
            // Because the index is incremented before the call, each request loads the page after
            // the last one.
            host.index += 1
            host.loadMore(host.index)
        }
    }

}
