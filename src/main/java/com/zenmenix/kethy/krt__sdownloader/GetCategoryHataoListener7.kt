/*
 * Handles a row-removal callback from the adapter by deleting that entry from the activity's
 * shared video list and then telling the adapter which positions changed.
 */
package com.zenmenix.kethy.krt__sdownloader

import com.orhanobut.logger.Logger
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.UserPostRedirectAdapterK_PVCKN

class GetCategoryHataoListener7(private val host: UserPostActivityK_AK)
    : UserPostRedirectAdapterK_PVCKN.HataoListaner {
    override fun hataoF(position: Int) {
        UserPostActivityK_AK.getVideoList!!.removeAt(position)
        host.videoAdapter!!.notifyItemRemoved(position)
        host.videoAdapter!!.notifyItemChanged(position)
        // The count is taken after removal; for example, with 5 items and position 2 removed, the
        // size becomes 4 and positions 2 and 3 are rebound.
        host.videoAdapter!!.notifyItemRangeChanged(position, UserPostActivityK_AK.getVideoList!!.size - position)

        Logger.e("ayu ho!!!!")
    }
}
