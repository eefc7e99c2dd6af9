/*
 * Checks the article detail screen and the articles-by-tag screen against the seeded backend. On
 * the detail screen it checks the title, the body split around its markers into text and a single
 * image, and the tag chips. It also checks that a chip starts the tag screen with the tag's id,
 * and that the tag screen lists that tag's articles. Both tests run the splash setup first and
 * poll the main looper until the lists are bound.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleDetailsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SocialTestKit.splash()
    }

    /**
     * Up to 100 idle, check and 50 ms sleep rounds, about five seconds, then one final check
     * asserted with "timed out".
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", check())
    }

    /**
     * Text of the given view in each bound row; rows without that view are dropped.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun articleShowsItsBodyInlineImageAndTagsAndATagOpensItsArticles() {
        val intent = Intent(app, ArticleDetailsActivityK_VGSD::class.java).putExtra("articalId", 7001)
        val activity = Robolectric.buildActivity(ArticleDetailsActivityK_VGSD::class.java, intent).setup().get()
        val tags = activity.findViewById<RecyclerView>(R.id.recycleviewTags)
        // This is the only wait: the title and body are read right after the two tag chips have
        // bound.
        waitFor { tags.childCount == 2 }
        assertEquals("Morning walks", activity.findViewById<TextView>(R.id.articleTitle).text.toString())

        val body = activity.findViewById<LinearLayout>(R.id.parentLayout)
        // The body layout's direct children, in order; blank TextViews are trimmed and dropped
        // below, so only the three text pieces are compared.
        val parts = (0 until body.childCount).map { body.getChildAt(it) }
        // Text, the [[[image]]] marker's picture, text, then text after [[[Ads]]] (no native ad id: no ad view).
        assertEquals(1, parts.count { it is ImageView })
        assertEquals(listOf("A short walk every morning keeps you fit.", "Start with ten minutes.", "Drink water after."),
            parts.filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() })
        assertEquals(listOf("Fitness", "Food"), texts(tags, R.id.txtTagName))

        // Clicking the second chip, Food, should start the tag screen, with the id stored as a
        // Serializable extra.
        tags.getChildAt(1).findViewById<android.view.View>(R.id.relativeTagName).performClick()
        // Idles once so that work posted by the click runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(KRT_ArticleByTagK::class.java.name, started.component!!.className)
        assertEquals(502, started.getSerializableExtra("tagId"))
    }

    @Test
    fun aTagListsTheArticlesOfThatTag() {
        // The cast makes putExtra store the id as a Serializable, the same form the detail screen
        // passes in the test above.
        val intent = Intent(app, KRT_ArticleByTagK::class.java).putExtra("tagId", 502 as java.io.Serializable).putExtra("tagName", "Food")
        val activity = Robolectric.buildActivity(KRT_ArticleByTagK::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_articles)
        // Waits for at least two rows, because the two titles below are read from bound rows.
        waitFor { list.childCount >= 2 }
        assertEquals("Food", activity.findViewById<TextView>(R.id.txtTagName).text.toString())
        assertEquals(listOf("Morning walks", "Eating greens"), texts(list, R.id.articleText))
    }
}
