/*
 * Robolectric tests tap the controls of feed rows and check the effect in the backend's db, in
 * started intents or in downloaded files. SocialTestKit supplies the pieces: login returns the
 * backend db, tagFeed opens the tag feed screen and returns it with its list, row finds a row by
 * post id, and waitUntil polls until a condition holds. The last test drives
 * NEWFilterAllVideoAdapterK__AK directly, with no screen, to check its view types and its
 * load-more paging.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.CommentActivityK_VGSD
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.clickText
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.posts
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.row
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.waitUntil
import com.zenmenix.kethy.krt__sdownloader.VGSD_ReportActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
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
import org.robolectric.shadows.ShadowDialog

/** The post actions of feed rows, through the tag feed screen. */
@RunWith(RobolectricTestRunner::class)
class NEWFilterAllVideoAdapterK__AKTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun likingAPostTwiceCountsUpThenDown() {
        val db = SocialTestKit.login()
        val (_, list) = SocialTestKit.tagFeed(5)
        // The post's live JSON in the db, so each waitUntil check reads the backend's current like
        // count.
        val post = db.getAsJsonArray("posts").map { it.asJsonObject }.single { it["id"].asInt == 101 }
        val before = post["like"].asInt
        // Gson's JsonObject equality compares members, so contains matches only a like record with
        // exactly these two fields.
        val mine = com.google.gson.JsonObject().apply { addProperty("generalInfoId", 101); addProperty("regId", SocialTestKit.USER) }
        row(list, 101).findViewById<android.view.View>(R.id.linearLike).performClick()
        // One tap adds a like and its record, and the second removes both: a count of 4, for
        // example, goes to 5 and back to 4.
        assertTrue(waitUntil { post["like"].asInt == before + 1 })
        assertTrue(db.getAsJsonArray("likes").contains(mine))
        row(list, 101).findViewById<android.view.View>(R.id.linearLike).performClick()
        assertTrue(waitUntil { post["like"].asInt == before })
        assertFalse(db.getAsJsonArray("likes").contains(mine))
    }

    @Test
    fun aCommentIsPostedAndListed() {
        val db = SocialTestKit.login()
        val (screen, list) = SocialTestKit.tagFeed(5)
        row(list, 103).findViewById<android.view.View>(R.id.linearComment).performClick()
        // Read right after the click, because the comment screen starts without waiting on the
        // network.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(CommentActivityK_VGSD::class.java.name, started.component!!.className)
        val comments = Robolectric.buildActivity(CommentActivityK_VGSD::class.java, started).setup().get()
        comments.findViewById<EditText>(R.id.edtComment).setText("Nice clip")
        comments.findViewById<android.view.View>(R.id.imgCommentSend).performClick()
        val shown = comments.findViewById<RecyclerView>(R.id.recyclerView)
        // Sending and listing go through the backend, so the list is polled until the new text
        // appears.
        assertTrue(waitUntil { SocialTestKit.texts(shown).contains("Nice clip") })
        // The stored comment is attached to post 103, the row that was tapped.
        assertEquals(103, db.getAsJsonArray("comments").last().asJsonObject["generalInfoId"].asInt)
    }

    @Test
    fun aCommentDatedWithoutTheTIsListed() {
        val db = SocialTestKit.login()
        // commentDate separates date and time with a space instead of the ISO T, and the comment
        // must still be listed.
        val comment = com.google.gson.JsonObject().apply {
            addProperty("generalInfoId", 103); addProperty("regId", SocialTestKit.USER)
            addProperty("commentByUser", "Seen it before"); addProperty("commentDate", "2024-05-01 10:00:00")
        }
        // Added before the feed opens, so the comment screen loads it from the backend.
        db.getAsJsonArray("comments").add(comment)
        try {
            val (screen, list) = SocialTestKit.tagFeed(5)
            row(list, 103).findViewById<android.view.View>(R.id.linearComment).performClick()
            val comments = Robolectric.buildActivity(CommentActivityK_VGSD::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val shown = comments.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(waitUntil { SocialTestKit.texts(shown).contains("Seen it before") })
        } finally {
            // Removed in finally, so the db does not keep the extra comment for later tests even
            // when an assertion fails.
            db.getAsJsonArray("comments").remove(comment)
        }
    }

    @Test
    fun aVideoPostIsDownloadedIntoTheAppFolder() {
        SocialTestKit.login()
        val (screen, list) = SocialTestKit.tagFeed(5)
        row(list, 103).findViewById<android.view.View>(R.id.linearDownload).performClick()
        // The folder the download is checked in, resolved with the feed screen as context.
        val folder = com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK.getAppNameFolder(screen)
        val served = java.io.File("stubs/backend/media/post-video.mp4").readBytes()
        // Any file in the folder with identical content passes; its name is not checked.
        assertTrue(waitUntil { folder.listFiles()!!.any { it.readBytes().contentEquals(served) } })
    }

    @Test
    fun anImagePostIsSharedToWhatsApp() {
        SocialTestKit.login()
        // The storage and media permissions are granted up front, so the permission request the
        // share goes through succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
        // A launcher activity registered for the messaging package makes a launch-intent lookup
        // for that package resolve, as if the app were installed.
        val launcher = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "com.whatsapp.Main" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), launcher)
        val (screen, list) = SocialTestKit.tagFeed(9)
        row(list, 102).findViewById<android.view.View>(R.id.linearWhatsApp).performClick()
        // Dexter asks for the media permissions through its own screen
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        lateinit var sent: Intent
        // Each poll takes the next started intent, so intents that are not ACTION_SEND are
        // consumed and skipped; also captures the match into sent.
        assertTrue(waitUntil { shadowOf(screen).nextStartedActivity?.also { sent = it }?.action == Intent.ACTION_SEND })
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("image/*", sent.type)
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun aHiddenPostAndABlockedUserAreGoneAfterReload() {
        SocialTestKit.login()
        // var, so list can be replaced after each reload of the feed.
        var (_, list) = SocialTestKit.tagFeed(9)
        row(list, 105).findViewById<android.view.View>(R.id.imgMore).performClick()
        // Menu items are found by their visible text in the latest popup, then confirmed in the
        // dialog the item opens.
        clickText(shadowOf(app).latestPopupWindow.contentView, "Don't show this post")
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        // A fresh tagFeed rebuilds the list from the backend: post 105 is gone, and 102 and 106
        // remain.
        list = SocialTestKit.tagFeed(9).second
        assertEquals(listOf(102, 106), posts(list).map { it.id })

        row(list, 106).findViewById<android.view.View>(R.id.imgMore).performClick()
        clickText(shadowOf(app).latestPopupWindow.contentView, "Block User")
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Block")
        list = SocialTestKit.tagFeed(5).second // user 13's video post 103 goes too
        assertEquals(listOf(101, 107), posts(list).map { it.id })
    }

    @Test
    fun aReportedPostIsStoredByTheBackend() {
        val db = SocialTestKit.login()
        val (screen, list) = SocialTestKit.tagFeed(9)
        row(list, 106).findViewById<android.view.View>(R.id.imgMore).performClick()
        clickText(shadowOf(app).latestPopupWindow.contentView, "Report")
        val report = Robolectric.buildActivity(VGSD_ReportActivityK::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Spinner position 3 is sent as subjectId 3, which is checked below.
        report.findViewById<Spinner>(R.id.SpamSpinner).setSelection(3)
        report.findViewById<EditText>(R.id.edtSpamFeedback).setText("Copied from elsewhere")
        val reports = db.getAsJsonArray("reports")
        // The size is taken before submit; the report counts as stored once one more record
        // appears.
        val before = reports.size()
        report.findViewById<android.view.View>(R.id.textsubmit).performClick()
        assertTrue(waitUntil { reports.size() == before + 1 })
        val stored = reports.last().asJsonObject
        assertEquals(106, stored["itemId"].asInt)
        assertEquals(3, stored["subjectId"].asInt)
        assertEquals("Copied from elsewhere", stored["comment"].asString)
        // The report carries the signed-in user's id rather than 0.
        assertFalse(stored["regId"].asInt == 0)
    }

    @Test
    fun rowTypeFollowsTheActionAndTheLastRowAsksForTheNextPageOnce() {
        SocialTestKit.login()
        // A bare AppCompatActivity is enough as the adapter's context; no feed screen or backend
        // call is involved.
        val screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // Rows with actions 1 to 4 get view types 1 to 4, action 9 gets -1 and the load row gets
        // 5, as asserted below.
        val rows = ArrayList<Any>((1..4).map { a -> KRT_ActionHelpK("status").apply { id = a; action = a; data = "x"; caption = "c" } })
        rows.add(KRT_ActionHelpK("status").apply { action = 9 })
        rows.add(KRT_ActionHelpK("load"))
        val adapter = NEWFilterAllVideoAdapterK__AK(screen, rows, 1, ArrayList())
        assertEquals(listOf(1, 2, 3, 4, -1, 5), rows.indices.map { adapter.getItemViewType(it) })

        // The test relies on the adapter reading this same list, so only the load row is left, at
        // position 0.
        rows.subList(0, rows.size - 1).clear() // only the load row is left, at the end
        var asked = 0
        adapter.setLoadMoreListener(object : NEWFilterAllVideoAdapterK__AK.OnLoadMoreListener {
            override fun onLoadMore() { asked++ }
        })
        val parent = android.widget.FrameLayout(screen)
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        // Binding the load row asks for the next page once and marks the adapter as loading, so
        // the second bind does not ask again.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 0)
        assertEquals(1, asked) // still loading
        // notifyDataChanged ends the loading state, so the next bind asks again and asked goes
        // from 1 to 2.
        adapter.notifyDataChanged()
        adapter.bindViewHolder(holder, 0)
        assertEquals(2, asked)
        // With no more data, binding the load row no longer asks, even after notifyDataChanged.
        adapter.setMoreDataAvailable(false)
        adapter.notifyDataChanged()
        adapter.bindViewHolder(holder, 0)
        assertEquals(2, asked) // no more pages
    }
}
