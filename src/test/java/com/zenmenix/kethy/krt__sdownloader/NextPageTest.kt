/*
 * Checks that lists and the full-screen pager fetch a second page from TestBackend when their end
 * is reached. Before each test, post 103 is cloned with ids 201 to 241 into the backend's posts
 * array, and the array as it was is put back afterwards. Each test waits for page 1, reaches the
 * end either by binding the last row or by moving the pager to its last item, then waits for the
 * clones to arrive. Some tests also check that the first visible row stays put. Two tests return
 * to a screen after a second instance opened on top was stopped and destroyed.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.AK_StatusWallFragmentK
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__TabPopularFeedFaragmentK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.staatus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pages are 40 posts: with 41 more video posts of tag 5 in the store, the feeds and the pager need a second page. */
@RunWith(RobolectricTestRunner::class)
class NextPageTest {
    /**
     * A getter, so each read sees the live array in the backend store, and additions change that
     * store directly.
     */
    private val posts: JsonArray get() = TestBackend.get().db.getAsJsonArray("posts")
    /**
     * A deep copy taken before the clones are added, which restore puts back.
     */
    private lateinit var saved: JsonArray
    private val added = (201..241).toList()

    @Before
    fun addPosts() {
        SocialTestKit.login()
        saved = posts.deepCopy()
        // first fails the setup if post 103 is missing. Each clone keeps all of 103's fields
        // except its id, so it lands in the same feeds as 103.
        val video = posts.map { it.asJsonObject }.first { it["id"].asInt == 103 }
        added.forEach { id -> posts.add(video.deepCopy().apply { addProperty("id", id) }) }
    }

    @After
    fun restore() {
        // JsonObject.add replaces the existing "posts" member, so later tests see the store
        // without the clones.
        TestBackend.get().db.add("posts", saved)
    }

    @Test
    fun thePopularFeedLoadsTheNextPageAtTheEndOfTheList() {
        // Ids in store order, which the popular feed is expected to keep.
        val all = posts.map { it.asJsonObject["id"].asInt }
        val intent = Intent(RuntimeEnvironment.getApplication(), KRT_MainActivitysK::class.java).putExtra("whichFragmentToOpen", 1)
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java, intent).setup().get()
        lateinit var list: RecyclerView
        // The fragment chain is looked up on every try, since the fragments may not exist yet.
        // single fails if there is more than one of either fragment.
        assertTrue(SocialTestKit.waitUntil {
            list = main.supportFragmentManager.fragments.filterIsInstance<AK_StatusWallFragmentK>().single()
                .childFragmentManager.fragments.filterIsInstance<KRT__TabPopularFeedFaragmentK>().single()
                .requireView().findViewById(R.id.recycler_view)
            SocialTestKit.posts(list).isNotEmpty()
        })
        // Page 1 is the first 40 ids.
        assertEquals(all.take(40), SocialTestKit.posts(list).map { it.id })
        // binding the last row asks for page 2; bound outside a layout pass, as RecyclerView's prefetch does it
        val adapter = list.adapter!!
        val last = adapter.itemCount - 1
        adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(last)), last)
        // Waits until every id in the store is listed: 40 from page 1 plus the rest from page 2.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).size == all.size })
        // Page 2 is appended after page 1, so the whole order matches the store.
        assertEquals(all, SocialTestKit.posts(list).map { it.id })
    }

    @Test
    fun aUsersPageKeepsItsPlaceWhenTheNextPageArrives() {
        // Every post by user 13 in the store, which is the count expected after page 2.
        val theirs = posts.count { it.asJsonObject["uploadedBy"].asInt == 13 }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserPostActivityK_AK::class.java).putExtra("categoryId", 0)
            .putExtra("categoryImage", "").putExtra("categoryName", "Meena").putExtra("uploadedBy", 13).putExtra("whereFrom", 0)
        val page = Robolectric.buildActivity(UserPostActivityK_AK::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        val layout = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        // Page 1 only.
        assertTrue(SocialTestKit.waitUntil { list.adapter?.itemCount == 40 })
        // showing the last rows binds the last one, which asks for page 2
        list.scrollToPosition(39)
        layout()
        // Recorded before page 2 arrives. Laying out again after the adapter grows must give the
        // same first visible row, which shows the new items did not move the list.
        val shown = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertTrue(SocialTestKit.waitUntil { list.adapter!!.itemCount == theirs })
        layout()
        assertEquals(shown, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun theFullScreenPagerLoadsTheNextPageAtTheEnd() {
        val (screen, list) = SocialTestKit.tagFeed(5)
        SocialTestKit.row(list, 107).findViewById<View>(R.id.relativeContent).performClick()
        val full = Robolectric.buildActivity(FullVideoActivityK__KRT::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val pager = full.findViewById<ViewPager2>(R.id.view_pager)
        // Rereads the adapter's media on each call, so each wait sees the current items.
        val shown = { full.pagerAdapter.media.map { it.id } }
        assertTrue(SocialTestKit.waitUntil { shown().containsAll(added.take(38)) }) // the tapped feed page, then page 1 of the videos: 103, 107, 201..238
        // 241 is the last clone and stays absent until page 2 loads.
        assertFalse(241 in shown())
        // Jumping straight to the last item, without smooth scrolling, is what asks for page 2.
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        assertTrue(SocialTestKit.waitUntil { shown().containsAll(added) })
    }

    @Test
    fun aPagerReturnedToLoadsItsNextPageAfterAnotherClosedOnTop() {
        val (screen, list) = SocialTestKit.tagFeed(5)
        SocialTestKit.row(list, 107).findViewById<View>(R.id.relativeContent).performClick()
        val started = shadowOf(screen).nextStartedActivity
        // Each call builds a new instance from the same started intent.
        fun open() = Robolectric.buildActivity(FullVideoActivityK__KRT::class.java, started).setup()
        fun shown(full: FullVideoActivityK__KRT) = full.pagerAdapter.media.map { it.id }
        val first = open()
        assertTrue(SocialTestKit.waitUntil { shown(first.get()).containsAll(added.take(38)) })
        // The first instance stays alive, stopped, while a second one runs on top.
        first.pause().stop()
        val other = open()
        assertTrue(SocialTestKit.waitUntil { shown(other.get()).containsAll(added.take(38)) })
        // The second instance is destroyed before returning, and the first must still load its
        // next page afterwards.
        other.pause().stop().destroy()
        // Steps back through restart, start and resume in the order the framework uses.
        first.restart().start().resume()
        val pager = first.get().findViewById<ViewPager2>(R.id.view_pager)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        assertTrue(SocialTestKit.waitUntil { shown(first.get()).containsAll(added) })
    }

    @Test
    fun aTagFeedReturnedToLoadsItsNextPageAfterAnotherClosedOnTop() {
        fun open(tagId: Int) = Robolectric.buildActivity(OtherCategoryActivityK__AK::class.java,
            Intent(RuntimeEnvironment.getApplication(), OtherCategoryActivityK__AK::class.java).putExtra("tagId", tagId).putExtra("categoryName", "tag")).setup()
        val first = open(5)
        val list = first.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Page 1 of tag 5 is full at 40 posts.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).size == 40 })
        first.pause().stop()
        // A different tag, so the instance on top shows a different feed.
        val other = open(21)
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(other.get().findViewById(R.id.recycler_view)).isNotEmpty() })
        other.pause().stop().destroy()
        first.restart().start().resume()
        SocialTestKit.row(list, SocialTestKit.posts(list).last().id) // the end of the list asks for page 2
        // Every clone must arrive, which shows page 2 loaded in the instance that was returned to.
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).map { it.id }.containsAll(added) })
    }

    @Test
    fun theTagFeedKeepsItsPlaceWhenTheNextPageArrives() {
        // tagFeed returns the screen and its list; only the list is needed here.
        val (_, list) = SocialTestKit.tagFeed(5)
        val first = SocialTestKit.posts(list).map { it.id }
        assertEquals(40, first.size)
        SocialTestKit.row(list, first.last()) // the end of the list is shown, which asks for page 2
        val layout = list.layoutManager as LinearLayoutManager
        // The first visible position while page 1 is shown at its end.
        val shown = layout.findFirstVisibleItemPosition()
        assertTrue(SocialTestKit.waitUntil { SocialTestKit.posts(list).map { it.id }.containsAll(added) })
        // A layout pass after page 2 arrives, after which the first visible position must not have
        // changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(shown, layout.findFirstVisibleItemPosition())
    }
}
