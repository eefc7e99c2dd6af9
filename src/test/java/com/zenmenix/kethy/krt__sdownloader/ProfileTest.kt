/*
 * Tests profile screens against the in-memory TestBackend store while logged in as user 13. It
 * covers another user's page, follows and their notification switch, and the follower lists. It
 * also covers the own page with its edits, deletion and picture uploads, plus reports and the
 * login prompt. Each test instance snapshots five tables when built and puts them back after the
 * test, so writes do not leak between tests. Screens are opened from the intent extras their
 * callers put, and background work is awaited with waitFor, which runs the main looper between
 * checks. Dialogs and popups are answered by matching their visible text with clickText.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd_zoomage.ZoomageView_VGSD
import com.zenmenix.staatus.R
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Profiles: another user's page opened from a feed row, follows, own page and edits. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The live store; reads and writes here are what the screens see through the backend.
     */
    private val db = TestBackend.get().db

    /**
     * Built when JUnit creates the instance for each test, before setUp. The copies are deep, so
     * changes made during the test leave the snapshot unchanged.
     */
    private val saved = listOf("users", "posts", "follows", "notifications", "reports").associateWith { db.get(it).deepCopy() }

    /**
     * JsonObject.add replaces each table with its snapshot.
     */
    @After
    fun restore() = saved.forEach { (k, v) -> db.add(k, v) }

    @Before
    fun setUp() {
        // Reg id 13 is the logged-in user in every follow, report and own-page check below.
        SocialTestKit.login(13)
    }

    /**
     * Runs up to 100 rounds of idling the main looper, checking, then sleeping 50 ms so background
     * threads can finish, about 5 seconds in all. A final check after the loop fails with "timed
     * out".
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", check())
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Ravi's page, with what a feed row puts when its user name is tapped (NEWFilterAllVideoAdapterK__AK). */
    private fun openUser(): UserPostActivityK_AK {
        // uploadedBy 12 selects the page's owner; the category extras are the fixed values a feed
        // row sends.
        val intent = Intent(app, UserPostActivityK_AK::class.java).putExtra("categoryId", 0)
            .putExtra("categoryImage", "").putExtra("categoryName", "Ravi")
            .putExtra("uploadedBy", 12).putExtra("whereFrom", 0)
        val page = Robolectric.buildActivity(UserPostActivityK_AK::class.java, intent).setup().get()
        // Waits for both the header name and at least one post, so callers can read either at
        // once.
        waitFor { text(page, R.id.username) == "Ravi" && page.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0 > 0 }
        return page
    }

    @Test
    fun anotherUsersPageShowsHeaderAndPostsFromTheBackend() {
        val page = openUser()
        // The header counters come from user 12's data in the store: 2 posts, 16 likes, 1 follower
        // and following nobody.
        assertEquals("2", text(page, R.id.posts))
        assertEquals("16", text(page, R.id.likes))
        assertEquals("1", text(page, R.id.follower))
        assertEquals("0", text(page, R.id.following))
        assertEquals(2, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    /**
     * True when any row of the table links regId to followId. The notifications table is checked
     * with the same two fields.
     */
    private fun follows(regId: Int, followId: Int, table: String = "follows") =
        db.getAsJsonArray(table).any { it.asJsonObject["regId"].asInt == regId && it.asJsonObject["followId"].asInt == followId }

    @Test
    fun followSwitchNotificationsAndUnfollow() {
        var page = openUser()
        page.findViewById<TextView>(R.id.btn_follow).performClick()
        waitFor { text(page, R.id.btn_follow) == page.getString(R.string.following) }
        // A follow writes a row to both the follows and the notifications tables.
        assertTrue(follows(13, 12) && follows(13, 12, "notifications"))
        val switch = page.findViewById<SwitchMaterial>(R.id.switch_notify)
        // The switch turns on once the page sees the notification row.
        waitFor { switch.isChecked }
        switch.performClick()
        // Turning the switch off removes only the notification row; the follow stays.
        waitFor { !follows(13, 12, "notifications") && !switch.isChecked }
        // A fresh page counts the new follower: the 1 from before plus user 13 gives 2.
        assertEquals("2", text(openUser(), R.id.follower))

        page = openUser()
        page.findViewById<TextView>(R.id.btn_follow).performClick()
        // Tapping follow while already following shows a confirm dialog instead of unfollowing at
        // once.
        val dialog = ShadowDialog.getLatestDialog()
        clickText(dialog.window!!.decorView, page.getString(R.string.okay))
        waitFor { text(page, R.id.btn_follow) == page.getString(R.string.Follow) }
        assertFalse(follows(13, 12))
        // Back to the 1 follower from before.
        assertEquals("1", text(openUser(), R.id.follower))
    }

    @Test
    fun aLikeOnTheUserPageReachesATagPageWithFewerPosts() {
        // Returns the controller so the lifecycle of each tag page can be driven.
        fun openTag(tagId: Int) = Robolectric.buildActivity(KRT__TagCategoryActivityK::class.java, Intent(app, KRT__TagCategoryActivityK::class.java)
            .putExtra("tagId", tagId).putExtra("tagName", "Diwali").putExtra("uploadedBy", 0).putExtra("whereFrom", 4)).setup()
        val tagPage = openTag(21)
        val tagged = tagPage.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { SocialTestKit.posts(tagged).map { it.id } == listOf(102) } // only post 102, liked 9 times
        // The tag page stays alive, stopped, while a second one runs and is destroyed. It is then
        // resumed before the like.
        tagPage.pause().stop()
        val other = openTag(5) // another tag page opened on top and closed again
        waitFor { SocialTestKit.posts(other.get().findViewById(R.id.recycler_view)).isNotEmpty() }
        other.pause().stop().destroy()
        tagPage.restart().start().resume()
        val page = openUser()
        clickText(page.findViewById(R.id.chipGroup_post), page.getString(R.string.new_post)) // newest first: 102 at position 1
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out and returns the row at position 1, or null while that row is not
        // bound.
        fun second(): View? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return list.findViewHolderForAdapterPosition(1)?.itemView
        }
        waitFor { second()?.let { SocialTestKit.texts(it).contains("Diwali lights") } == true }
        // Likes post 102 from the user page.
        second()!!.findViewById<View>(R.id.linearLike).performClick()
        try {
            // The tag page opened earlier must show the new count: 9 plus this like gives 10.
            waitFor { SocialTestKit.row(tagged, 102).findViewById<TextView>(R.id.txtLike).text.toString() == "10" }
        } finally {
            // The likes table is not among the restored tables, so the like added by this test is
            // removed here, even when the wait fails.
            db.getAsJsonArray("likes").remove(com.google.gson.JsonObject().apply { addProperty("generalInfoId", 102); addProperty("regId", 13) })
        }
    }

    @Test
    fun countersOpenFollowersAndFollowings() {
        val page = openUser()
        page.findViewById<View>(R.id.followers_number_layout).performClick()
        val followers = shadowOf(page).nextStartedActivity
        // The "riddd" extra carries the page owner's id, 12.
        assertEquals(12, followers.getIntExtra("riddd", 0))
        assertEquals(listOf("Asha"), names(Robolectric.buildActivity(FollowersActivityK__VGSD::class.java, followers).setup().get()))
        page.findViewById<View>(R.id.following_number_layout).performClick()
        val followings = Robolectric.buildActivity(VGSD__FollowingsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // User 12 follows nobody, so the followings screen shows its no-data text.
        waitFor { text(followings, R.id.nodata) == "Not following anyone yet" }
    }

    @Test
    fun followersTryAgainAfterAnOfflineStartLoadsTheList() {
        val page = openUser()
        page.findViewById<View>(R.id.followers_number_layout).performClick()
        val followers = shadowOf(page).nextStartedActivity
        // The screen opens without a connection, so it shows its empty state.
        val cm = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // Blanks the type name of every network info the connectivity manager reports, before the
        // screen is built.
        cm.allNetworkInfo.forEach { org.robolectric.util.ReflectionHelpers.setField(it, "mTypeName", "") }
        val screen = Robolectric.buildActivity(FollowersActivityK__VGSD::class.java, followers).setup().get()
        // With no connection, the screen builds no rows.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_view).childCount)
        // TestBackend.online is called before the retry, so the second load can reach the backend.
        TestBackend.online(app)
        screen.findViewById<View>(R.id.btn_tryagain).performClick()
        assertEquals(listOf("Asha"), names(screen))
    }

    /**
     * Waits for a row, then reads the full name from every attached row, skipping rows without
     * that field. Rows that are not laid out are not counted.
     */
    private fun names(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount > 0 }
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtUserFullName)?.text?.toString() }
    }

    /**
     * Searches the whole tree and clicks every TextView whose text equals the label, so a label
     * shown twice is clicked twice.
     */
    private fun clickText(view: View, label: String) {
        if (view is TextView && view.text.toString() == label) view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) clickText(view.getChildAt(i), label)
    }

    /** What the status wall's own-profile button puts (AK_StatusWallFragmentK.openProfile). */
    private fun openOwnPage() = Robolectric.buildActivity(MyUploadActivityK_PVCKN::class.java,
        Intent(app, MyUploadActivityK_PVCKN::class.java).putExtra("categoryId", 0).putExtra("categoryImage", "")
            .putExtra("categoryName", "Meena").putExtra("uploadedBy", 13).putExtra("whereFrom", 5)).setup()

    @Test
    fun ownPageShowsHeaderAndOwnPosts() {
        val page = openOwnPage().get()
        // The same wait as in openUser, on the own page.
        waitFor { text(page, R.id.username) == "Meena" && page.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0 > 0 }
        assertEquals("2", text(page, R.id.posts))
        // The own header's counts for user 13: 2 posts and 5 likes.
        assertEquals("5", text(page, R.id.likes))
        assertEquals(2, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun deletingOwnPostRemovesItHereAndOnTheBackend() {
        val page = openOwnPage().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter?.itemCount == 2 }
        // The first row's more button opens the dialog that holds the delete choice.
        list.getChildAt(0).findViewById<View>(R.id.imgMore).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.delete))
        waitFor { list.adapter!!.itemCount == 1 }
        // Of user 13's posts, only 106 remains in the store.
        assertEquals(listOf(106), db.getAsJsonArray("posts").filter { it.asJsonObject["uploadedBy"].asInt == 13 }.map { it.asJsonObject["id"].asInt })
    }

    @Test
    fun followingWhenLoggedOutAsksForLoginFirst() {
        val page = openUser()
        // Sets the stored reg id to 0, after the page has loaded as user 13.
        Utils_KRT(app).setRegIdVdo(0)
        page.findViewById<View>(R.id.btn_follow).performClick()
        // The login screen is started for a result, with request code 97.
        val login = shadowOf(page).nextStartedActivityForResult
        assertEquals(AK_VideoLoginK::class.java.name, login.intent.component!!.className)
        assertEquals(97, login.requestCode)
        // No follow row was written for id 0.
        assertFalse(follows(0, 12))
    }

    /**
     * Rereads user 13's row on every call, so waits see backend updates.
     */
    private val user = { db.getAsJsonArray("users").first { it.asJsonObject["id"].asInt == 13 }.asJsonObject }

    /** Own page, then its edit button: the page's controller and the editor. */
    private fun openEditor(): Pair<ActivityController<MyUploadActivityK_PVCKN>, UpdateProfileActivityK_VGSD> {
        val own = openOwnPage()
        val edit = own.get().findViewById<View>(R.id.profile_update_layout)
        // The edit button shows only after the own page has loaded, so the test waits for it
        // before the click.
        waitFor { edit.visibility == View.VISIBLE }
        edit.performClick()
        val intent = shadowOf(own.get()).nextStartedActivity
        // The editor is sent the current name.
        assertEquals("Meena", intent.getStringExtra("name"))
        return own to Robolectric.buildActivity(UpdateProfileActivityK_VGSD::class.java, intent).setup().get()
    }

    @Test
    fun editingNameAndLinksIsStoredAndShown() {
        val (own, editor) = openEditor()
        val page = own.get()
        editor.findViewById<TextView>(R.id.profile_name_edittext).text = "Meena K"
        editor.findViewById<TextView>(R.id.profile_youtube_edittext).text = "https://youtube.com/meena"
        editor.findViewById<View>(R.id.profile_save_update_text).performClick()
        waitFor { user()["userName"].asString == "Meena K" }
        assertEquals("https://youtube.com/meena", user()["youtubeProfile"].asString)
        // The editor's confirmation is an AK_CommonDialogK. Waiting for it to show means the save
        // has finished.
        waitFor { ShadowDialog.getLatestDialog() is AK_CommonDialogK && ShadowDialog.getLatestDialog().isShowing }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, editor.getString(R.string.okay))
        // Okay on that dialog closes the editor.
        assertTrue(editor.isFinishing)
        // Pausing and resuming the own page is what makes it show the new name.
        own.pause().resume()
        assertEquals("Meena K", text(page, R.id.username))
    }

    @Test
    fun reportingTheUserIsStored() {
        val page = openUser()
        page.findViewById<View>(R.id.imgMore).performClick()
        // The more button opens a popup window, not a dialog, so its content view is searched for
        // "Report".
        clickText(shadowOf(app).latestPopupWindow.contentView, "Report")
        val intent = shadowOf(page).nextStartedActivity
        val report = Robolectric.buildActivity(KRT_ReportUserActivityK::class.java, intent).setup().get()
        // Position 4 of the spinner is the reason chosen; together with the feedback text, it
        // becomes the report row.
        report.findViewById<Spinner>(R.id.SpamSpinner).setSelection(4)
        report.findViewById<EditText>(R.id.edtSpamFeedback).setText("Posts others' photos")
        // Idles the looper so the selection and text are applied before submit.
        shadowOf(Looper.getMainLooper()).idle()
        report.findViewById<View>(R.id.textsubmit).performClick()
        waitFor { db.getAsJsonArray("reports").size() > 0 }
        val stored = db.getAsJsonArray("reports").last().asJsonObject
        // The stored report holds 12 as the item and 13 as the reporter, with subject 104.
        assertEquals(listOf(104, 12, 13), listOf("subjectId", "itemId", "regId").map { stored[it].asInt })
        assertEquals("Posts others' photos", stored["comment"].asString)
    }

    @Test
    fun changingTheProfilePictureUploadsItAndServesItBack() {
        val editor = openEditor().second
        editor.findViewById<View>(R.id.change_profile_icon).performClick()
        // The picture screen is built from the intent the editor started.
        val screen = Robolectric.buildActivity(PVCKN_ImageViewActivityK::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        // Granted before the gallery tap, so the tap starts the picker instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.gallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picked = File(app.cacheDir, "picked.png")
        // A real 8 by 8 PNG, written before the result points the screen at it.
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Results are fed back by hand, since nothing delivers them between Robolectric
        // activities.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals("MY", crop.intent.getStringExtra("where"))
        // An OK crop result with null data is enough for the screen to go on to the upload.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null)
        screen.findViewById<View>(R.id.upload).performClick()
        // The uploaded name pairs user 13 with type 1, where the cover uses type 2.
        waitFor { user()["userImage"].asString.endsWith("/upload-13-1.jpg") }
        // The bytes served back from the stored URL must equal the file the screen uploaded.
        assertArrayEquals(screen.aProfileFile!!.readBytes(), URL(user()["userImage"].asString).readBytes())
    }

    /**
     * Null when the drawable is missing or is not a BitmapDrawable.
     */
    private fun bitmapOf(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun tappingTheProfilePictureOpensItZoomable() {
        val page = openUser()
        val picture = page.findViewById<ImageView>(R.id.profile_image)
        // Waits for both the click listener and the loaded 8 by 8 picture, since the two can be
        // set at different times.
        waitFor { picture.hasOnClickListeners() && bitmapOf(picture)?.width == 8 }
        picture.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(KRT_ViewImageActivityK::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(KRT_ViewImageActivityK::class.java, intent).setup().get()
        val shown = bitmapOf(viewer.findViewById<ZoomageView_VGSD>(R.id.image))!!
        // The viewer shows the same 8 by 8 picture.
        assertEquals(listOf(8, 8), listOf(shown.width, shown.height))
    }

    /** Cover: own page, edit, cover picture screen (rRedirect 1), gallery, crop (COVER), upload (type 2). */
    @Test
    fun changingTheCoverUploadsItAndTheOwnPageShowsIt() {
        val editor = openEditor().second
        editor.findViewById<View>(R.id.profile_cover_update_text).performClick()
        val opened = shadowOf(editor).nextStartedActivity
        assertEquals(1, opened.getIntExtra("rRedirect", 0))
        val screen = Robolectric.buildActivity(PVCKN_ImageViewActivityK::class.java, opened).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.gallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // Robolectric's MediaStore hands back a 100x100 picture for any picked Uri.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "cover.jpg"))))
        // The cover flow's crop is tagged "COVER", where the profile picture's is tagged "MY".
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals("COVER", crop.intent.getStringExtra("where"))
        // The real crop screen runs here, and its done button must end it with RESULT_OK.
        val cropper = Robolectric.buildActivity(KRT__CropActivityProfileK::class.java, crop.intent).setup().get()
        cropper.findViewById<View>(R.id.buttonDone).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        // The screen still needs the crop result handed to it by hand.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null)
        screen.findViewById<View>(R.id.upload).performClick()
        // coverImage may be absent before the upload, hence the null-safe reads.
        waitFor { user()["coverImage"]?.asString?.endsWith("/upload-13-2.jpg") == true }
        assertArrayEquals(screen.aProfileCoverFile!!.readBytes(), URL(user()["coverImage"].asString).readBytes())
        // A newly opened own page loads the uploaded cover.
        val cover = openOwnPage().get().findViewById<ImageView>(R.id.profile_cover_image)
        // The 8x8 placeholder cover (and the 48x48 banner fallback) gives way to the uploaded 100x100 picture.
        waitFor { bitmapOf(cover)?.width == 100 }
    }
}
