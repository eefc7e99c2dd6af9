/*
 * Builds a tabbed article screen. onCreateView reads the article tab list, puts an Explore entry
 * at the front when that list is not empty, adds one tab per entry, and passes the list and the
 * tab count to a pager adapter. The tab bar is then linked to the view pager, and each tab gets a
 * custom view whose background comes from setImageButtonState, which picks one of several
 * selected-state drawables at random. Ad setup calls run while the view is created and again on
 * every resume.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.krt__sdownloader.ak__viewmodelk.ArticleViewModelK__AK
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.TabsPagerAdapterArticleDBK__AK
import com.zenmenix.kethy.modelk__ak.SettingsK_PVCKN
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import com.zenmenix.staatus.databinding.DbActivityArticleAkBinding
import java.util.Random

class ArticleFragmentK_PVCKN : Fragment() {
    private lateinit var articleModel: ArticleViewModelK__AK
    internal lateinit var cd: ConnectionDetectorK_KRT
    internal lateinit var sharedPreferences: SharedPreferences
    private lateinit var binding: DbActivityArticleAkBinding
    /**
     * Copied from CommonK__AK.pref_name when the fragment is constructed, and used as the
     * preferences file name in onCreateView.
     */
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var adapter: TabsPagerAdapterArticleDBK__AK
    internal lateinit var rootView: View

    companion object {

        /**
         * Returns a plain instance with no arguments Bundle, so the fragment's setup depends on
         * nothing passed in.
         */
        fun newInstance(): ArticleFragmentK_PVCKN {
            return ArticleFragmentK_PVCKN()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        sharedPreferences = requireActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        binding = DataBindingUtil.inflate(inflater, R.layout.db_activity_article_ak, container, false)
        val view = binding.root

        // Calling the factory's create directly makes a new ViewModel on every onCreateView,
        // instead of reusing one kept by a ViewModelProvider for this owner.
        articleModel = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(ArticleViewModelK__AK::class.java)
        AK__WAdsGlobalClass.loadInterstitialAds(
            requireActivity(),
            AK__WMyPreferenceManager(requireActivity()).fId()
        )
        AK__WAdsGlobalClass.setAdShowDialog(requireActivity())
        // The list must be mutable, because the Explore entry is inserted into it at index 0
        // below.
        val articleList = Utils_KRT(activity).articleTab
        // Prepend an "Explore" tab when there are any article tabs
        if (articleList.size > 0) {
            val artical = SettingsK_PVCKN.ArticalTab()
            // The Explore entry uses this fixed id, and its name comes from a string resource
            // rather than from the settings data.
            artical.categoryId = 989989
            artical.categoryName = resources.getString(R.string.Explore)
            articleList.add(0, artical)
        }
        // Adds one empty tab per list entry, so the tabCount read on the next step equals
        // articleList.size. For example, three article tabs plus Explore give a count of 4.
        for (i in articleList) {
            binding.includedLayout.viewpagertab.addTab(binding.includedLayout.viewpagertab.newTab())
        }
        adapter = TabsPagerAdapterArticleDBK__AK(childFragmentManager, binding.includedLayout.viewpagertab.tabCount, articleList)
        binding.viewPager.adapter = adapter

        // Links the tab bar to the pager, so selecting a tab moves the pager and swiping the pager
        // moves the tab selection.
        binding.includedLayout.viewpagertab.setupWithViewPager(binding.viewPager)
        binding.includedLayout.viewpagertab.drawingCacheBackgroundColor
        // When any article tab exists, Explore was added in front, so there are at least two pages
        // and index 1 is the first tab after Explore.
        binding.viewPager.currentItem = 1
        var i = 0
        val tabs = binding.includedLayout.viewpagertab.tabCount
        while (i < tabs) {
            val tab = binding.includedLayout.viewpagertab.getTabAt(i)!!
            (binding.includedLayout.viewpagertab.getChildAt(0) as ViewGroup).getChildAt(i).requestLayout()
            // Inflated with a null parent, so the layout params on the custom layout's root are
            // not applied from a parent here.
            val viewTab = LayoutInflater.from(activity).inflate(R.layout.custom_tab_layout_pvckn, null)
            viewTab.findViewById<RelativeLayout>(R.id.relativeCustomTabLayout).background = setImageButtonState()
            tab.customView = viewTab
            tab.text = binding.includedLayout.viewpagertab.getTabAt(i)!!.text
            i++
        }

        // Gives the layout's binding expressions access to the ViewModel created above.
        binding.articleModel = articleModel

        return view
    }

    /**
     * Builds a drawable that changes with the tab's selected state. Each call draws its own random
     * number, so tabs can get different selected backgrounds, while every tab shares the same
     * unselected one.
     */
    private fun setImageButtonState(): StateListDrawable? {
        val _drawables = StateListDrawable()
        val r = Random()
        // nextInt(9) yields 0 to 8. Cases 0 and 1 use the same drawable, so that background is
        // twice as likely as the others.
        val randomNumber: Int = r.nextInt(9)

        when (randomNumber) {
            0 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_vgsd)
                )

            }
            1 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_vgsd)
                )
            }
            2 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_two_vgsd)
                )
            }
            3 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_three_pvckn)
                )
            }
            4 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_four_vgsd)
                )
            }
            5 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_five_krt)
                )
            }
            6 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_six_krt)
                )
            }
            7 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_seven_pvckn)
                )
            }
            8 -> {
                _drawables.addState(
                    intArrayOf(android.R.attr.state_selected),
                    ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_selected_vdo_eight_pvckn)
                )
            }
        }
        // StateListDrawable uses the first state set that matches, so the selected entry is added
        // first and this entry covers every tab that is not selected.
        _drawables.addState(
            intArrayOf(-android.R.attr.state_selected),
            ContextCompat.getDrawable(requireActivity(), R.drawable.tab_bg_normal_mercury_pvckn)
        )
        return _drawables
    }


    /**
     * The local activity value is read once and checked before each call. On first display,
     * AK__WAdsGlobalClass.setAdShowDialog runs twice: once in onCreateView and once here.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            WAdsGlobalClassEveryTime_KRT.setAdShowDialog(activity)
        }
        if (activity != null) {
            AK__WAdsGlobalClass.setAdShowDialog(activity)
        }
    }
}
