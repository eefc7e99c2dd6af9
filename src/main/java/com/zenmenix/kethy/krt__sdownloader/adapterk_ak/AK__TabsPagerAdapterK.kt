package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Tabs of the status wall (popular feed, explore, my downloads). The explore and download tabs
 * load in setUserVisibleHint, so the pager keeps the legacy user-visible-hint behaviour.
 */
@Suppress("DEPRECATION")
class AK__TabsPagerAdapterK(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
