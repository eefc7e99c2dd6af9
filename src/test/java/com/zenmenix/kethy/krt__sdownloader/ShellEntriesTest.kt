package com.zenmenix.kethy.krt__sdownloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterio.wactivity__ak.NV_LibraryActivity_VGSD
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.TrendingListAdapterK_VGSD
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        Robolectric.buildService(KRT_MyFirebaseMessagingServiceK::class.java, push).create().startCommand(0, 1)
        // The service starts nothing itself: it posts a notification whose tap opens the message.
        assertNull(shadowOf(app).nextStartedActivity)
        val nm = app.getSystemService(android.app.NotificationManager::class.java)
        shadowOf(nm).allNotifications.single().contentIntent.send()
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(PVCKN_NotificationFullScreenK::class.java.name, shown.component!!.className)

        val screen = Robolectric.buildActivity(PVCKN_NotificationFullScreenK::class.java, shown).setup().get()
        assertEquals("Festival", screen.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals("Visit https://festival.example/", screen.findViewById<TextView>(R.id.notificationMessage).text.toString())
        screen.findViewById<android.view.View>(R.id.imgClose).performClick()
        val splash = shadowOf(screen).nextStartedActivity
        assertEquals(KRT_SplashActivityK::class.java.name, splash.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)

        // A message carrying a post opens its preview.
        nm.cancelAll()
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
        assertEquals(1, shadowOf(nm).size())
    }

    @Test
    fun gameCardOpensGamePageWhoseButtonOpensFestivalPage() {
        val url = TestBackend.get().db.getAsJsonObject("settings").get("festivalWebPageUrl").asString
        app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).edit().putString("festivalWebPageUrl", url).commit()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val strip = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(strip)
        strip.adapter = TrendingListAdapterK_VGSD(host, arrayListOf(TagsK_PVCKN().apply { tagId = 99597; tagName = "Play" }))
        shadowOf(Looper.getMainLooper()).idle()
        strip.getChildAt(0).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(GameInTagActivityK_PVCKN::class.java.name, opened.component!!.className)

        val game = Robolectric.buildActivity(GameInTagActivityK_PVCKN::class.java, opened).setup().get()
        game.findViewById<android.view.View>(R.id.game_button).performClick()
        val browser = shadowOf(game).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
    }
}
