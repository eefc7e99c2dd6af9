package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the feed tests: backend, base URL, a logged-in user, waiting for network results. */
object SocialTestKit {
    const val USER = 11

    fun login(userId: Int = USER): JsonObject {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        TestBackend.online(app)
        app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).edit()
            .putString("baseAPI", server.db.getAsJsonObject("settings").get("baseAPI").asString)
            .putInt("regIDVdo", userId)
            .putString("articleTab", "[]") // what the splash stores from the settings; the main screen reads it
            .putString("baseDomain", server.baseUrl()) // the pager's connectivity check asks this host
            .commit()
        // the banner unit the splash stores from the settings
        com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager(app)
            .setGBannerID(server.db.getAsJsonObject("settings").get("googleBannerMitron").asString)
        return server.db
    }

    fun waitUntil(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // delayed posts run as the clock moves on
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The posts (action 1-4 rows) a feed list shows. */
    fun posts(list: RecyclerView): List<KRT_ActionHelpK> {
        val adapter = list.adapter as? NEWFilterAllVideoAdapterK__AK ?: return emptyList()
        return adapter.arrayList.filterIsInstance<KRT_ActionHelpK>().filter { it.type == "status" && it.action in 1..4 }
    }

    /** Opens the tag feed of tagId (the app's OtherCategoryActivityK__AK) and waits for its posts. */
    fun tagFeed(tagId: Int): Pair<OtherCategoryActivityK__AK, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherCategoryActivityK__AK::class.java)
            .putExtra("tagId", tagId).putExtra("categoryName", "tag")
        val screen = org.robolectric.Robolectric.buildActivity(OtherCategoryActivityK__AK::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(com.zenmenix.staatus.R.id.recycler_view)
        check(waitUntil { posts(list).isNotEmpty() }) { "no posts shown" }
        return screen to list
    }

    /** The laid-out row of a post. */
    fun row(list: RecyclerView, postId: Int): View {
        val position = (list.adapter as NEWFilterAllVideoAdapterK__AK).arrayList.indexOfFirst { (it as? KRT_ActionHelpK)?.id == postId }
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks the first view under root whose text is text, or the nearest parent that takes clicks. */
    fun clickText(root: View, text: String): Boolean {
        if (root is TextView && root.text.toString() == text) {
            var v: View = root
            while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
            return v.performClick()
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) if (clickText(root.getChildAt(i), text)) return true
        return false
    }

    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
