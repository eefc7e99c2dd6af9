/*
 * Robolectric tests of the full-screen video pager reached from a tag feed built by SocialTestKit.
 * The first taps a feed row and checks that the started intent targets FullVideoActivityK__KRT and
 * that the pager opens on the tapped item. The second starts a download from the resumed page and
 * destroys the activity at once. It then waits for the file and drains the main looper, so
 * callbacks that arrive after the page has left its activity run inside the test.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.row
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.VideoFragmentK__PVCKN
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FullVideoActivityK__KRTTest {

    @Test
    fun theFullScreenPagerOpensAtTheTappedVideo() {
        SocialTestKit.login()
        val (screen, list) = SocialTestKit.tagFeed(5)
        row(list, 107).findViewById<android.view.View>(R.id.relativeContent).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FullVideoActivityK__KRT::class.java.name, started.component!!.className)
        val pager = Robolectric.buildActivity(FullVideoActivityK__KRT::class.java, started).setup().get()
            .findViewById<ViewPager2>(R.id.view_pager)
        // The pager fills asynchronously, so the test polls through waitUntil until at least two
        // pages exist before checking the position.
        assertTrue(SocialTestKit.waitUntil { pager.adapter!!.itemCount >= 2 })
        assertEquals(1, pager.currentItem) // 103, 107: the second video
    }

    @Test
    fun leavingThePagerWhileAVideoDownloadsDoesNotCrashWhenItLands() {
        SocialTestKit.login()
        val (screen, list) = SocialTestKit.tagFeed(5)
        row(list, 107).findViewById<android.view.View>(R.id.relativeContent).performClick()
        val controller = Robolectric.buildActivity(FullVideoActivityK__KRT::class.java, shadowOf(screen).nextStartedActivity).setup()
        lateinit var page: VideoFragmentK__PVCKN
        assertTrue(SocialTestKit.waitUntil {
            // first throws when no page is resumed; once it finds one, the block stores it and
            // returns true.
            page = controller.get().supportFragmentManager.fragments.filterIsInstance<VideoFragmentK__PVCKN>().first { it.isResumed }
            true
        })
        // This is the file name the download should produce: the app folder, then
        // CommonK__AK.video, the medium's id and the extension taken from its data.
        val file = File(AK_StorageUtilsK.getAppNameFolder(controller.get()),
            CommonK__AK.video + page.mMedium.id + CommonK__AK.getfileExtension(page.mMedium.data))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
        page.mView.findViewById<android.view.View>(R.id.linearDownload).performClick()
        controller.pause().stop().destroy()
        // The download lands after the page has left its activity.
        assertTrue(SocialTestKit.waitUntil { file.length() > 0 })
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(file.exists())
    }
}
