package com.zenmenix.staatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.zenmenix.staatus.pvckn__Utilitys.Services_VGSD;
import com.zenmenix.staatus.pvckn__Utilitys.Validation_PVCKN;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The video downloader's jobs, with the pasted links pointing at pages served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloaderTest {
    /**
     * 200,000 bytes served for every .mp4 path; the download tests check this length as the saved
     * file size and in the "100% of 200000 bytes" output line.
     */
    private static final byte[] VIDEO = new byte[200_000];
    private HttpServer server;
    private String base;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, so base can only be built from the bound
        // address after create.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            if (path.endsWith(".mp4")) {
                ex.getResponseHeaders().set("Content-Type", "video/mp4");
                body = VIDEO;
            } else {
                ex.getResponseHeaders().set("Content-Type", "text/html");
                // The myjosh page keeps a literal {quality} placeholder in mp4_url, and the
                // paste-screen test expects the app to request /josh/720.mp4 from it. Paths
                // without myjosh, such as /share/video/7, get only the og:video meta, so a JOSH
                // page parser finds no data there.
                String page = path.contains("myjosh")
                        ? "<script id=\"__NEXT_DATA__\">{\"props\":{\"pageProps\":{\"detail\":{\"data\":{\"mp4_url\":\""
                        + base + "/josh/{quality}.mp4\"}}}}}</script>"
                        : "<meta property=\"og:video\" content=\"/roposo/clip.mp4\">";
                body = ("<html><head>" + page + "</head><body></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            // Giving the exact length up front makes HttpServer send a fixed Content-Length, here
            // 200,000 for a video.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port and the handler before the next test creates its
        // own server.
        server.stop(0);
    }

    @Test
    public void homeListsTheServicesAndACardOpensItsDownloadScreen() {
        AppListActivity__AK home = Robolectric.buildActivity(AppListActivity__AK.class).setup().get();
        List<CardView> cards = new ArrayList<>();
        collect(home.getWindow().getDecorView(), CardView.class, cards);
        // Only cards with click listeners are counted, so that layout cards which do nothing are
        // not compared with the number of services.
        cards.removeIf(c -> !c.hasOnClickListeners());
        assertEquals(Services_VGSD.values().length, cards.size());

        home.findViewById(R.id.cardjosh).performClick();
        // getNextStartedActivity returns the intent that the click passed to startActivity,
        // without launching that activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DownloadingExampleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Services_VGSD.JOSH, next.getSerializableExtra("SERVICEENUM"));
    }

    @Test
    public void pastedDirectVideoLinkIsDownloadedIntoTheServiceFolder() {
        Intent start = new Intent(app, DownloadingExampleActivity.class).putExtra("SERVICEENUM", Services_VGSD.JOSH);
        DownloadingExampleActivity screen = Robolectric.buildActivity(DownloadingExampleActivity.class, start).setup().get();
        String link = base + "/myjosh/clip.mp4";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        // The paste click reads the clipboard, and idling the main looper runs anything it posted
        // before et_url is read.
        screen.findViewById(R.id.ivPaste).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, ((EditText) screen.findViewById(R.id.et_url)).getText().toString());

        screen.findViewById(R.id.btn_start_download).performClick();
        TextView status = screen.findViewById(R.id.tv_status);
        // The download finishes asynchronously, and waitFor gives it about 5 seconds (100 polls of
        // 50 ms).
        waitFor(() -> status.getText().toString().equals("download complete"));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getProgress());
        assertTrue(((TextView) screen.findViewById(R.id.tv_command_output)).getText().toString().contains("100% of " + VIDEO.length + " bytes"));
        // Exactly one file is expected in Downloads/TotalVideoDownloader/Josh, named Sanck_ plus
        // digits and holding all 200,000 bytes.
        File[] files = downloads("TotalVideoDownloader/Josh").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("Sanck_\\d+\\.mp4"));
        assertEquals(VIDEO.length, files[0].length());
    }

    @Test
    public void pastedIFunnyAndBitTubeLinksFillTheirScreensFields() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // These links are never fetched; only the text copied into each screen's field is checked,
        // IFUNNY on the paste screen (txtVideoURL) and BITTUBE on the download screen (et_url).
        String ifunny = base + "/ifunny.co/video/7", bittube = base + "/bittube.video/videos/watch/7";
        clipboard.setPrimaryClip(ClipData.newPlainText("link", ifunny));
        Activity paste = Robolectric.buildActivity(PVCKN_PastUrlActivity.class,
                new Intent(app, PVCKN_PastUrlActivity.class).putExtra("SERVICEENUM", Services_VGSD.IFUNNY)).setup().get();
        paste.findViewById(R.id.ivPaste).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ifunny, ((TextView) paste.findViewById(R.id.txtVideoURL)).getText().toString());

        clipboard.setPrimaryClip(ClipData.newPlainText("link", bittube));
        Activity screen = Robolectric.buildActivity(DownloadingExampleActivity.class,
                new Intent(app, DownloadingExampleActivity.class).putExtra("SERVICEENUM", Services_VGSD.BITTUBE)).setup().get();
        screen.findViewById(R.id.ivPaste).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bittube, ((EditText) screen.findViewById(R.id.et_url)).getText().toString());
    }

    @Test
    public void pasteScreenQueuesTheMediaOfAPresentServiceAndStopsAfterTheAd() {
        Intent start = new Intent(app, PVCKN_PastUrlActivity.class)
                .putExtra("SERVICEENUM", Services_VGSD.JOSH).putExtra("URL", base + "/myjosh/video/7");
        PVCKN_PastUrlActivity screen = Robolectric.buildActivity(PVCKN_PastUrlActivity.class, start).setup().get();
        // With a URL extra the screen loads /myjosh/video/7, reads mp4_url from the page and
        // queues it, and the {quality} placeholder is expected to become 720.
        DownloadManager.Request request = awaitRequest();
        assertEquals(base + "/josh/720.mp4", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().contains("/TotalVideoDownloader/Josh/"));

        // No ad fills, so the screen restarts at once; the restart must not download again.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(PVCKN_PastUrlActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(restart.getStringExtra("URL"));
        Robolectric.buildActivity(PVCKN_PastUrlActivity.class, restart).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow keeps every enqueued request, so a count of 1 shows that the restarted screen
        // queued nothing new.
        assertEquals(1, dm().getRequestCount());
    }

    @Test
    public void joshPageWithoutItsDataReportsAFailedDownload() {
        Intent start = new Intent(app, PVCKN_PastUrlActivity.class)
                .putExtra("SERVICEENUM", Services_VGSD.JOSH).putExtra("URL", base + "/share/video/7");
        Robolectric.buildActivity(PVCKN_PastUrlActivity.class, start).setup();
        // /share/video/7 lacks myjosh, so the served page has no __NEXT_DATA__ script; the failure
        // shows only as a toast, and nothing is queued.
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dm().getRequestCount());
    }

    @Test
    public void sharedLinkOfAServiceWithTheSharedExtractionIsQueued() {
        Intent share = new Intent(app, PVCKN_PastUrlActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look " + base + "/www.roposo.com/v/12 now");
        Robolectric.buildActivity(PVCKN_PastUrlActivity.class, share).setup();
        DownloadManager.Request request = awaitRequest();
        // The page's og:video is the relative /roposo/clip.mp4, and the expected request is that
        // path on the same loopback origin.
        assertEquals(base + "/roposo/clip.mp4", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().contains("/TotalVideoDownloader/Roposo/"));
    }

    @Test
    public void typedLinkOfNoKnownServiceIsRefusedAndAKnownOneOpensThePasteScreen() {
        AppListActivity__AK home = Robolectric.buildActivity(AppListActivity__AK.class).setup().get();
        typeUrl(home, base + "/some/other/site");
        assertEquals("Entered URL is not matching", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        typeUrl(home, base + "/imgur.com/abc");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PVCKN_PastUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Services_VGSD.IMGUR, next.getSerializableExtra("SERVICEENUM"));
        assertEquals(base + "/imgur.com/abc", next.getStringExtra("URL"));
    }

    @Test
    public void galleryListsTheServiceFilesAndOpensOneFullScreen() throws Exception {
        File dir = downloads("TotalVideoDownloader/Josh");
        dir.mkdirs();
        Files.write(new File(dir, "old.mp4").toPath(), VIDEO);
        File newest = new File(dir, "new.mp4");
        Files.write(newest.toPath(), VIDEO);
        // Both files are written at nearly the same moment, so new.mp4 is moved a minute ahead to
        // make newest-first order certain.
        newest.setLastModified(System.currentTimeMillis() + 60_000);

        Intent start = new Intent(app, GalleryActivity_VGSD.class).putExtra("SERVICEENUM", Services_VGSD.JOSH);
        GalleryActivity_VGSD gallery = Robolectric.buildActivity(GalleryActivity_VGSD.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = gallery.findViewById(R.id.pager_pvckn);
        assertEquals("JOSH", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        List<RecyclerView> lists = new ArrayList<>();
        collect(gallery.getWindow().getDecorView(), RecyclerView.class, lists);
        RecyclerView list = null;
        // The pager can hold the lists of several pages; the last one in traversal order that is
        // shown and has an adapter is taken as the JOSH list.
        for (RecyclerView rv : lists) if (rv.isShown() && rv.getAdapter() != null) list = rv;
        assertEquals(2, list.getAdapter().getItemCount());
        // A measure spec of 0 is UNSPECIFIED; measuring and laying out into a 1080×1920 box
        // creates the rows, and without them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_main).performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(KRT_FullViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(0, full.getIntExtra("Position", -1));
        // Position 0 is new.mp4 because of its later modification time, and the viewer receives
        // the whole file list together with that index.
        assertEquals(newest, ((List<?>) full.getSerializableExtra("ImageDataFile")).get(0));
        KRT_FullViewActivity viewer = Robolectric.buildActivity(KRT_FullViewActivity.class, full).setup().get();
        ViewPager vp = viewer.findViewById(R.id.vp_view);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(0, vp.getCurrentItem());

        // the paste screen lists the same files, newest first, and deletes one from its menu
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent paste = new Intent(app, PVCKN_PastUrlActivity.class).putExtra("SERVICEENUM", Services_VGSD.JOSH);
        PVCKN_PastUrlActivity screen = Robolectric.buildActivity(PVCKN_PastUrlActivity.class, paste).setup().get();
        android.widget.ListView files = screen.findViewById(R.id.fileslist);
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("new.mp4", files.getAdapter().getItem(0));
        files.measure(0, 0);
        files.layout(0, 0, 1080, 1920);
        // Row 1 is old.mp4; performLongClick returns true only when a listener consumed the long
        // press and opened the menu dialog.
        assertTrue(files.getChildAt(1).performLongClick());
        // The menu lists MenuItem entries, and Delete is found by its title; clicking it brings up
        // a second dialog, whose positive button confirms the delete.
        android.widget.ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getTitle().equals("Delete")) menu.performItemClick(null, i, i);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file is gone from disk and the adapter has shrunk to the single new.mp4.
        assertFalse(new File(dir, "old.mp4").exists());
        assertEquals(1, files.getAdapter().getCount());
    }

    @Test
    public void linksAreFoundInTextAndMatchedToTheirService() {
        assertEquals(java.util.Arrays.asList("https://a.example/1", "http://b.example/2"),
                Validation_PVCKN.extractUrls("see https://a.example/1 and http://b.example/2"));
        // GetServiceByURL maps hosts such as share.myjosh.in, v.mxtakatak.com and flic.kr to their
        // services and returns null for a host it does not know.
        assertEquals(Services_VGSD.JOSH, Validation_PVCKN.GetServiceByURL("https://share.myjosh.in/webview/x", app));
        assertEquals(Services_VGSD.MXTAKATAK, Validation_PVCKN.GetServiceByURL("https://v.mxtakatak.com/xyz", app));
        assertEquals(Services_VGSD.Flickr, Validation_PVCKN.GetServiceByURL("https://flic.kr/p/2k", app));
        assertNull(Validation_PVCKN.GetServiceByURL("https://example.org/video", app));
    }

    /**
     * Opens the home screen's URL dialog from the floating button, types into its first EditText
     * and presses the positive button; idling then lets the toast or startActivity happen before
     * the caller checks.
     */
    private void typeUrl(Activity home, String text) {
        home.findViewById(R.id.floatingActionButtonNew).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), EditText.class, inputs);
        inputs.get(0).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowDownloadManager dm() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Waits until at least one request is queued and returns the first, so a test that expects
     * exactly one request still has to check the count itself.
     */
    private DownloadManager.Request awaitRequest() {
        waitFor(() -> dm().getRequestCount() > 0);
        return dm().getRequest(0);
    }

    private static File downloads(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder);
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and then idling the main looper so that posted results
     * reach the views; if the condition is still false after about 5 seconds, the final assert
     * fails the test. An interrupt is rethrown as an unchecked exception.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Walks depth-first, parent before children and starting with the given view itself, so
     * matches come back in layout order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
