/*
 * Shows downloaded media in a gallery screen with one swipeable page per service. Each page is a
 * SharechatDownloadedFragment_PVCKN built for one Services_VGSD value. onCreate inflates the
 * layout and then calls initViews. initViews fills the adapter, links the tab strip to the pager,
 * and gives every tab a custom view. Each custom view gets its own randomly picked selected-state
 * background from setImageButtonState. Last, initViews reads the service passed in the intent and
 * opens the page whose tab title equals that service's name.
 */
package com.zenmenix.staatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.graphics.drawable.StateListDrawable

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zenmenix.staatus.adapter_ak.TabsPagerAdapter_VGSD
import com.zenmenix.staatus.krt_fragment.SharechatDownloadedFragment_PVCKN
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD

import java.util.Random

class GalleryActivity_VGSD : AppCompatActivity() {
    /**
     * Nullable but assigned in initViews before any use, which is why later uses unwrap it with
     * !!.
     */
    private var mViewPager: ViewPager? = null
    internal lateinit var viewPagerTab: TabLayout
    internal lateinit var adapter: TabsPagerAdapter_VGSD
    /**
     * Holds the value read from the "SERVICEENUM" intent extra. It stays null when the extra is
     * absent.
     */
    var currentService: Services_VGSD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_krt)
        initViews()
    }

    /**
     * The order matters. The pager needs its adapter before setupWithViewPager can create the
     * tabs. The tabs must exist before the loop below can replace their views.
     */
    fun initViews() {
        viewPagerTab = findViewById(R.id.viewpagertab)
        viewPagerTab.setTabTextColors(resources.getColor(R.color.black), resources.getColor(R.color.white))
        mViewPager = findViewById<View>(R.id.pager_pvckn) as ViewPager
        // Pages appear in the order they are added. The string passed with each fragment becomes
        // its tab title, so a page's position is its index in this list.
        adapter = TabsPagerAdapter_VGSD(supportFragmentManager)
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.FACEBOOK), "FACEBOOK")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.INSTAGRAM), "INSTAGRAM")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.TWITTER), "TWITTER")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.SHARECHAT), "SHARECHAT")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.ROPOSO), "ROPOSO")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.MOJ), "MOJ")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.MXTAKATAK), "Moj Lite+")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.JOSH), "JOSH")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.ZILI), "ZILI")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.VIMEO), "VIMEO")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.CHINGARI), "CHINGARI")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.Pinterest), "Pinterest")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.GDRIVE), "GDRIVE")
        adapter.addFragment(SharechatDownloadedFragment_PVCKN.newInstance(Services_VGSD.RIZZELE), "RIZZELE")
        mViewPager!!.adapter = adapter
        viewPagerTab.setupWithViewPager(mViewPager)
        viewPagerTab.drawingCacheBackgroundColor
        // Starts on page 0. It stays the default unless the intent lookup below finds a matching
        // tab.
        mViewPager!!.currentItem = 0
        mViewPager!!.offscreenPageLimit = 0
        val tabCount = viewPagerTab.tabCount
        for ( i in 0 until tabCount){
            val tab = viewPagerTab.getTabAt(i)!!
            // The tab strip's first child is the container holding one view per tab, so index i
            // here is the same tab as getTabAt(i).
            val vg = viewPagerTab.getChildAt(0) as ViewGroup
            val vgTab = vg.getChildAt(i)
            vgTab.requestLayout()

            val view = LayoutInflater.from(this)
                .inflate(R.layout.custom_tab_layout_pvckn, null)
            var relativeLayoutCustomTabLayout = view.findViewById<RelativeLayout>(R.id.relativeCustomTabLayout)
            relativeLayoutCustomTabLayout.background = setImageButtonState()
            tab.customView = view
            // Writes the title back after the custom view is attached, so the tab updates its view
            // with the text.
            tab.text = viewPagerTab.getTabAt(i)!!.text
        }
        try {
            // Open the tab whose title matches the service passed in the intent
            currentService = intent.getSerializableExtra("SERVICEENUM") as Services_VGSD?
            for ( i in 0 until tabCount){
                val tab = viewPagerTab.getTabAt(i)
                // The match is exact, case-sensitive equality between the tab title and the
                // constant's name. For example, passing INSTAGRAM finds the "INSTAGRAM" tab at
                // index 1 and opens it. If the extra is missing, the !! throws, the catch below
                // swallows it, and page 0 stays selected. A tab title that differs from the name
                // also leaves page 0.
                if (tab!!.text!! == currentService!!.name) {
                    mViewPager!!.currentItem = i
                    break
                }
            }
        } catch (e: Exception) {

        }

    }

    // Tab background with a randomly chosen selected-state drawable
    private fun setImageButtonState(): StateListDrawable {
        // Built fresh on every call, so each tab can end up with a different selected colour.
        val states = StateListDrawable()
        val rnd = Random()
        // nextInt(9) returns 0 through 8, choosing one of the selected-state backgrounds.
        when (rnd.nextInt(9)) {
            // Cases 0 and 1 add the same drawable. That background is therefore picked with odds
            // of 2 in 9, while each of the other seven is picked with odds of 1 in 9.
            0 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_vgsd
                )
            )
            1 -> states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_vgsd
                )
            )
            2 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_two_vgsd
                )
            )
            3 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_three_pvckn
                )
            )
            4 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_four_vgsd
                )
            )
            5 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_five_krt
                )
            )
            6 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_six_krt
                )
            )
            7 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_seven_pvckn
                )
            )
            8 ->states.addState(
                intArrayOf(
                    android.R.attr.state_selected
                ),
                ContextCompat.getDrawable(
                    this,
                    R.drawable.tab_bg_selected_vdo_eight_pvckn
                )
            )
        }
        // The negated attribute matches any not-selected state. It is added after the selected
        // entry because a StateListDrawable uses the first entry that matches the view's state.
        states.addState(
            intArrayOf(-android.R.attr.state_selected),
            ContextCompat.getDrawable(this, R.drawable.tab_bg_normal_mercury_pvckn)
        )
        return states
    }
    override fun onResume() {
        super.onResume()
    }
}
