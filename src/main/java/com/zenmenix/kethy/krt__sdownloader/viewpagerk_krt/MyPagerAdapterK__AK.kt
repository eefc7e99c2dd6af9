package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

/**
 * Pages of FullVideoActivityK__KRT: one VideoFragmentK__PVCKN per post. A post marked "nativeAd"
 * gets "showit", so its page shows a native ad over the video.
 */
class MyPagerAdapterK__AK(
    val activity: FullVideoActivityK__KRT,
    fm: FragmentManager,
    val media: ArrayList<KRT_ActionHelpK>,
    val whereFrom: Int,
    val viewPager: ViewPager2,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = media.size

    override fun createFragment(position: Int): Fragment {
        val medium = media[position]
        val arguments = Bundle()
        arguments.putSerializable("medium", medium)
        arguments.putBoolean("showit", medium.adType == "nativeAd")
        val frag = VideoFragmentK__PVCKN()
        frag.arguments = arguments
        frag.setListener(activity)
        return frag
    }
}
