/*
 * Drives the main screen to the Explore page of the status wall and checks that tapping a
 * category, and then a tag in the dialog that opens, starts the tag's feed screen, which then
 * shows only the matching post. The test logs in first. It reaches the Explore fragment through
 * the wall fragment's child fragment manager. It gives the category list a fixed size so that its
 * rows exist to be clicked.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AK__TabOtherFragmentKTest {

    @Test
    fun exploreCategoryTagOpensThatTagsFeed() {
        SocialTestKit.login()
        // The whichFragmentToOpen extra picks the main screen's starting fragment; with 1 the test
        // then finds AK_StatusWallFragmentK in the fragment manager.
        val intent = Intent(RuntimeEnvironment.getApplication(), KRT_MainActivitysK::class.java).putExtra("whichFragmentToOpen", 1)
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java, intent).setup().get()
        SocialTestKit.waitUntil { false }
        main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 1 // swipe to Explore
        lateinit var categories: RecyclerView
        // Polls until the Explore list has bound its two categories; the lateinit assignment
        // inside the lambda keeps the list found last for the steps below.
        assertTrue(SocialTestKit.waitUntil {
            val explore = main.supportFragmentManager.fragments.filterIsInstance<AK_StatusWallFragmentK>().single()
                .childFragmentManager.fragments.filterIsInstance<AK__TabOtherFragmentK>().single()
            categories = explore.requireView().findViewById(R.id.recycler_view)
            (categories.adapter?.itemCount ?: 0) == 2
        })
        // A RecyclerView creates no row views until it is measured and laid out, so the exact 1080
        // by 2000 size makes the category rows exist to be found by text.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        categories.layout(0, 0, 1080, 2000)
        assertTrue(SocialTestKit.clickText(categories, "Festival"))
        // The category click opens a dialog; the test waits until it shows before it searches the
        // dialog's decor view for the tag text.
        SocialTestKit.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(SocialTestKit.clickText(sheet, "#Diwali"))
        // nextStartedActivity takes the next activity start Robolectric recorded on main, which
        // should be the feed screen with the tag id as an int extra.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(OtherCategoryActivityK__AK::class.java.name, started.component!!.className)
        assertEquals(21, started.getIntExtra("tagId", 0))
        // The recorded intent is built into a real feed activity, so the feed loads with exactly
        // the extras the click produced.
        val feed = Robolectric.buildActivity(OtherCategoryActivityK__AK::class.java, started).setup().get()
        val list = feed.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).map { it.id } == listOf(102) })
    }
}
