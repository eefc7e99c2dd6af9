/*
 * Shows a tabbed screen of video categories. onCreate loads the stored video tags, prepends an
 * Explore tag when any exist, adds one tab per tag and hands the list to
 * TabsPagerAdapterVideoonlyK_VGSD, which picks each page's fragment. Every tab then gets a custom
 * view with a randomly chosen selected background, and a banner ad is loaded into the adView
 * container. The back button either goes to KRT_MainActivitysK or behaves normally, depending on
 * the fromStart intent extra.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK
import com.zenmenix.kethy.modelk__ak.SettingsK_PVCKN
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import java.util.Random

import javax.inject.Inject

@AndroidEntryPoint
class VideoOnlyActivityK_PVCKN : Hilt_VideoOnlyActivityK_PVCKN() {
    lateinit var activity: AppCompatActivity
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var sharedPreferences: SharedPreferences
    internal lateinit var adapter: TabsPagerAdapterVideoonlyK_VGSD

    /**
     * Filled by Hilt during super.onCreate; showHideG reads its gBannerID for the banner.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_only_ak)
        activity = this
        sharedPreferences = activity.getSharedPreferences(pref_name, MODE_PRIVATE)
        findViewById<ImageView>(R.id.imagBack).setOnClickListener { onBackPressed() }
        // Explore is added only when at least one tag exists; its id 989989 is what the tabs
        // adapter checks to return the explore fragment. Example: three tags become four, with
        // Explore at index 0.
        val videotag = Utils_KRT(activity).commonVideotag
        if (videotag.size > 0) {
            val videoTag = SettingsK_PVCKN.CommonVideoTag()
            videoTag.tagId = 989989
            videoTag.tagName = resources.getString(R.string.Explore)
            videotag.add(0, videoTag)
        }
        // Adds one empty tab per tag, so tabCount, which becomes the adapter's mNumOfTabs, equals
        // the list size.
        for (tagList in videotag) {
            findViewById<TabLayout>(R.id.viewpagertab).addTab(
                findViewById<TabLayout>(
                    R.id.viewpagertab
                ).newTab()
            )
        }
        adapter = TabsPagerAdapterVideoonlyK_VGSD(
            supportFragmentManager, findViewById<TabLayout>(R.id.viewpagertab).tabCount,
            videotag
        )
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Linking the ViewPager makes the TabLayout rebuild its tabs from the adapter, taking each
        // title from the tag's tagName.
        findViewById<TabLayout>(R.id.viewpagertab).setupWithViewPager((findViewById<ViewPager>(R.id.viewPager)))
        findViewById<TabLayout>(R.id.viewpagertab).drawingCacheBackgroundColor
        // Opens on index 1, which is the first stored tag once Explore has been prepended.
        findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val tabsCount = findViewById<TabLayout>(R.id.viewpagertab).tabCount
        // Gives each tab an inflated custom view with its own StateListDrawable background, so
        // tabs can differ in selected color.
        for (i in 0 until tabsCount) {
            val tab = findViewById<TabLayout>(R.id.viewpagertab).getTabAt(i)!!
            val vg = findViewById<TabLayout>(R.id.viewpagertab).getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)
            tabView.requestLayout()
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.custom_tab_layout_pvckn, null)
            val relativeLayout = view.findViewById<RelativeLayout>(R.id.relativeCustomTabLayout)
            relativeLayout.background = setImageButtonState()
            tab.setCustomView(view)
            // Reassigns the tab's current text after the custom view is set, keeping the tagName
            // title on it.
            tab.text = findViewById<TabLayout>(R.id.viewpagertab).getTabAt(i)!!.text
        }
        // Runs after setContentView, so the adView container already exists for the banner.
        showHideG()
    }

    /**
     * When the fromStart extra is true, opens KRT_MainActivitysK with no transition animation and
     * finishes this screen; otherwise uses the default back behavior.
     */
    override fun onBackPressed() {
        val fromStart = intent.getBooleanExtra("fromStart", false)
        if (fromStart) {
            startActivity(Intent(this, KRT_MainActivitysK::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else super.onBackPressed()
    }

    /**
     * nextInt(9) yields 0 to 8. Values 0 and 1 both pick the same drawable, so it comes up 2 times
     * in 9, while each other value maps to its own drawable at 1 in 9. Example: 5 selects the five
     * drawable.
     */
    private fun setImageButtonState(): StateListDrawable {
        val st = StateListDrawable()
        val randomResColor = Random().nextInt(9)
        if (randomResColor == 0) {
            st.addState(
                intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(
                    activity,
                    R.drawable.tab_bg_selected_vdo_vgsd
                )
            )
        } else if (randomResColor == 1) {
            st.addState(
                intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(
                    activity,
                    R.drawable.tab_bg_selected_vdo_vgsd
                )
            )
        } else if (randomResColor == 2) {
            st.addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(activity, R.drawable.tab_bg_selected_vdo_two_vgsd)
            )
        } else if (randomResColor == 3) {
            st.addState(
                intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(
                    activity,
                    R.drawable.tab_bg_selected_vdo_three_pvckn
                )
            )
        } else if (randomResColor == 4) {
            st.addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(activity, R.drawable.tab_bg_selected_vdo_four_vgsd)
            )
        } else if (randomResColor == 5) {
            st.addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(activity, R.drawable.tab_bg_selected_vdo_five_krt)
            )
        } else if (randomResColor == 6) {
            st.addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(activity, R.drawable.tab_bg_selected_vdo_six_krt)
            )
        } else if (randomResColor == 7) {
            st.addState(
                intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(
                    activity,
                    R.drawable.tab_bg_selected_vdo_seven_pvckn
                )
            )
        } else if (randomResColor == 8) {
            st.addState(
                intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(
                    activity,
                    R.drawable.tab_bg_selected_vdo_eight_pvckn
                )
            )
        }
        // The negated attribute matches unselected tabs. A StateListDrawable uses the first entry
        // that matches, so the selected entry added above takes priority for selected tabs.
        st.addState(
            intArrayOf(-android.R.attr.state_selected), ContextCompat.getDrawable(
                activity,
                R.drawable.tab_bg_normal_mercury_pvckn
            )
        )
        return st
    }


    /**
     * Loads a banner into the adView layout using the injected banner id; the close callback is
     * empty, so closing the ad triggers nothing here.
     */
    internal fun showHideG() {
        WAdsGlobalClassEveryTime_KRT().showBannerAd(
            this,
            object : WadmobCloseEvent__AK {
                override fun setAdmobCloseEvent() {
                }
            },
            prefenrencHoyMyPreferenceManager.gBannerID, findViewById<LinearLayout>(R.id.adView)
        )
    }
    
    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
