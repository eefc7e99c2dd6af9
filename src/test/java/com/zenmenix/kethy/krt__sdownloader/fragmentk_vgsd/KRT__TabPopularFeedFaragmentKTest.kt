/*
 * Exercises the Popular feed tab of the main screen's status wall against the test backend. It
 * checks the first page of posts, the Popular, Following and All filters, a trending tag in the
 * header row, and recovery by refresh after an offline start. Every test logs in through
 * SocialTestKit, opens the main activity on the wall, and finds the feed as the single
 * KRT__TabPopularFeedFaragmentK among the wall's child fragments. Lists get an exact measured size
 * before clicks so that their header rows are laid out. Posts are compared by id against the
 * seeded posts that login returns.
 */
package com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KRT__TabPopularFeedFaragmentKTest {

    @Test
    fun popularFeedShowsTheFirstPageFromTheBackend() {
        // Login hands back the seeded data; the feed's first page is expected to show these posts
        // in the same order.
        val posts = SocialTestKit.login().getAsJsonArray("posts").map { it.asJsonObject }
        val intent = Intent(RuntimeEnvironment.getApplication(), KRT_MainActivitysK::class.java).putExtra("whichFragmentToOpen", 1)
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java, intent).setup().get()
        lateinit var feed: KRT__TabPopularFeedFaragmentK
        // Polls until the feed has bound any post; feed is reassigned on each try, so the later
        // steps use the fragment found last.
        assertTrue(SocialTestKit.waitUntil {
            feed = main.supportFragmentManager.fragments.filterIsInstance<AK_StatusWallFragmentK>().single()
                .childFragmentManager.fragments.filterIsInstance<KRT__TabPopularFeedFaragmentK>().single()
            SocialTestKit.posts(feed.requireView().findViewById(R.id.recycler_view)).isNotEmpty()
        })
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(posts.map { it["id"].asInt }, SocialTestKit.posts(list).map { it.id }) // seed: 101..107

        feed.filterPost(2) // the Popular chip: most liked first
        // The expected order comes from the seed's like counts, so it follows changes to the seed;
        // posts with equal counts keep seed order because sortedByDescending is stable.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).map { it.id } == posts.sortedByDescending { it["like"].asInt }.map { it["id"].asInt } })

        // a trending tag of the header row opens that tag's feed
        list.scrollToPosition(0)
        // The list is laid out 4000 px tall so that the header row with the trending tags is laid
        // out and can be found by its text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertTrue(SocialTestKit.clickText(list, "Diwali"))
        val started = shadowOf(main).nextStartedActivity
        assertEquals(KRT__TagCategoryActivityK::class.java.name, started.component!!.className)
        // The started intent is built into the tag feed activity, which must show only post 102
        // for this tag.
        val tagFeed = Robolectric.buildActivity(KRT__TagCategoryActivityK::class.java, started).setup().get()
        val tagList = tagFeed.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(tagList).map { it.id } == listOf(102) })
    }

    @Test
    fun followingChipShowsOnlyFollowedUsersPostsAndAllShowsAllAgain() {
        val posts = SocialTestKit.login().getAsJsonArray("posts").map { it.asJsonObject } // seed: user 11 follows user 12
        val intent = Intent(RuntimeEnvironment.getApplication(), KRT_MainActivitysK::class.java).putExtra("whichFragmentToOpen", 1)
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java, intent).setup().get()
        lateinit var list: RecyclerView
        assertTrue(SocialTestKit.waitUntil {
            list = main.supportFragmentManager.fragments.filterIsInstance<AK_StatusWallFragmentK>().single().childFragmentManager.fragments
                .filterIsInstance<KRT__TabPopularFeedFaragmentK>().single().requireView().findViewById(R.id.recycler_view)
            // Waits until every seeded post is bound, so the size check after All compares against
            // the full count.
            SocialTestKit.posts(list).size == posts.size
        })
        fun tapChip(id: Int) { // in the header rows at the top; the last post stays unbound, so no next page is asked
            list.scrollToPosition(0)
            // Scrolling to the top and laying the list out 1500 px tall puts the chip row in
            // place, so findViewById on the list reaches the chip.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1500)
            list.findViewById<View>(id).performClick()
        }
        tapChip(R.id.following_post)
        // After Following only posts 105 and 102 remain, and the feed must show them in that
        // order.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).map { it.id } == listOf(105, 102) })
        tapChip(R.id.all_chip)
        // The size matches the whole seed again, so All drops the filter rather than only
        // reordering the posts.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).size == posts.size })
    }

    @Test
    fun refreshAfterAnOfflineFirstLoadLoadsTheFeed() {
        val posts = SocialTestKit.login().getAsJsonArray("posts")
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every network is marked disconnected before the activity starts, so the first load runs
        // offline and the no-data layout is expected.
        cm.allNetworkInfo.forEach { shadowOf(it).setConnectionStatus(NetworkInfo.State.DISCONNECTED) }
        val intent = Intent(app, KRT_MainActivitysK::class.java).putExtra("whichFragmentToOpen", 1)
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java, intent).setup().get()
        lateinit var feed: KRT__TabPopularFeedFaragmentK
        assertTrue(SocialTestKit.waitUntil {
            feed = main.supportFragmentManager.fragments.filterIsInstance<AK_StatusWallFragmentK>().single()
                .childFragmentManager.fragments.filterIsInstance<KRT__TabPopularFeedFaragmentK>().single()
            feed.requireView().findViewById<View>(R.id.llNodata).visibility == View.VISIBLE
        })

        // Restores the network state changed above and switches TestBackend online before the
        // refresh, so that the second load can succeed.
        cm.allNetworkInfo.forEach { shadowOf(it).setConnectionStatus(NetworkInfo.State.CONNECTED) }
        TestBackend.online(app)
        feed.onRefresh() // the swipe-to-refresh gesture
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).size == posts.size() })
        // Once the refresh has loaded the posts, the swipe layout must have stopped its spinner.
        assertFalse(feed.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
    }
}
