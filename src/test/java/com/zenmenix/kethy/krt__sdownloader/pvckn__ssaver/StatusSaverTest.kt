/*
 * Tests the status saver pages of the main screen. It lists the picked status folder in the image
 * and video tabs, opens the full-screen viewers and starts the save, repost, share and wallpaper
 * actions. It also deletes saved files, checks the help button, and checks the rules that pick and
 * order files. Before each test it installs StatusDevice's providers, runs the splash setup,
 * grants the media read permissions and seeds eight files of given ages in the status folder. A
 * test either grants the folder through the preferences or answers the folder picker itself, then
 * opens the status fragment on a chosen pager page. Results are read both from the fragments'
 * companion lists and from the laid-out grids.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.zenmenix.kethy.krt__sdownloader.KRT_MainActivitysK
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit
import com.zenmenix.kethy.krt__sdownloader.fragmentk_vgsd.StatusFragmentK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.AK__VideoFragmentSK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.PVCKN_SavedFragmentK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.fragmentk_pvckn.RecentFragmentK_VGSD
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.StatusModelK_VGSD
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The status saver at API 35: WhatsApp's .Statuses folder is read through the picked document tree. */
@RunWith(RobolectricTestRunner::class)
class StatusSaverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read once per test instance; JUnit builds a new instance for each test, so this matches that
     * test's external storage.
     */
    private val dir = StatusDevice.statusDir

    @Before
    fun seed() {
        StatusDevice.install()
        // The main screen's other tabs call the API and read what the splash stored; the saver itself needs no backend.
        SocialTestKit.splash()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        StatusDevice.put(dir, "a.jpg", 10)
        StatusDevice.put(dir, "b.png", 5)
        StatusDevice.put(dir, "c.jpeg", 20)
        StatusDevice.put(dir, "d.mp4", 1)
        StatusDevice.put(dir, "e.mp4", 30)
        // .nomedia, the text file and f.JPG are seeded so that the listing must skip them.
        StatusDevice.put(dir, ".nomedia", 0)
        StatusDevice.put(dir, "notes.txt", 0)
        StatusDevice.put(dir, "f.JPG", 0)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The folder granted earlier, as the picker's result leaves it. */
    private fun granted() = SharedPreferenceUtil(app).run {
        // Stores the tree URI as PATH and sets the image flag, the same PATH value the first test
        // sees after answering the picker.
        setStringPreferences("PATH", StatusDevice.treeUri.toString())
        setBooleanPreferences("isgrantedImage", true)
    }

    /**
     * The extra 2 opens the fragment later found as StatusFragmentK_VGSD; the tests below use page
     * 0 for images, 1 for videos, 2 for saved files and 3 for the help button.
     */
    private fun openStatusTab(page: Int = 0): KRT_MainActivitysK {
        val intent = Intent(app, KRT_MainActivitysK::class.java).putExtra("whichFragmentToOpen", 2)
        val main = Robolectric.buildActivity(KRT_MainActivitysK::class.java, intent).setup().get()
        // Idles before and after the page change so that fragment creation and any work the page
        // posts run first.
        idle()
        host(main).requireView().findViewById<ViewPager>(R.id.statusViewPager).currentItem = page
        idle()
        return main
    }

    private fun host(main: KRT_MainActivitysK) =
        main.supportFragmentManager.fragments.filterIsInstance<StatusFragmentK_VGSD>().single()

    /**
     * Reified so that the filter can name T; single() fails if the page was not created or appears
     * twice.
     */
    private inline fun <reified T : Fragment> tab(main: KRT_MainActivitysK): T =
        host(main).childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * measure(0, 0) passes unspecified specs, then a fixed 1080 by 1920 layout binds the rows that
     * fit, so childCount and findViewHolderForAdapterPosition have rows to return.
     */
    private fun grid(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id).also {
        it.measure(0, 0); it.layout(0, 0, 1080, 1920)
    }

    /**
     * Status paths may be percent-encoded document URIs, so each is decoded before taking the part
     * after the last slash; an encoded ".Statuses%2Fa.jpg" ending therefore gives "a.jpg".
     */
    private fun names(list: List<StatusModelK_VGSD>) =
        list.map { Uri.decode(it.statusPath!!).substringAfterLast('/') }

    /** The saved tab's shown list (an internal companion property, reached by its JVM getter). */
    @Suppress("UNCHECKED_CAST")
    private fun savedList() = PVCKN_SavedFragmentK.Companion.javaClass.methods
        .first { it.name.startsWith("getSavedStatusList") }.invoke(PVCKN_SavedFragmentK.Companion)
            as List<StatusModelK_VGSD>

    /**
     * Takes the next start recorded on main, checks that it targets cls, builds that activity from
     * the same intent through resume, and idles.
     */
    private fun <T : Activity> next(main: Activity, cls: Class<T>): T {
        val started = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, started.component!!.className)
        return Robolectric.buildActivity(cls, started).setup().get().also { idle() }
    }

    /**
     * The cell at pos must already be laid out, as grid ensures; the click has to start the viewer
     * activity.
     */
    private fun openViewer(main: KRT_MainActivitysK, grid: RecyclerView, pos: Int): StatusViewPagerActivityK__KRT {
        grid.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        return next(main, StatusViewPagerActivityK__KRT::class.java)
    }

    /**
     * Collects every Button under v depth-first in child order, so the last element is the last
     * button in the layout.
     */
    private fun buttons(v: View): List<Button> =
        if (v is Button) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun bothTabsListTheStatusesOfThePickedFolder() {
        val main = openStatusTab()
        // generateSequence stops at the first null, so every recorded start-for-result is drained,
        // and those with requestCode −1 are dropped.
        val picks = generateSequence { shadowOf(main).nextStartedActivityForResult }.filter { it.requestCode != -1 }.toList() // not the splash's plain start
        assertTrue(picks.isNotEmpty())
        for (p in picks) {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, p.intent.action)
            // Answers each picker request with RESULT_OK and the tree URI, as if the user had
            // picked the status folder.
            shadowOf(main).receiveResult(p.intent, Activity.RESULT_OK, Intent().setData(StatusDevice.treeUri))
        }
        idle()
        val images = tab<RecentFragmentK_VGSD>(main)
        val list = grid(images, R.id.liveStatusRecyclerView)
        // The image tab lists the three images in this order; f.JPG, the text file and .nomedia
        // are left out.
        assertEquals(listOf("a.jpg", "b.png", "c.jpeg"), names(RecentFragmentK_VGSD.getLiveStatusListNew()))
        assertEquals(3, list.adapter!!.itemCount)
        // Adapter count and laid-out children are both three, so every cell fits the 1080 by 1920
        // layout.
        assertEquals(3, list.childCount)
        // Picking the folder also stores its URI as PATH, the value that granted writes for the
        // other tests.
        assertEquals(StatusDevice.treeUri.toString(), SharedPreferenceUtil(app).getStringPreferences("PATH"))
        host(main).requireView().findViewById<ViewPager>(R.id.statusViewPager).currentItem = 1
        idle()
        assertEquals(listOf("d.mp4", "e.mp4"), names(AK__VideoFragmentSK.getLiveStatusListVideo()))
        assertEquals(2, grid(tab<AK__VideoFragmentSK>(main), R.id.liveStatusRecyclerView).childCount)
    }

    @Test
    fun videosTabListsTheVideosAndOpensTheFullScreenPager() {
        granted()
        val main = openStatusTab(1)
        val videos = tab<AK__VideoFragmentSK>(main)
        val list = grid(videos, R.id.liveStatusRecyclerView)
        assertEquals(listOf("d.mp4", "e.mp4"), names(AK__VideoFragmentSK.getLiveStatusListVideo()))
        assertEquals(2, list.childCount)

        // Opening the second video should start the full video pager with both videos and position
        // 1 selected.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pager = next(main, StatusFullVideoActivityK::class.java)
        val vp = pager.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(2, vp.adapter!!.itemCount)
        assertEquals(1, vp.currentItem)
    }

    @Test
    fun savingAStatusPutsItInTheSavedTab() {
        granted()
        val main = openStatusTab()
        // Position 1 of the image list is b.png, whose content is also its name.
        val viewer = openViewer(main, grid(tab<RecentFragmentK_VGSD>(main), R.id.liveStatusRecyclerView), 1)
        viewer.findViewById<View>(R.id.fab_save).performClick()
        // Saving first asks for confirmation, and txt_okay confirms it.
        latestDialog().findViewById<View>(R.id.txt_okay).performClick()
        idle()
        // Exactly one file lands in the saved folder, named with the Snack_ prefix; its text b.png
        // shows it is a copy of the chosen status.
        val saved = StatusDevice.savedDir.listFiles()!!.single()
        assertTrue(saved.name.startsWith("Snack_"))
        assertEquals("b.png", saved.readText())

        host(main).requireView().findViewById<ViewPager>(R.id.statusViewPager).currentItem = 2
        idle()
        val list = grid(tab<PVCKN_SavedFragmentK>(main), R.id.savedStatusRecyclerView)
        // The saved tab's list holds the copy's plain file path, not a document URI.
        assertEquals(listOf(saved.path), savedList().map { it.statusPath })
        assertEquals(1, list.childCount)
    }

    @Test
    fun savingAStatusThatWhatsAppRemovedShowsAnError() {
        granted()
        val main = openStatusTab()
        val viewer = openViewer(main, grid(tab<RecentFragmentK_VGSD>(main), R.id.liveStatusRecyclerView), 1)
        // The file is deleted after the viewer has opened it, so the save reads a status that no
        // longer exists.
        File(dir, "b.png").delete()
        viewer.findViewById<View>(R.id.fab_save).performClick()
        latestDialog().findViewById<View>(R.id.txt_okay).performClick()
        idle()
        // The failure shows the generic error toast; listFiles returns null when the folder was
        // never created, so both null and empty count as nothing saved.
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(StatusDevice.savedDir.listFiles().isNullOrEmpty())
    }

    @Test
    fun viewerRepostsSharesAndSetsWallpaperWithTheStatusFile() {
        granted()
        val main = openStatusTab()
        val viewer = openViewer(main, grid(tab<RecentFragmentK_VGSD>(main), R.id.liveStatusRecyclerView), 0)
        // The status's URI, which each intent below must carry.
        val status = Uri.parse(RecentFragmentK_VGSD.getLiveStatusListNew()[0].statusPath)

        viewer.findViewById<View>(R.id.fab_repost).performClick()
        // Repost is a direct ACTION_SEND to a fixed package with the status in EXTRA_STREAM, not a
        // chooser.
        val repost = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, repost.action)
        assertEquals("com.whatsapp", repost.`package`)
        assertEquals(status, repost.getParcelableExtra(Intent.EXTRA_STREAM))

        viewer.findViewById<View>(R.id.fab_share).performClick()
        // Share and wallpaper go through a chooser, so the intent to check is the EXTRA_INTENT of
        // the started one.
        val share = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(status, share.getParcelableExtra(Intent.EXTRA_STREAM))

        viewer.findViewById<View>(R.id.fab_wall).performClick()
        val wall = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, wall.action)
        assertEquals(status, wall.data)
        // Wallpaper uses ACTION_ATTACH_DATA, with the status URI as data and an image wildcard
        // type.
        assertEquals("image/*", wall.type)
    }

    @Test
    fun savedTabDeletesASavedFile() {
        // Snack_2 is newer (1 minute against 10), so it is first in the saved list and position 0
        // deletes it.
        val keep = StatusDevice.put(StatusDevice.savedDir, "Snack_1.jpg", 10)
        val gone = StatusDevice.put(StatusDevice.savedDir, "Snack_2.jpg", 1)
        val main = openStatusTab(2)
        val saved = tab<PVCKN_SavedFragmentK>(main)
        val list = grid(saved, R.id.savedStatusRecyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.statusDelete).performClick()
        // The confirm dialog's last button is taken as the delete action.
        buttons(latestDialog().window!!.decorView).last().performClick()
        idle()
        assertFalse(gone.exists())
        assertTrue(keep.exists())
        // The shown list is refreshed too, not only the file removed.
        assertEquals(listOf(keep.path), savedList().map { it.statusPath })
    }

    @Test
    fun helpButtonOpensWhatsApp() {
        // Registers a launcher activity for that package, so the help button's launch intent
        // resolves to it.
        val launcher = ComponentName("com.whatsapp", "com.whatsapp.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val main = openStatusTab(3)
        main.findViewById<View>(R.id.whatsappbtn).performClick()
        idle()
        assertEquals(launcher, shadowOf(main).nextStartedActivity.component)
    }

    @Test
    fun aSavedVideoOpensThePlayer() {
        val video = StatusDevice.put(StatusDevice.savedDir, "clip.mp4", 1)
        // Tells ShadowMediaPlayer that the clip lasts 65_000 ms, so the player's seek bar maximum
        // can be checked against it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video.path)), ShadowMediaPlayer.MediaInfo(65_000, 0))
        val main = openStatusTab(2)
        val viewer = openViewer(main, grid(tab<PVCKN_SavedFragmentK>(main), R.id.savedStatusRecyclerView), 0)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; laying it out by
        // hand creates page 0's view holder so it can be clicked.
        val pages = viewer.findViewById<ViewPager2>(R.id.recent_view_pager).getChildAt(0) as RecyclerView
        pages.measure(0, 0); pages.layout(0, 0, 1080, 1920)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = next(viewer, VideoViewerActivityK_PVCKN::class.java)
        // The player receives the file path as media_path, and its seek bar maximum equals the
        // registered duration.
        assertEquals(video.path, player.intent.getStringExtra("media_path"))
        assertEquals(65_000, player.findViewById<android.widget.SeekBar>(R.id.seekbar).max)
    }

    @Test
    fun listingRules() {
        // Tree route: only .jpg/.png/.jpeg/.mp4 names (case-sensitive), split by MIME type into the two tabs.
        granted()
        // The lists are compared as sets, since this check is about which files pass, not their
        // order.
        openStatusTab()
        assertEquals(setOf("a.jpg", "b.png", "c.jpeg"), names(RecentFragmentK_VGSD.getLiveStatusListNew()).toSet())
        assertEquals(setOf("d.mp4", "e.mp4"), names(AK__VideoFragmentSK.getLiveStatusListVideo()).toSet())
        // Saved tab: newest first.
        StatusDevice.put(StatusDevice.savedDir, "old.jpg", 50)
        StatusDevice.put(StatusDevice.savedDir, "new.jpg", 2)
        StatusDevice.put(StatusDevice.savedDir, "mid.mp4", 20)
        openStatusTab(2)
        assertEquals(listOf("new.jpg", "mid.mp4", "old.jpg"), names(savedList()))
    }
}
