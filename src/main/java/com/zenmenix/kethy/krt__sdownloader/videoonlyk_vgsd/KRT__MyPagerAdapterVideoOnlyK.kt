/*
 * Supplies ViewPager2 with one AK_VideoFragmentVideoOnlyK per entry of the media list. Each
 * fragment gets a Bundle holding its video, the whereFrom code and its position, and the activity
 * is registered as its listener. The firstTime flag is shared across createFragment calls. The
 * first fragment created always takes the plain path and clears the flag, so only fragments
 * created after it can be marked with showit.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK

class KRT__MyPagerAdapterVideoOnlyK(
    val activity: FullVideoActivityVideoOnlyK__AK,
    fm: FragmentManager,
    val media: ArrayList<KRT_VideoOnlyK.Video>,
    val whereFrom: Int,
    val viewPager: ViewPager2,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = media.size
    var first = 1
    var last = 1
    var firstTime = true
    override fun createFragment(position: Int): Fragment {
        val medium = media[position]
        val frag: AK_VideoFragmentVideoOnlyK
        val arguments = Bundle()
        arguments.putSerializable("medium", medium)
        arguments.putInt("whereFrom", whereFrom)
        // showit is set only when the item has a non-empty adType other than "video" and the
        // preference manager's rId() returns non-null.
        if (!firstTime && !medium.adType.isNullOrEmpty() && medium.adType != "video" && AK__WMyPreferenceManager(
                activity
            ).rId() != null
        ) {
            arguments.putBoolean("showit", true)
            arguments.putBoolean("firsttime", firstTime)
            frag = AK_VideoFragmentVideoOnlyK()
        } else {
            firstTime = false
            arguments.putBoolean("showit", false)
            arguments.putBoolean("firsttime", firstTime)
            frag = AK_VideoFragmentVideoOnlyK()
        }
        arguments.putBoolean("direct", firstTime)
        arguments.putInt("po", position)
        frag.setArguments(arguments)
        frag.setListener(activity)
        return frag
    }

}
