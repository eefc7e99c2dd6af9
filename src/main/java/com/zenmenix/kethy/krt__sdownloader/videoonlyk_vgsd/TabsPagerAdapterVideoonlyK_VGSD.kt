/*
 * Maps each tab position to a fragment: tag id 989989 gets the explore fragment, every other tag
 * gets a fragment built from its tagId, and tab titles come from tagName.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zenmenix.kethy.modelk__ak.SettingsK_PVCKN

class TabsPagerAdapterVideoonlyK_VGSD(
    fm: FragmentManager?,
    var mNumOfTabs: Int,
    var tagList: ArrayList<SettingsK_PVCKN.CommonVideoTag?>
) : FragmentStatePagerAdapter(
    fm!!,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment {
        return if (tagList[position]!!.tagId == 989989) AK__TabVideoExplorFragmentK.newInstance() else TabVideoOnlyFaragmentK_VGSD.newInstance(
            tagList[position]!!.tagId
        )
    }

    /**
     * The page count comes from mNumOfTabs, not tagList, so callers must keep the two equal.
     */
    override fun getCount(): Int {
        return mNumOfTabs
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tagList[position]!!.tagName
    }

}
