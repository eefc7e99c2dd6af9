/*
 * Drives the search screen end to end against the test backend. A signed-in user searches for a
 * tag and opens its feed, then searches for a user and reads the user results page. More queries
 * follow so the stored search history can be checked.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityK_VGSDTest {

    @Test
    fun searchFindsATagAndAUserAndHistoryKeepsTheLastFive() {
        SocialTestKit.login()
        val search = Robolectric.buildActivity(SearchActivityK_VGSD::class.java).setup().get()
        val box = search.findViewById<EditText>(R.id.search_edittext)
        // Each call types one query and presses search, so each call adds one query for the
        // history check at the end.
        fun find(text: String) {
            box.setText(text)
            search.findViewById<android.view.View>(R.id.text_search).performClick()
        }
        find("diw")
        val tags = search.findViewById<RecyclerView>(R.id.recycleviewTagList)
        // Results arrive asynchronously, so waitUntil advances the main looper in 50 ms steps, up
        // to 100 tries, until a tag row holds the text.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.texts(tags).any { it.contains("Diwali") } })
        assertTrue(SocialTestKit.clickText(tags, SocialTestKit.texts(tags).first { it.contains("Diwali") }))
        val tagFeed = shadowOf(search).nextStartedActivity
        assertEquals(OtherCategoryActivityK__AK::class.java.name, tagFeed.component!!.className)
        assertEquals(21, tagFeed.getIntExtra("tagId", 0))

        find("ravi")
        search.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        // Page 1 of the pager holds the user results, and the fragment manager's last fragment is
        // read as that page.
        val users = search.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.texts(users).contains("Ravi") })

        listOf("holi", "love", "asha", "funny").forEach { find(it) }
        val history = search.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).getString("stringHistory", "")
        // Six queries ran in all, but the stored JSON list keeps only the last five, newest first,
        // so the first query is gone.
        assertEquals("[\"funny\",\"asha\",\"love\",\"holi\",\"ravi\"]", history)
    }
}
