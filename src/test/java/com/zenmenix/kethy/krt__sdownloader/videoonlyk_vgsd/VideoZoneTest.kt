/*
 * Robolectric tests walk the video zone against a local backend: the start hub tile, the zone's
 * tabs, the explore categories and their tag grid, the full-screen pager with its download and
 * share buttons, pager paging and ad slots, and what happens when the network drops or comes back.
 * Each test uses the one BackendServer that TestBackend.get hands out, and setUp runs
 * SocialTestKit.splash before every test. Expected lists come from the server's own "videos" array
 * through tagIds, so assertions follow whatever data the backend holds. Loading is awaited with
 * waitUntil, which drains the main looper between checks.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.krt__sdownloader.StartActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.staatus.R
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
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoZoneTest {
    /**
     * The Robolectric application context, used to build intents, grant permissions and reach the
     * connectivity service.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // TestBackend.get returns the same server every time, so rows one test adds to its
        // database are still there in the next; this is why tag 78 is only seeded while it is
        // empty.
        server = TestBackend.get()
        SocialTestKit.splash()
    }

    /**
     * Polls up to 100 times: each round runs pending main-looper tasks, tests the condition, then
     * sleeps 50 ms so work off the main thread can finish, about five seconds of sleeping in all.
     * It returns false instead of failing, so each caller wraps it in assertTrue.
     */
    private fun waitUntil(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Ids of the grid activity's items in display order; every item must be a Video, since any
     * other subtype makes the cast throw.
     */
    private fun gridIds(activity: PVCKN__TabVideoOnlyActivityK) = activity.getVideoData.map { (it as KRT_VideoOnlyK.Video).id }

    /**
     * Expected order for a tag: the backend's videos with that tagId, most likes first. With likes
     * 3, 9 and 5 on ids 1, 2 and 3 the result is [2, 3, 1]; sortedByDescending is stable, so equal
     * likes keep the array's order.
     */
    private fun tagIds(tagId: Int) = server.db.getAsJsonArray("videos").map { it.asJsonObject }
        .filter { it.get("tagId").asInt == tagId }.sortedByDescending { it.get("likes").asInt }.map { it.get("id").asInt }

    @Test
    fun videoZoneOpensFromTheStartHubWithItsTabs() {
        val start = Robolectric.buildActivity(StartActivityK__AK::class.java).setup().get()
        start.findViewById<View>(R.id.layout_video_zone).performClick()
        // nextStartedActivity takes the intent the click started off the queue, so a second call
        // would not return it again.
        val opened = shadowOf(start).nextStartedActivity
        assertEquals(VideoOnlyActivityK_PVCKN::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("fromStart", false))

        val zone = Robolectric.buildActivity(VideoOnlyActivityK_PVCKN::class.java, opened).setup().get()
        val tabs = zone.findViewById<TabLayout>(R.id.viewpagertab)
        assertEquals(listOf("Explore", "Love", "Funny"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The zone opens on the second page, Love, rather than on Explore.
        assertEquals(1, zone.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The Love tab lists the tag's videos from the backend.
        assertTrue(waitUntil {
            // The pager can hold more than one tab fragment of this type, so any of them whose
            // list shows as many rows as tag 11 has videos passes.
            zone.supportFragmentManager.fragments.filterIsInstance<TabVideoOnlyFaragmentK_VGSD>().any {
                it.view?.findViewById<RecyclerView>(R.id.recycler_view_videoonly)?.adapter?.itemCount == tagIds(11).size
            }
        })
    }

    @Test
    fun exploreCategoryOpensItsTagGrid() {
        val zone = Robolectric.buildActivity(VideoOnlyActivityK_PVCKN::class.java).setup().get()
        // Switching to page 0 lets the explore fragment be created and laid out.
        zone.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        lateinit var categories: RecyclerView
        assertTrue(waitUntil {
            val explore = zone.supportFragmentManager.fragments.filterIsInstance<AK__TabVideoExplorFragmentK>().firstOrNull()
            // Until the explore fragment exists and its view is inflated the lambda answers false
            // and polling goes on; the assignment keeps the list for the clicks below.
            categories = explore?.view?.findViewById(R.id.recycler_view) ?: return@waitUntil false
            // Both the adapter count and the child count must be 2, so both category rows are laid
            // out and getChildAt(0) and getChildAt(1) return views.
            categories.adapter?.itemCount == 2 && categories.childCount == 2
        })
        // A category with one tag opens it at once.
        categories.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        var opened = shadowOf(zone).nextStartedActivity
        assertEquals(PVCKN__TabVideoOnlyActivityK::class.java.name, opened.component!!.className)
        assertEquals(11, opened.getIntExtra("tagId", 0))
        // A category with more tags lets the user pick one in a bottom sheet.
        categories.getChildAt(1).findViewById<View>(R.id.cardView).performClick()
        // The bottom sheet is shown through the main looper, so it is idled before
        // ShadowDialog.getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val sheetTags = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.tag_recycler_view)
        assertEquals(2, sheetTags.adapter!!.itemCount)
        // Position 1 of the sheet is the second tag, which the intent then carries as id 12 with
        // name "Funny".
        sheetTags.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        opened = shadowOf(zone).nextStartedActivity
        assertEquals(12, opened.getIntExtra("tagId", 0))
        assertEquals("Funny", opened.getStringExtra("tagName"))

        // The grid is started from the very intent the sheet produced, so it reads the same tagId
        // and tagName extras.
        val grid = Robolectric.buildActivity(PVCKN__TabVideoOnlyActivityK::class.java, opened).setup().get()
        assertTrue(waitUntil { gridIds(grid) == tagIds(12) })
    }

    @Test
    fun gridVideoOpensThePagerAtThatVideoAndItDownloadsAndShares() {
        // Opened directly with extras for tag 11, skipping the zone.
        val grid = Robolectric.buildActivity(PVCKN__TabVideoOnlyActivityK::class.java,
            Intent(app, PVCKN__TabVideoOnlyActivityK::class.java).putExtra("tagId", 11).putExtra("tagName", "Love")).setup().get()
        val list = grid.findViewById<RecyclerView>(R.id.recycler_view_videoonly)
        // Position 2 must be bound before it can be clicked, which needs tag 11 to have at least
        // three videos on the server.
        assertTrue(waitUntil { gridIds(grid) == tagIds(11) && list.findViewHolderForAdapterPosition(2) != null })
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imgMainImage).performClick()
        val opened = shadowOf(grid).nextStartedActivity
        assertEquals(FullVideoActivityVideoOnlyK__AK::class.java.name, opened.component!!.className)
        // The tapped position travels as posVideo, and the pager below starts at that item.
        assertEquals(2, opened.getIntExtra("posVideo", -1))

        val pager = Robolectric.buildActivity(FullVideoActivityVideoOnlyK__AK::class.java, opened).setup().get()
        val viewPager = pager.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(2, viewPager.currentItem)
        lateinit var page: AK_VideoFragmentVideoOnlyK
        assertTrue(waitUntil {
            // Among the pages the pager has created, only the one on screen is resumed, so this
            // picks the video at position 2.
            page = pager.supportFragmentManager.fragments.filterIsInstance<AK_VideoFragmentVideoOnlyK>()
                .firstOrNull { it.isResumed } ?: return@waitUntil false
            true
        })
        // The third video of tag 11 in likes order, matching position 2 of the grid.
        assertEquals(tagIds(11)[2], page.mMedium.id)

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        page.mView.findViewById<View>(R.id.linearDownload).performClick()
        // The download is expected in the app folder as Video_PO plus the video id plus .mp4; for
        // id 7 that is Video_PO7.mp4.
        val file = File(AK_StorageUtilsK.getAppNameFolder(pager), "Video_PO${page.mMedium.id}.mp4")
        assertTrue(waitUntil { file.exists() && page.mView.findViewById<View>(R.id.img_done).visibility == View.VISIBLE })

        page.mView.findViewById<View>(R.id.imgShare).performClick()
        val share = shadowOf(pager).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/*", share.type)
    }

    /**
     * A Video of type "video" whose video and thumbnail both point at files the backend serves, so
     * pages built from it load media from the local server.
     */
    private fun video(id: Int) = KRT_VideoOnlyK.Video("video").apply {
        this.id = id
        videoUrl = server.baseUrl() + "media/video1.mp4"
        thumbUrl = server.baseUrl() + "media/placeholder.png"
    }

    @Test
    fun pagerMarksEveryFifthItemAsAdSlotAndAppendsTheNextPageAtTheEnd() {
        // Ad slots: items 5, 10, ... of the list passed in; they ask for a native ad when an ad unit is set (the splash stores the settings' one).
        val intent = Intent(app, FullVideoActivityVideoOnlyK__AK::class.java).putExtra("tagId", 77).putExtra("posVideo", 0)
            .putExtra("list", ArrayList((1..12).map { video(it) }))
        // Twelve ready-made videos, ids 1 to 12, for tag 77, starting at position 0.
        val pager = Robolectric.buildActivity(FullVideoActivityVideoOnlyK__AK::class.java, intent).setup().get()
        // With twelve items only positions 5 and 10 carry adType "nativeAd"; every other item
        // stays an ordinary video.
        assertEquals(listOf(5, 10), pager.pagerAdapter.media.indices.filter {
            pager.pagerAdapter.media[it].adType == "nativeAd" })
        // The showit argument is true for the fragment made for an ad slot and false for the video
        // just before it.
        assertTrue(pager.pagerAdapter.createFragment(5).requireArguments().getBoolean("showit"))
        assertFalse(pager.pagerAdapter.createFragment(4).requireArguments().getBoolean("showit"))
        val viewPager = pager.findViewById<ViewPager2>(R.id.view_pager)
        viewPager.setCurrentItem(5, false)
        shadowOf(Looper.getMainLooper()).idle()
        // While an ad slot is current adlayt is hidden; moving on to item 6 shows it again.
        assertEquals(View.GONE, pager.adlayt.visibility)
        viewPager.setCurrentItem(6, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, pager.adlayt.visibility)

        // Paging: opened without a list, the pager loads page 1 of the tag, and the last page asks for page 2.
        val store = server.db.getAsJsonArray("videos")
        // Seeds 45 copies of the first video as ids 1001 to 1045 in tag 78 with zero likes, only
        // while the tag is still empty on the shared server.
        if (tagIds(78).isEmpty()) (1001..1045).forEach { id ->
            store.add(store[0].asJsonObject.deepCopy().apply { addProperty("id", id); addProperty("tagId", 78); addProperty("likes", 0) })
        }
        // No list extra here, so the pager must fetch tag 78 from the backend itself.
        val paged = Robolectric.buildActivity(FullVideoActivityVideoOnlyK__AK::class.java,
            Intent(app, FullVideoActivityVideoOnlyK__AK::class.java).putExtra("tagId", 78)).setup().get()
        // 40 of the 45 seeded videos arrive first, so one page holds 40 items.
        assertTrue(waitUntil { paged.pagerAdapter.media.size == 40 })
        // Reaching item 39, the last of page 1, requests page 2, which brings the remaining 5.
        paged.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(39, false)
        assertTrue(waitUntil { paged.pagerAdapter.media.size == 45 })
        // After page 2 lands, a short wait and another idle let any further request finish, so a
        // repeated append would show in the comparison below.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // With all likes at 0 tagIds keeps insertion order, so the pager must hold ids 1001 to
        // 1045 in that order with none repeated.
        assertEquals(tagIds(78), paged.pagerAdapter.media.map { it.id })
    }

    /**
     * Sets every network entry Robolectric reports to connected or disconnected.
     */
    private fun connected(on: Boolean) = app.getSystemService(ConnectivityManager::class.java).allNetworkInfo.forEach {
        shadowOf(it).setConnectionStatus(if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
    }

    @Test
    fun tagTabKeepsItsVideosWhenTheConnectionDropsAtTheEnd() {
        val store = server.db.getAsJsonArray("videos")
        if (tagIds(78).isEmpty()) (1001..1045).forEach { id ->
            store.add(store[0].asJsonObject.deepCopy().apply { addProperty("id", id); addProperty("tagId", 78); addProperty("likes", 0) })
        }
        val zone = Robolectric.buildActivity(VideoOnlyActivityK_PVCKN::class.java).setup().get()
        val tab = TabVideoOnlyFaragmentK_VGSD.newInstance(78)
        // commitNow adds the tab synchronously, so its view exists for requireView right after.
        zone.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view_videoonly)
        assertTrue(waitUntil { list.adapter!!.itemCount == 40 })
        // Scrolling to the end offline asks for page 2, which cannot come; page 1 stays listed.
        connected(false)
        list.scrollToPosition(39)
        // Waiting until row 39 is bound makes sure the end of the list was really reached before
        // checking.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(39) != null })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.ll_nodata).visibility)
    }

    @Test
    fun tagGridRefreshedAfterAnOfflineStartLoadsItsVideos() {
        // Disconnected before the grid is built, so its first load fails and the no-data view is
        // shown.
        connected(false)
        val grid = Robolectric.buildActivity(PVCKN__TabVideoOnlyActivityK::class.java,
            Intent(app, PVCKN__TabVideoOnlyActivityK::class.java).putExtra("tagId", 11).putExtra("tagName", "Love")).setup().get()
        assertEquals(View.VISIBLE, grid.findViewById<View>(R.id.ll_nodata).visibility)
        connected(true)
        // onRefresh is called directly, as a swipe would, once the network is back.
        grid.onRefresh()
        assertTrue(waitUntil { gridIds(grid) == tagIds(11) })
        // After the load the refresh indicator must be off again.
        assertFalse(grid.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
    }
}
