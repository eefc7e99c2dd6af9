/*
 * Turns a chip-group selection into a filter request on the fragment. The checked chip's text is
 * compared with string resources, followingPost is set, and filterPost gets a numeric code.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.orhanobut.logger.Logger
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.staatus.R

/**
 * Handles chip selection (All, New, Popular, Following) and triggers post filtering.
 */
class ChipSelectionListener(
    private val fragment: KRT__TabPopularFeedFaragmentK
) : NEWFilterAllVideoAdapterK__AK.ChipsCheckedChangeListner {

    override fun chipsChnged(chipGroup1: ChipGroup, id: Int) {
        // This is null when no view in the group has this id, which leads to the fallback branch
        // below.
        val checkedChip: Chip? = chipGroup1.findViewById(id)
        if (checkedChip != null) {
            when {
                // Codes map as all 3, popular 2, new 1 and following 4. Only the following chip
                // sets followingPost to true, and text matching none of the four strings filters
                // nothing.
                checkedChip.text.equals(fragment.resources.getString(R.string.all_post)) -> {
                    fragment.followingPost = false
                    fragment.filterPost(3)
                }
                checkedChip.text.equals(fragment.resources.getString(R.string.popular_post)) -> {
                    fragment.followingPost = false
                    fragment.filterPost(2)
                }
                checkedChip.text.equals(fragment.resources.getString(R.string.new_post)) -> {
                    fragment.followingPost = false
                    fragment.filterPost(1)
                }
                checkedChip.text.equals(fragment.resources.getString(R.string.following_post)) -> {
                    fragment.followingPost = true
                    fragment.filterPost(4)
                }
            }
        } else {
            // With no chip found, it falls back to code 3, as for the all chip, and leaves
            // followingPost unchanged.
            Logger.e("id--> kai nathi")
            fragment.filterPost(3)
        }
    }
}
