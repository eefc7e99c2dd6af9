/*
 * Robolectric checks of CommonK__AK helpers: hidden posts and blocked users are recorded
 * separately and either one alone makes isUserBlockOrHidedPost true, and the count, extension and
 * URL helpers are pinned to worked values.
 */
package com.zenmenix.kethy.vgsd__utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun hiddenPostsAndBlockedUsersAreFilteredSeparately() {
        assertFalse(CommonK__AK.isUserBlockOrHidedPost(app, "p1", "u1"))
        CommonK__AK.setHidedPost(app, "p1")
        assertTrue(CommonK__AK.isUserBlockOrHidedPost(app, "p1", "u1"))
        // Hiding p1 affects only p1; p2 by the same user still passes until the user is blocked.
        assertFalse(CommonK__AK.isUserBlockOrHidedPost(app, "p2", "u1"))
        CommonK__AK.setBlockedUser(app, "u1")
        assertTrue(CommonK__AK.isUserBlockOrHidedPost(app, "p2", "u1"))
        // Neither rule matches p1x, so the hidden-post check does not match on a prefix of p1.
        assertFalse(CommonK__AK.isUserBlockOrHidedPost(app, "p1x", "u2"))
    }

    @Test
    fun countsUrlsAndExtensions() {
        assertEquals("999", CommonK__AK.prettyCount(999))
        // 1234 is shown with one decimal and a K suffix.
        assertEquals("1.2K", CommonK__AK.prettyCount(1234))
        assertEquals("3.4M", CommonK__AK.numberCalculation(3_400_000))
        // The extension comes from the last path segment, ignoring the dot in "a.b" and the query
        // string.
        assertEquals(".mp4", CommonK__AK.getfileExtension("http://127.0.0.1/media/a.b/clip.mp4?x=1"))
        assertEquals("", CommonK__AK.getfileExtension("http://127.0.0.1/media/clip"))
        assertFalse(CommonK__AK.checkURLvalid(""))
        assertFalse(CommonK__AK.checkURLvalid("https://www.youtube.com/channel/x"))
        // Plain text passes, while an empty string and a YouTube channel link do not.
        assertTrue(CommonK__AK.checkURLvalid("my channel"))
    }
}
