package com.zenmenix.kethy.krt__sdownloader

import androidx.viewpager2.widget.ViewPager2
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit.row
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        assertTrue(SocialTestKit.waitUntil { pager.adapter!!.itemCount >= 2 })
        assertEquals(1, pager.currentItem) // 103, 107: the second video
    }
}
