package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.AK__VideoFragmentSK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.HelpFragmentK_AK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.PVCKN_SavedFragmentK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.RecentFragmentK_VGSD
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * The main screen's "Status Download" tab: the status saver's images, videos, saved and help tabs.
 * Only the shown tab is resumed, so the saved tab rescans its folder each time it is opened.
 */
@AndroidEntryPoint
class StatusFragmentK_VGSD : Hilt_StatusFragmentK_VGSD() {

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_status_vgsd, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = intArrayOf(R.string.status_tab_images, R.string.status_tab_videos, R.string.status_tab_saved, R.string.status_tab_help)
        val viewPager = view.findViewById<ViewPager>(R.id.statusViewPager)
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            override fun getItem(position: Int): Fragment = when (position) {
                0 -> RecentFragmentK_VGSD.newInstance()
                1 -> AK__VideoFragmentSK.newInstance()
                2 -> PVCKN_SavedFragmentK.newInstance()
                else -> HelpFragmentK_AK.newInstance()
            }

            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        view.findViewById<TabLayout>(R.id.statusTabs).setupWithViewPager(viewPager)
        // The folder grant reaches the Images page, while the Videos page reads it only as its view is made: remake that view when it is shown.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 1) childFragmentManager.fragments.filterIsInstance<AK__VideoFragmentSK>().forEach {
                    childFragmentManager.beginTransaction().detach(it).commit()
                    childFragmentManager.beginTransaction().attach(it).commit()
                }
            }
        })
    }

    companion object {
        fun newInstance(): StatusFragmentK_VGSD {
            return StatusFragmentK_VGSD()
        }
    }
}
