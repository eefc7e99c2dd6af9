/*
 * Robolectric tests fill in and submit KUploadPostActivtiyK__PVCKN for each post type (1 text, 2
 * image, 3 video, 4 GIF) and check the record the shared TestBackend stores. Gallery answers the
 * screen's media queries: registered under MediaStore's authority, it returns the file path that
 * the files map holds for the URI's last segment. open waits for the two tag categories, and tag
 * picks a tag through a category's sheet. submit taps submit, waits for a new post and the success
 * alert, closes the alert and returns the stored JSON. signedIn snapshots the posts array, and
 * forgetUploads puts it back.
 */
package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenmenix.kethy.krt__sdownloader.CropActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.staatus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Uploading a post from the upload screen by a signed-in user (regId 12): the backend stores it with its tags and privacy. */
@RunWith(RobolectricTestRunner::class)
class UploadPostTest {
    /** The gallery: each picked row points at a file on the device (the DATA column the screen reads). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection and selection and returns one row whose DATA is
         * files[lastPathSegment]. A URI ending in /7 yields the path stored under "7", and an
         * unmapped key yields null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(files[uri.lastPathSegment])) }
        /**
         * Only query is used; the other operations do nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion so the Gallery instance Robolectric creates can read the paths
         * tests store; entries remain for later tests.
         */
        val files = HashMap<String, String>()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.get()

    @Before
    fun signedIn() {
        SocialTestKit.login(12)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // deepCopy keeps the snapshot unaffected by uploads appended to the live array.
        seededPosts = server.db.getAsJsonArray("posts").deepCopy()
    }

    private lateinit var seededPosts: com.google.gson.JsonArray

    /** The backend is shared by every test class of the run: uploads don't stay in its feeds. */
    @After
    fun forgetUploads() {
        // JsonObject.add replaces the posts member with the snapshot, which drops any post added
        // during the test.
        server.db.add("posts", seededPosts)
    }

    /**
     * Idles before each check for up to 100 rounds of 50 ms, and returns false on timeout for the
     * caller's assertTrue.
     */
    private fun waitUntil(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Opens the screen for a post type and waits for the tag categories. */
    private fun open(type: Int): KUploadPostActivtiyK__PVCKN {
        val upload = Robolectric.buildActivity(KUploadPostActivtiyK__PVCKN::class.java,
            Intent(app, KUploadPostActivtiyK__PVCKN::class.java).putExtra("post_type_id", type)).setup().get()
        // Two children mean both tag categories have loaded; tag() addresses them by index 0 and
        // 1.
        assertTrue(waitUntil { upload.findViewById<RecyclerView>(R.id.recycleviewForTredingCategoryy).childCount == 2 })
        return upload
    }

    /** Taps a category (0 Festival, 1 Life) and then one of its tags in the sheet. */
    private fun tag(upload: KUploadPostActivtiyK__PVCKN, category: Int, name: String) {
        upload.findViewById<RecyclerView>(R.id.recycleviewForTredingCategoryy).getChildAt(category).performClick()
        // The category tap opens the tag sheet as the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        val tags = sheet.findViewById<RecyclerView>(R.id.tag_recycler_view)
        // Idling lets the sheet's list bind its rows; the search below throws when no row reads
        // exactly #name.
        shadowOf(Looper.getMainLooper()).idle()
        (0 until tags.childCount).map { tags.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTagName).text == "#$name" }.performClick()
        sheet.dismiss()
    }

    private fun submit(upload: KUploadPostActivtiyK__PVCKN): JsonObject {
        val posts = server.db.getAsJsonArray("posts")
        val before = posts.size()
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        // Both must hold in the same poll: a new post in the db and an AlertDialog as the latest
        // dialog.
        assertTrue(waitUntil { posts.size() > before && ShadowDialog.getLatestDialog() is AlertDialog })
        // The success alert's OK closes the screen.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(upload.getString(R.string.status_update_suc_admin), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The OK button is read as BUTTON_NEGATIVE, and idling then delivers the screen's finish.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(upload.isFinishing)
        // The upload is taken to be the record appended last.
        return posts.last().asJsonObject
    }

    /** Where the screen writes the crop and the video thumbnail. */
    private fun picad() = KUploadPostActivtiyK__PVCKN.getMainDirectoryName(app)

    /**
     * Downloads what the backend serves at a stored URL, for comparison byte by byte with the
     * local file.
     */
    private fun served(url: String) = URL(url).readBytes()

    /**
     * Writes bytes into the app's cache directory as the device-side file a picker returns.
     */
    private fun device(name: String, bytes: ByteArray) = File(app.cacheDir, name).apply { writeBytes(bytes) }

    /**
     * PNG bytes of a blank bitmap w pixels wide and h high.
     */
    private fun png(w: Int, h: Int) = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun textPostIsStoredWithItsTagsAndPrivacy() {
        val upload = open(1)
        upload.findViewById<EditText>(R.id.edText).setText("Hello from the upload screen")
        upload.findViewById<EditText>(R.id.edtWriteSomething).setText("My caption")
        tag(upload, 1, "Funny")
        tag(upload, 0, "Diwali")
        upload.findViewById<Spinner>(R.id.postSpinner).setSelection(1) // followers only
        // Idling delivers the spinner's selection callback before submit.
        shadowOf(Looper.getMainLooper()).idle()
        val post = submit(upload)
        assertEquals(1, post.get("actionType").asInt)
        assertEquals(12, post.get("uploadedBy").asInt)
        assertEquals("Hello from the upload screen", post.get("data").asString)
        assertEquals("My caption", post.get("caption").asString)
        // Tag ids follow tapping order, Funny then Diwali; 21 is the Diwali id the feed below is
        // opened with.
        assertEquals(listOf(5, 21), post.getAsJsonArray("tags").map { it.asInt })
        // Spinner position 1 is stored as privacyType 2, with isPrivate false.
        assertEquals(2, post.get("privacyType").asInt)
        assertFalse(post.get("isPrivate").asBoolean)

        // The Diwali tag's feed now lists it.
        val feed = Robolectric.buildActivity(OtherCategoryActivityK__AK::class.java, Intent(app, OtherCategoryActivityK__AK::class.java)
            .putExtra("tagId", 21).putExtra("categoryName", "Diwali")).setup().get()
        val list = feed.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitUntil {
            // Polled until the feed's list holds a row whose id is the new post's id.
            SocialTestKit.feed(list)?.arrayList?.any { (it as? KRT_ActionHelpK)?.id == post.get("id").asInt } == true
        })
    }

    @Test
    fun galleryImageIsCroppedAndUploaded() {
        val upload = open(2)
        upload.findViewById<View>(R.id.linearAddGallery).performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A file URI to a 6x4 PNG answers the pick, and the screen then starts cropping for a
        // result.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(device("p.png", png(6, 4)))))
        val cropping = shadowOf(upload).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropActivityK__AK::class.java, cropping.intent).setup().get()
        // Rotate and then Done write the crop and finish CropActivityK__AK.
        crop.findViewById<View>(R.id.buttonRotateRight).performClick()
        crop.findViewById<View>(R.id.buttonDone).performClick()
        assertTrue(crop.isFinishing)
        // The result carries no data; the crop is checked on disk in picad() below.
        shadowOf(upload).receiveResult(cropping.intent, Activity.RESULT_OK, Intent())
        assertEquals(View.VISIBLE, upload.findViewById<View>(R.id.imgMainImage).visibility)
        tag(upload, 1, "Love")
        val post = submit(upload)
        assertEquals(2, post.get("actionType").asInt)
        assertEquals(listOf(9), post.getAsJsonArray("tags").map { it.asInt })
        // The crop, as the screen stored it, is what the backend serves.
        assertTrue(served(post.get("data").asString).contentEquals(picad().listFiles()!!.single { it.name.endsWith("CUSTOM.jpg") }.readBytes()))
    }

    @Test
    fun videoIsUploadedWithItsThumbnail() {
        val video = device("clip.mp4", File("stubs/backend/media/video1.mp4").readBytes())
        // The gallery URI ending in /7 below resolves to this file through Gallery.query.
        files["7"] = video.path
        // The device's video decoder: an 8x8 clip of 2 ms with one frame in its middle.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2")
        // 2 ms is 2000 microseconds, and addFrame keys the frame at 1000 microseconds, the middle
        // of the clip.
        ShadowMediaMetadataRetriever.addFrame(video.path, 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val upload = open(3)
        upload.findViewById<View>(R.id.linearAddVideo).performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/7")))
        assertEquals(View.VISIBLE, upload.findViewById<View>(R.id.videothumb).visibility)
        tag(upload, 0, "Holi")
        val post = submit(upload)
        assertEquals(3, post.get("actionType").asInt)
        assertTrue(served(post.get("data").asString).contentEquals(video.readBytes()))
        // The thumb URL serves the frame the screen saved as ssCUSTOM.jpg in picad().
        assertTrue(served(post.get("thumb").asString).contentEquals(File(picad(), "ssCUSTOM.jpg").readBytes()))
    }

    @Test
    fun gifIsUploaded() {
        // A GIF file written from a Base64 literal; files["8"] below maps the URI ending in /8 to
        // it.
        val gif = device("fun.gif", java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"))
        files["8"] = gif.path
        val upload = open(4)
        upload.findViewById<View>(R.id.linearAddGif).performClick()
        val pick = shadowOf(upload).nextStartedActivityForResult
        // The GIF picker asks only for image/gif content.
        assertEquals("image/gif", pick.intent.type)
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/8")))
        tag(upload, 1, "Funny")
        val post = submit(upload)
        assertEquals(4, post.get("actionType").asInt)
        // The GIF is uploaded byte for byte, without re-encoding.
        assertTrue(served(post.get("data").asString).contentEquals(gif.readBytes()))
    }

    @Test
    fun atMostThreeTagsAndATextPostNeedsText() {
        val upload = open(1)
        // The post count before the attempt; a refused submit must leave it unchanged.
        val posts = server.db.getAsJsonArray("posts").size()
        tag(upload, 1, "Funny")
        tag(upload, 1, "Love")
        tag(upload, 0, "Diwali")
        // The fourth tag is refused with a toast, and the first three stay selected in tapping
        // order.
        tag(upload, 0, "Holi")
        assertEquals(upload.getString(R.string.maximum_tags_allowed), ShadowToast.getTextOfLatestToast())
        // selectedStrings is read on the class, not on the screen instance.
        assertEquals(listOf("#Funny", "#Love", "#Diwali"), KUploadPostActivtiyK__PVCKN.selectedStrings)
        upload.findViewById<View>(R.id.btnSubmit).performClick()
        // With no text, submit shows the pls_add_text alert instead of sending the post.
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(upload.getString(R.string.pls_add_text), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(posts, server.db.getAsJsonArray("posts").size())
    }
}
