package com.zenmenix.kethy.krt__sdownloader

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import com.zenmenix.goblins.wmain__ak.adapters__VGSD.VGSD_WGNativeAdAdapter
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.NEWFilterAllVideoAdapterK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Shared steps of the feed tests: the splash, a signed-in user, waiting for network results. */
object SocialTestKit {
    const val USER = 11

    /** Runs the launcher, which fetches the backend's settings and stores them, until it opens the next screen. */
    fun splash() {
        TestBackend.get()
        TestBackend.online(RuntimeEnvironment.getApplication())
        checkNotNull(SplashRoutesTest.launch(null)) { "the splash opened nothing" }
    }

    /** After the splash, the seeded user userId signs in through the login screen's Google path. */
    fun login(userId: Int = USER): JsonObject {
        val db = TestBackend.get().db
        splash()
        val user = db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asInt == userId }
        System.setProperty("staatus.testAccount", listOf("userEmail", "userName", "userImage").joinToString("|") { user[it].asString })
        val login = Robolectric.buildActivity(AK_VideoLoginK::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.termsCheckbox).isChecked = true
        login.findViewById<View>(R.id.sign_in_button).performClick()
        // The Google account picker answers with a signed-in account.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault()).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        check(waitUntil { Utils_KRT(login).regIdVdo == userId }) { "user $userId did not sign in" }
        System.clearProperty("staatus.testAccount")
        return db
    }

    fun waitUntil(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // delayed posts run as the clock moves on
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The feed adapter of a list, also inside the native ad wrapper that the feeds use once the splash stored an ad unit. */
    fun feed(list: RecyclerView): NEWFilterAllVideoAdapterK__AK? =
        (list.adapter.let { if (it is VGSD_WGNativeAdAdapter) ReflectionHelpers.getField<Any>(it, "wrapped") else it }) as? NEWFilterAllVideoAdapterK__AK

    /** The posts (action 1-4 rows) a feed list shows. */
    fun posts(list: RecyclerView): List<KRT_ActionHelpK> {
        val adapter = feed(list) ?: return emptyList()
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
        val position = feed(list)!!.arrayList.indexOfFirst { (it as? KRT_ActionHelpK)?.id == postId }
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
