/*
 * Removes the entry at a position from the fragment's shared getdata list, tells the fragment's
 * adapter about the removal and the shifted rows, and logs it.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import com.orhanobut.logger.Logger
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

/**
 * Handles item removed from adapter in the list and logs it.
 */
class ItemRemovedLogListener(
    private val fragment: KRT__TabPopularFeedFaragmentK
) : NEWFilterAllVideoAdapterK__AK.HataoListaner {

    override fun hataoF(position: Int) {
        KRT__TabPopularFeedFaragmentK.getdata.removeAt(position)
        fragment.videoAdapter!!.notifyItemRemoved(position)
        fragment.videoAdapter!!.notifyItemChanged(position)
        // The size is read after removeAt, so with 10 items left and position 4 the range covers 6
        // rows.
        fragment.videoAdapter!!.notifyItemRangeChanged(position, KRT__TabPopularFeedFaragmentK.getdata.size - position)
        Logger.e("ayu ho!!!!")
    }
}
