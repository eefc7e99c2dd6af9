/*
 * Checks the Articles and Buy screens, each hosted alone in a bare AppCompatActivity. It covers
 * the article tab strip and its starting page, a category's article rows, the detail screen that a
 * row opens, and the store link of a Buy banner. Each test first runs the splash setup, then polls
 * the main looper until the lists have children, and reads started activities from Robolectric's
 * record.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.krt__sdownloader.krt_articlek.ArticleDetailsActivityK_VGSD
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleAndBuyTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SocialTestKit.splash()
    }

    /**
     * commitNow adds the fragment to the activity's content root at once, so its views are
     * reachable through the activity's findViewById as soon as this returns.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * Polls up to 100 times, about five seconds with the 50 ms sleeps; each round first runs
     * queued main-thread work, so results posted to the looper reach the views before the check,
     * and after the last round one more check is asserted, failing with "timed out".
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
     * Reads the text of the given view id from each bound row, not from the whole adapter; rows
     * without that view are dropped by mapNotNull.
     */
    private fun titles(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun articlesTabShowsExploreAndTheSettingsCategories() {
        val activity = host(ArticleFragmentK_PVCKN.newInstance())
        val tabs = activity.findViewById<TabLayout>(R.id.viewpagertab)
        // Explore comes first, followed by the two categories from the seeded settings in that
        // order.
        assertEquals(listOf("Explore", "Health", "Technology"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The pager opens on index 1, the first category, not on Explore.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun aCategoryListsItsArticlesAndARowOpensTheArticle() {
        val activity = host(ArticleFragmentK_PVCKN.newInstance())
        lateinit var list: RecyclerView
        waitFor {
            // The list is looked up again on each round and kept for the asserts below through the
            // lateinit.
            list = activity.findViewById(R.id.recycler_view_articles)
            list.childCount > 0
        }
        assertEquals(listOf("Morning walks", "Eating greens"), titles(list, R.id.articleText))

        // Clicking the first row's root layout should start the detail screen with the article's
        // id in the articalId extra.
        list.getChildAt(0).findViewById<android.view.View>(R.id.mainRelativeLayout).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleDetailsActivityK_VGSD::class.java.name, started.component!!.className)
        assertEquals(7001, started.getIntExtra("articalId", 0))
    }

    @Test
    fun buyTabListsBannersAndATapOpensTheStorePage() {
        val activity = host(KRT__MoreFragmentK.newInstance())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for at least two banners, because the click below uses the second row.
        waitFor { list.childCount >= 2 }

        list.getChildAt(1).findViewById<ImageView>(R.id.imageView).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The banner opens the store page as an ACTION_VIEW intent whose data is the app's details
        // link.
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.zenmenix.quotes", started.dataString)
    }
}
