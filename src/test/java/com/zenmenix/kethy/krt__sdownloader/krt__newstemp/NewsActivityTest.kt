/*
 * Tests the news screen. It checks that there is one tab per feed category from the test backend
 * and that each feed's items appear in the list. It also checks that a feed the backend cannot
 * serve shows the check-internet message on its own page, without a crash, while the other tab
 * still loads. Each test opens the activity after the splash setup and waits with a bounded poll
 * on the main looper.
 */
package com.zenmenix.kethy.krt__sdownloader.krt__newstemp

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.staatus.R
import com.zenmenix.kethy.krt__sdownloader.krt__newstemp.KRT__fragmentk.AllCommonNewsFragmentK_PVCKN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Up to 100 rounds of idling the main looper, checking and sleeping 50 ms, then a final check
     * that is asserted with "timed out".
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", check())
    }

    /**
     * The splash setup runs before the build, and setup() then creates, starts and resumes the
     * activity.
     */
    private fun open(): NewsActivityK_PVCKN {
        SocialTestKit.splash()
        return Robolectric.buildActivity(NewsActivityK_PVCKN::class.java).setup().get()
    }

    @Test
    fun newsShowsOneTabPerCategoryAndTheFeedsItems() {
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        // Waits for two tabs, one for each seeded feed category.
        waitFor { tabs.tabCount == 2 }
        assertEquals(listOf("Top stories", "Sports"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        lateinit var list: RecyclerView
        waitFor {
            list = activity.findViewById(R.id.recycler_view)
            list.childCount == 2
        }
        // Collects every TextView's text in each row: generateSequence walks the row one tree
        // level at a time, each step replacing the level with all children of its ViewGroups, and
        // it stops when a level has none, because ifEmpty turns that into null. For example, a row
        // holding a layout with two TextViews yields the row, then the layout, then the two
        // TextViews.
        val shown = (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i) as android.view.ViewGroup
            generateSequence(listOf<android.view.View>(row)) { l -> l.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }
                .flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
        }
        // The collected texts form the failure message, so a miss prints what the rows did hold.
        assertTrue(shown.toString(), shown.contains("City opens new park"))
        assertTrue(shown.toString(), shown.contains("Rain expected this week"))
    }

    @Test
    fun aFeedThatCannotBeFetchedShowsItsMessageAndTheOtherTabStaysUp() {
        // Removes the sports entry from the backend's seeded feeds so that its fetch fails;
        // finally puts the same value back, so later tests see the seed unchanged.
        val feeds = TestBackend.get().db.getAsJsonObject("rssFeeds")
        val sports = feeds.remove("sports")
        // Swaps the thread's uncaught-exception handler for one that records the error, so a crash
        // from the failed fetch reaches assertNull instead of being lost; finally restores the old
        // handler.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var crash: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            val activity = open()
            val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
            // Waits for both tabs and the first tab's two items before selecting sports, so the
            // failing page is not the one shown first.
            waitFor { tabs.tabCount == 2 && activity.findViewById<RecyclerView>(R.id.recycler_view).childCount == 2 }
            tabs.getTabAt(1)!!.select()
            // The sports page is found among the news fragments by the end of its url, not by tab
            // index.
            val page = activity.supportFragmentManager.fragments.filterIsInstance<AllCommonNewsFragmentK_PVCKN>()
                .single { it.url.endsWith("rss/sports") }.requireView()
            // The page must show the check-internet string, and its no-data layout must be
            // visible.
            waitFor { page.findViewById<TextView>(R.id.nodata).text.toString() == app.getString(R.string.check_internet_try_later) }
            assertTrue(page.findViewById<android.view.View>(R.id.ll_nodata).isShown)
            assertNull(crash)
        } finally {
            thread.uncaughtExceptionHandler = handler
            feeds.add("sports", sports)
        }
    }
}
