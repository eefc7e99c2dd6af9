/*
 * Removal callback: the item leaves the static video list, the adapter is notified, and positions
 * from the index to the new end rebind; removing index 2 of 5 rebinds 2.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.orhanobut.logger.Logger
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK

internal class CategoryHataoListener7(private val activity: KRT__TagCategoryActivityK) : NEWFilterAllVideoAdapterK__AK.HataoListaner {

    override fun hataoF(position: Int) {

        KRT__TagCategoryActivityK.getVideoList?.removeAt(position)
        activity.videoAdapter!!.notifyItemRemoved(position)
        activity.videoAdapter!!.notifyItemChanged(position)
        activity.videoAdapter!!.notifyItemRangeChanged(position, KRT__TagCategoryActivityK.getVideoList!!.size - position)
        Logger.e("ayu ho!!!!")
    }
}
