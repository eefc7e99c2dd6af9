/*
 * Supplies one fragment per tab: the explore fragment for category id 989989, otherwise an article
 * list for that category. Each tab's title is its categoryName. The page count is mNumOfTabs, not
 * the list size, so it must not exceed articleTabList.size.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenmenix.kethy.modelk__ak.SettingsK_PVCKN

class TabsPagerAdapterArticleDBK__AK(
    fm: FragmentManager?,
    var mNumOfTabs: Int,
    var articleTabList: ArrayList<SettingsK_PVCKN.ArticalTab?>
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getItem(position: Int): Fragment {

        // Category id 989989 marks the explore tab
        return if (articleTabList[position]!!.categoryId == 989989) {
            TabArticleExplorFragmentK__KRT.newInstance()
        } else {
            // The category id is passed on so the fragment can show that category's articles.
            TabArticleFaragmentK_PVCKN.newInstance(
                articleTabList[position]!!.categoryId
            )
        }
    }

    override fun getCount(): Int {
        return mNumOfTabs
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null entry at this position throws here through `!!`, just as in getItem.
        return articleTabList[position]!!.categoryName
    }
}
