/*
 * Checks the ways out of the app's shell screens: the start hub's story tile, push data messages
 * with the full-screen and preview screens their notifications open, and the trending game card
 * with its festival page button. Each test builds real activities and services under Robolectric
 * and reads the intent each one started from its shadow. It then builds the next activity from
 * that intent, so every chain runs the path a user would take.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melterio.wactivity__ak.NV_LibraryActivity_VGSD
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.AK_StatusWallFragmentK
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.KRT__TabPopularFeedFaragmentK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellEntriesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startHubStoryTileOpensTheLibrary() {
        val start = Robolectric.buildActivity(StartActivityK__AK::class.java).setup().get()
        start.findViewById<android.view.View>(R.id.layout_story_maker).performClick()
        assertEquals(NV_LibraryActivity_VGSD::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
    }

    @Test
    fun dataMessageShowsFullScreenAndCloseRestartsSplash() {
        val push = Intent(app, KRT_MyFirebaseMessagingServiceK::class.java)
            .putExtra("title", "Festival").putExtra("message", "Visit https://festival.example/")
        // The push fields ride as intent extras through create() and startCommand, and the service
        // posts one notification from them.
        Robolectric.buildService(KRT_MyFirebaseMessagingServiceK::class.java, push).create().startCommand(0, 1)
        // The service starts nothing itself: it posts a notification whose tap opens the message.
        assertNull(shadowOf(app).nextStartedActivity)
        val nm = app.getSystemService(android.app.NotificationManager::class.java)
        // single() fails unless exactly one notification was posted. Sending its content intent
        // records the started activity on the application shadow.
        shadowOf(nm).allNotifications.single().contentIntent.send()
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(PVCKN_NotificationFullScreenK::class.java.name, shown.component!!.className)

        val screen = Robolectric.buildActivity(PVCKN_NotificationFullScreenK::class.java, shown).setup().get()
        assertEquals("Festival", screen.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals("Visit https://festival.example/", screen.findViewById<TextView>(R.id.notificationMessage).text.toString())
        screen.findViewById<android.view.View>(R.id.imgClose).performClick()
        val splash = shadowOf(screen).nextStartedActivity
        assertEquals(KRT_SplashActivityK::class.java.name, splash.component!!.className)
        // Closing the message restarts the splash in a fresh task, because both flags together
        // clear the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)

        // A message carrying a post opens its preview.
        nm.cancelAll()
        // The earlier notification was cancelled, so single() sees only this one. An actionType of
        // 1 with a data text opens the post preview, which shows that text.
        Robolectric.buildService(KRT_MyFirebaseMessagingServiceK::class.java,
            Intent(push).putExtra("actionType", "1").putExtra("data", "Good morning")).create().startCommand(0, 3)
        shadowOf(nm).allNotifications.single().contentIntent.send()
        val post = shadowOf(app).nextStartedActivity
        assertEquals(AK_AllPreviewNotificationActivityK::class.java.name, post.component!!.className)
        val preview = Robolectric.buildActivity(AK_AllPreviewNotificationActivityK::class.java, post).setup().get()
        assertEquals("Good morning", preview.findViewById<TextView>(R.id.txtText).text.toString())

        // A message without its text opens nothing.
        Robolectric.buildService(KRT_MyFirebaseMessagingServiceK::class.java,
            Intent(app, KRT_MyFirebaseMessagingServiceK::class.java).putExtra("title", "only")).create().startCommand(0, 2)
        // A message with no text posts nothing, so only the preview notification is still there.
        assertEquals(1, shadowOf(nm).size())
    }

    @Test
    fun gameCardOpensGamePageWhoseButtonOpensFestivalPage() {
        SocialTestKit.splash() // stores showFestivalPage, which puts the game card into the feed's trending strip, and its page's URL
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java).setup().get()
        lateinit var list: RecyclerView
        // The feed fragment sits inside the status wall's child fragments and may not exist yet.
        // The lookup is retried inside waitUntil, which counts an exception as false.
        assertTrue(SocialTestKit.waitUntil {
            list = main.supportFragmentManager.fragments.filterIsInstance<AK_StatusWallFragmentK>().single().childFragmentManager.fragments
                .filterIsInstance<KRT__TabPopularFeedFaragmentK>().single().requireView().findViewById(R.id.recycler_view)
            SocialTestKit.posts(list).isNotEmpty()
        })
        // Measuring and laying out at 1080 by 4000 pixels binds the visible rows, so the game
        // card's button text exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertTrue(SocialTestKit.clickText(list, app.getString(R.string.play_game)))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(GameInTagActivityK_PVCKN::class.java.name, opened.component!!.className)

        val game = Robolectric.buildActivity(GameInTagActivityK_PVCKN::class.java, opened).setup().get()
        game.findViewById<android.view.View>(R.id.game_button).performClick()
        val browser = shadowOf(game).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The game button opens the festival URL stored in the backend settings through a view
        // intent.
        assertEquals(TestBackend.get().db.getAsJsonObject("settings").get("festivalWebPageUrl").asString, browser.dataString)
    }
}
