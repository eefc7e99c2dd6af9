/*
 * Drives the downloads screen MyDownloadActivityK_VGSD under Robolectric, using real files in the
 * folder that AK_StorageUtilsK.getAppNameFolder returns. The first test seeds that folder and
 * clicks each thumbnail to check the viewer intent it starts. It then deletes one file from its
 * row and another from the viewer while the list is paused, and checks that the list after resume
 * matches the folder. The second test answers the storage permission through Dexter's screen,
 * first denying and then granting, and checks that the list replaces the empty view. laidOut has
 * to run before thumbs, because a RecyclerView only creates row views during layout, and nothing
 * lays it out here unless asked.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyDownloadActivityK_VGSDTest {

    /**
     * Depth-first search of the view tree, in child order, for views with the R.id.Image_Thumbnail
     * id. A match is returned without searching inside it, and a non-matching leaf yields an empty
     * list.
     */
    private fun thumbs(root: View): List<View> = when {
        root.id == R.id.Image_Thumbnail -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { thumbs(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 px, tall enough for all rows of these
     * small lists to be bound. It returns the same list so calls can be chained.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun downloadedFilesAreListedOpenInTheirViewerAndDelete() {
        SocialTestKit.login()
        // Granted before the screen is built, so its first load lists the folder instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The folder is resolved through a throwaway plain Activity, because the screen under test
        // must not start until the files exist.
        val folder = AK_StorageUtilsK.getAppNameFolder(Robolectric.buildActivity(android.app.Activity::class.java).get())
        // Empties the folder so the counts below see only this test's three files.
        folder.listFiles()!!.forEach { it.delete() }
        val files = listOf(CommonK__AK.image + "1.jpg", CommonK__AK.gif + "2.gif", CommonK__AK.video + "3.mp4")
            .map { File(folder, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        val controller = Robolectric.buildActivity(MyDownloadActivityK_VGSD::class.java).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = thumbs(laidOut(list))
        assertEquals(3, rows.size)

        val actions = mutableMapOf<String, Int>()
        // Clicks each row once and keys it by the file name from the started intent's "url" extra,
        // so later steps pick rows by file, not by position.
        val rowOf = rows.associateBy { row ->
            row.performClick()
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(AllDownloadActivityK_KRT::class.java.name, started.component!!.className)
            Robolectric.buildActivity(AllDownloadActivityK_KRT::class.java, started).setup() // the viewer opens
            File(started.getStringExtra("url")!!).name.also { actions[it] = started.getIntExtra("action", 0) }
        }
        // Each file type gets its own "action" value: 2 for the image, 4 for the GIF and 3 for the
        // video.
        assertEquals(mapOf(files[0].name to 2, files[1].name to 4, files[2].name to 3), actions)

        // delete the image: the file and its row go
        var item = rowOf.getValue(files[0].name)
        // Walks up from the thumbnail to the list's direct child, the row, which holds the delete
        // button.
        while (item.parent !== list) item = item.parent as View
        item.findViewById<View>(R.id.linear_delete).performClick()
        assertTrue(SocialTestKit.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes"))
        assertFalse(files[0].exists())
        // The adapter drops the row at once, from 3 to 2, without another layout.
        assertEquals(2, list.adapter!!.itemCount)

        // back from the viewer, which deleted its file, the list shows the folder as it is now
        val added = File(folder, CommonK__AK.video + "4.mp4").apply { writeBytes(byteArrayOf(4)) }
        // After the earlier delete, the first thumbnail is one of the two remaining files, and the
        // viewer opened for it deletes that file.
        thumbs(laidOut(list)).first().performClick()
        val viewer = Robolectric.buildActivity(AllDownloadActivityK_KRT::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Pausing the list before the viewer deletes and resuming it after mirrors going to the
        // viewer and back, so the resume is what must refresh the list.
        controller.pause()
        viewer.findViewById<View>(R.id.linearDelete).performClick()
        assertTrue(SocialTestKit.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Yes"))
        controller.resume()
        val left = folder.listFiles()!!.map { it.name }.toSet()
        // Three seeded files, minus one deleted from the row and one from the viewer, plus one
        // added, leaves 2. The added file must be among them, which shows the list was reread from
        // the folder rather than only trimmed.
        assertEquals(2, left.size)
        assertTrue(added.name in left)
        assertEquals(2, laidOut(list).adapter!!.itemCount)
    }

    @Test
    fun aPermissionGrantedAfterADenialShowsTheDownloads() {
        val app = RuntimeEnvironment.getApplication()
        // No permission is granted here, so setup starts Dexter's screen, which answer(false) then
        // consumes.
        val screen = Robolectric.buildActivity(MyDownloadActivityK_VGSD::class.java).setup().get()
        // mkdirs is needed because the folder may not exist yet. This file only shows once a grant
        // makes the screen reload.
        File(AK_StorageUtilsK.getAppNameFolder(screen).apply { mkdirs() }, CommonK__AK.image + "1.jpg").writeBytes(byteArrayOf(1))
        fun answer(granted: Boolean) { // Dexter asks through its own screen
            // Builds the DexterActivity from the screen's next started intent and replays its last
            // request with the chosen result. The grant is made first, so the app's permission
            // state agrees with that result.
            val asking = Robolectric.buildActivity(com.karumi.dexter.DexterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val request = shadowOf(asking).lastRequestedPermission
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED))
        }
        answer(false)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val empty = screen.findViewById<View>(R.id.emptycontent2)
        assertEquals(View.GONE, list.visibility)
        // Tapping the empty view asks again, which starts a second Dexter screen for answer(true).
        empty.performClick()
        answer(true)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, empty.visibility)
        // Exactly the one file written above.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
