/*
 * Tests opening a post's preview from tag feed rows, another user's page and the own page. It
 * covers downloading into the folder that AK_StorageUtilsK.getAppNameFolder returns and sharing
 * with ACTION_SEND to any app, plus sharing straight from a feed row. Storage and media
 * permissions are granted before each test, so Dexter's screen, when started, only needs building.
 * Every check of a started screen takes it from the shadow's queue in order: open takes the
 * preview, tap takes a permission screen only when it is next, and sent drains intents until it
 * reaches the share. Downloads are judged by their bytes matching a stub file, not by file name.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.row
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.waitUntil
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Previews of a post opened from feed rows and from users' pages: download and share to any app; share from a row. */
@RunWith(RobolectricTestRunner::class)
class PostPreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read relative to the working directory. A downloaded GIF must hold exactly these bytes.
     */
    private val served = File("stubs/backend/media/post-gif.gif").readBytes()

    /**
     * Covers both the older storage permission and the newer per-type media permissions, whichever
     * one the app asks for.
     */
    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)

    /** Opens the screen the click started. */
    private inline fun <reified T : Activity> open(from: Activity, postId: Int): T {
        // Takes the intent off the queue, so a second open would look at the next one.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, started.component!!.className)
        // The post id travels in the "id" extra.
        assertEquals(postId, started.getIntExtra("id", 0))
        return Robolectric.buildActivity(T::class.java, started).setup().get()
    }

    /** Clicks a button; when Dexter asks for the media permissions through its own screen, that screen answers. */
    private fun tap(screen: Activity, id: Int, root: View = screen.window.decorView) {
        root.findViewById<View>(id).performClick()
        // Peeks rather than takes, so an intent that is not Dexter's stays queued for open or
        // sent.
        if (shadowOf(screen).peekNextStartedActivity()?.component?.className == com.karumi.dexter.DexterActivity::class.java.name)
            Robolectric.buildActivity(com.karumi.dexter.DexterActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
    }

    /** The ACTION_SEND the screen starts, checked to go to any app (no package) with a file. */
    private fun sent(screen: Activity): Intent {
        lateinit var sent: Intent
        // Each try takes one started intent. Intents that are not ACTION_SEND are dropped, and a
        // null one leaves sent unset and the check false.
        assertTrue(waitUntil { shadowOf(screen).nextStartedActivity?.also { sent = it }?.action == Intent.ACTION_SEND })
        // No package means no app is named, so any app that handles the type may take the intent.
        assertNull(sent.`package`)
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM))
        return sent
    }

    /**
     * The shared file's name, which is the last segment of the EXTRA_STREAM Uri.
     */
    private fun streamName(sent: Intent) = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment

    /**
     * True once any file in the folder has exactly these bytes. listFiles is asserted non-null, so
     * the folder must exist.
     */
    private fun saved(screen: Activity, bytes: ByteArray) =
        waitUntil { AK_StorageUtilsK.getAppNameFolder(screen).listFiles()!!.any { it.readBytes().contentEquals(bytes) } }

    @Test
    fun aFeedRowOpensThePreviewWhichDownloadsAndSharesToAnyApp() {
        SocialTestKit.login()
        val (feed, list) = SocialTestKit.tagFeed(22)
        row(list, 104).findViewById<View>(R.id.relativeContent).performClick()
        val preview = open<KRT_AllPreviewActivityK>(feed, 104)
        tap(preview, R.id.linearDownload)
        assertTrue(saved(preview, served))
        tap(preview, R.id.linearAllShare)
        val sent = sent(preview)
        assertEquals("image/*", sent.type)
        // Shared names join a type prefix and the post id, as in GIF_104.gif here and
        // IMAGE_102.png and FILT_103.mp4 below.
        assertEquals("GIF_104.gif", streamName(sent))
    }

    @Test
    fun aUsersPageRowOpensThePreviewWhichDownloads() {
        SocialTestKit.login()
        val intent = Intent(app, UserPostActivityK_AK::class.java).putExtra("categoryId", 0).putExtra("categoryImage", "")
            .putExtra("categoryName", "Ravi").putExtra("uploadedBy", 12).putExtra("whereFrom", 0)
        val page = Robolectric.buildActivity(UserPostActivityK_AK::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitUntil { list.adapter!!.itemCount > 0 })
        // The first row of user 12's page is post 102.
        laidOut(list, 0).findViewById<View>(R.id.relativeContent).performClick()
        val preview = open<KRT_AllPreviewActivityK>(page, 102)
        tap(preview, R.id.linearDownload)
        // Post 102's file is served from the placeholder stub.
        assertTrue(saved(preview, File("stubs/backend/media/placeholder.png").readBytes()))
    }

    @Test
    fun ownPageRowOpensItsPreviewWhichDownloadsThenSharesToAnyApp() {
        SocialTestKit.login()
        val intent = Intent(app, MyUploadActivityK_PVCKN::class.java).putExtra("categoryId", 0).putExtra("categoryImage", "")
            .putExtra("categoryName", "Asha").putExtra("uploadedBy", SocialTestKit.USER).putExtra("whereFrom", 5)
        val page = Robolectric.buildActivity(MyUploadActivityK_PVCKN::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitUntil { list.adapter!!.itemCount > 0 })
        val gif = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 4 } // post 104, the GIF
        laidOut(list, gif).findViewById<View>(R.id.relativeContent).performClick()
        val preview = open<MyUploadPreviewActivityK__PVCKN>(page, 104)
        tap(preview, R.id.linearAllShare) // not saved yet: the dialog offers to download first
        // Picks the dialog's download choice; the share follows once the file is saved.
        assertTrue(SocialTestKit.clickText(ShadowDialog.getLatestDialog().window!!.decorView, preview.getString(R.string.download)))
        assertEquals("GIF_104.gif", streamName(sent(preview)))
        assertTrue(saved(preview, served))
    }

    @Test
    fun aFeedRowSharesAnImagePostToAnyApp() {
        SocialTestKit.login()
        val (feed, list) = SocialTestKit.tagFeed(9)
        // The row is passed as root, so the share button is found inside that row and not
        // elsewhere on the screen.
        tap(feed, R.id.linearAllShare, row(list, 102))
        val sent = sent(feed)
        assertEquals("image/*", sent.type)
        assertEquals("IMAGE_102.png", streamName(sent))
    }

    @Test
    fun aFeedRowSharesAnUnsavedVideoPostToAnyAppAfterDownloadingIt() {
        SocialTestKit.login()
        val (feed, list) = SocialTestKit.tagFeed(5)
        tap(feed, R.id.linearAllShare, row(list, 103))
        val sent = sent(feed)
        assertEquals("video/*", sent.type)
        assertEquals("FILT_103.mp4", streamName(sent))
    }

    /**
     * Scrolls so the position is bound, lays out at 1080 by 4000 px and returns the row view. The
     * !! fails the test if that position still has no holder.
     */
    private fun laidOut(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
