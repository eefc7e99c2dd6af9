/*
 * Robolectric tests of the photo story flow over a fake media store. A stub provider answers every
 * MediaStore query with one Camera album of two photos, and each photo URI opens the same tiny
 * PNG. The first test walks through the library, album grid, editor, save screen and full view,
 * passing each screen's started intent to the next. The second checks that tapping a photo twice
 * removes it from the picks and that Next needs at least one pick.
 */
package com.melterio.wactivity__ak

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StoryMakerTest {
    /** The device's photo store: album "Camera" with photos 1 and 2 (newest first). */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection, arguments and sort order are all ignored: every query gets the
         * same two rows, id 2 before id 1, so grid position 0 holds photo 2 and position 1 holds
         * photo 1.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)).apply {
                addRow(arrayOf<Any>(2L, "Camera")); addRow(arrayOf<Any>(1L, "Camera"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A 4×4 PNG is encoded once, and both photo URIs serve these bytes.
     */
    private val photo = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Before
    fun seedPhotos() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registered under MediaStore.AUTHORITY so that media-store queries made by the screens
        // reach Photos.
        Robolectric.setupContentProvider(Photos::class.java, MediaStore.AUTHORITY)
        // The lambda builds a fresh stream on every open, so a photo can be read more than once.
        for (id in 1..2) shadowOf(app.contentResolver).registerInputStreamSupplier(
            Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")) { ByteArrayInputStream(photo) }
    }

    @Test
    fun twoPickedPhotosAreListedSavedAndViewed() {
        val library = Robolectric.buildActivity(NV_LibraryActivity_VGSD::class.java).setup().get()
        val albums = library.findViewById<ListView>(R.id.nv_album_list)
        // The album label is the bucket name with its row count: two Camera rows give "Camera
        // (2)".
        assertEquals("Camera (2)", albums.adapter.getItem(0))
        albums.performItemClick(null, 0, 0)

        val album = Robolectric.buildActivity(WNV_AlbumdataActivity_AK::class.java,
            shadowOf(library).nextStartedActivity).setup().get()
        val grid = album.findViewById<GridView>(R.id.wnv_grid)
        grid.performItemClick(null, 1, 1) // photo 1 first, then photo 2
        grid.performItemClick(null, 0, 0)
        album.findViewById<TextView>(R.id.wnv_next).performClick()

        val picked = shadowOf(album).nextStartedActivity
        // The picks keep tap order, not grid order: photo 1 was tapped first even though it sits
        // at position 1.
        assertEquals(listOf("1", "2"), picked.getStringArrayExtra("images")!!.map { Uri.parse(it).lastPathSegment })
        val editor = Robolectric.buildActivity(NV_VideoEditorActivity__KRT::class.java, picked).setup().get()
        val list = editor.findViewById<RecyclerView>(R.id.nv_img_list)
        // Runs posted main-thread work, so the adapter has its items and the list has laid out
        // children before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
        editor.findViewById<TextView>(R.id.nv_save).performClick()

        val save = Robolectric.buildActivity(AK_NV_SaveVideoFileActivity::class.java,
            shadowOf(editor).nextStartedActivity).setup().get()
        assertTrue(save.findViewById<TextView>(R.id.nv_save_status).text.startsWith("Story saved"))
        save.findViewById<TextView>(R.id.nv_view).performClick()

        val opened = shadowOf(save).nextStartedActivity
        val frames = File(opened.getStringExtra("path")!!).list()!!.sorted()
        // There is one frame file per picked photo, numbered from 001; sorting keeps the check
        // independent of the order File.list() returns.
        assertEquals(listOf("frame_001.jpg", "frame_002.jpg"), frames)
        val full = Robolectric.buildActivity(NV_FullViewDataActivity_KRT::class.java, opened).setup().get()
        val count = full.findViewById<TextView>(R.id.nv_full_count)
        // The counter starts at the first frame, each tap on the image moves to the next, and a
        // tap on the last wraps back: 1/2, 2/2, 1/2.
        assertEquals("1/2", count.text.toString())
        full.findViewById<android.view.View>(R.id.nv_full_image).performClick()
        assertEquals("2/2", count.text.toString())
        full.findViewById<android.view.View>(R.id.nv_full_image).performClick()
        assertEquals("1/2", count.text.toString())
    }

    @Test
    fun aSecondTapDropsAPickAndNextNeedsOne() {
        // Opens the album directly with a one-photo "images" extra, skipping the library screen.
        val album = Robolectric.buildActivity(WNV_AlbumdataActivity_AK::class.java,
            android.content.Intent(app, WNV_AlbumdataActivity_AK::class.java)
                .putExtra("images", arrayOf("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"))).setup().get()
        val grid = album.findViewById<GridView>(R.id.wnv_grid)
        val next = album.findViewById<TextView>(R.id.wnv_next)
        assertFalse(next.isEnabled)
        grid.performItemClick(null, 0, 0)
        assertTrue(next.isEnabled)
        grid.performItemClick(null, 0, 0)
        // Tapping the same position again drops the pick, leaving none, so Next is disabled again.
        assertFalse(next.isEnabled)
    }
}
