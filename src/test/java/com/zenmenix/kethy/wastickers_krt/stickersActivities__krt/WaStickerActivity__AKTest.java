/*
 * Robolectric tests of the sticker screen fed by the shared backend, which holds three packs whose
 * names SEEDED lists in display order. They cover opening it from the start hub, showing cached
 * packs offline, search, opening one pack's stickers, turning a shared zip into a pack on the
 * maker tab, and a share intent with no stream. Every activity is built through open, which marks
 * the networks as WIFI before setup and then drains the main looper. List contents are read by
 * laying a RecyclerView out at a fixed 1080 by 4000 size and reading each row's pack name, while
 * waitFor polls until loading finishes.
 */
package com.zenmenix.kethy.wastickers_krt.stickersActivities__krt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmenix.kethy.krt__sdownloader.SocialTestKit;
import com.zenmenix.kethy.krt__sdownloader.StartActivityK__AK;
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend;
import com.zenmenix.kethy.wastickers_krt.ak_Fragments.FragServerStickerList_KRT;
import com.zenmenix.kethy.wastickers_krt.ak_Fragments.FragStickerMakerList_PVCKN;
import com.zenmenix.staatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaStickerActivity__AKTest {
    /**
     * Compared as a list, so both the names and their order must match.
     */
    private static final List<String> SEEDED = List.of("Happy Faces", "Love Notes", "Festival Wishes");
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The splash runs before each test, after the application context is taken.
        SocialTestKit.INSTANCE.splash();
    }

    @Test
    public void stickersTileOfTheStartHubOpensTheServerPacks() {
        TestBackend.online(app);
        StartActivityK__AK hub = Robolectric.buildActivity(StartActivityK__AK.class).setup().get();
        hub.findViewById(R.id.layout_stickers).performClick();
        // peek leaves the intent queued so the following getNextStartedActivity can take it.
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(WaStickerActivity__AK.class.getName(), started.getComponent().getClassName());

        WaStickerActivity__AK activity = open(started);
        RecyclerView list = serverList(activity);
        // All three seeded packs must be loaded before the names are read.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(SEEDED, packNames(list));
    }

    @Test
    public void offlineTheCachedPacksAreShownAgain() {
        ActivityController<WaStickerActivity__AK> first = Robolectric.buildActivity(WaStickerActivity__AK.class).setup();
        RecyclerView online = serverList(first.get());
        waitFor(() -> online.getAdapter().getItemCount() == 3);
        // The first activity is destroyed so the offline one is a fresh instance that can only
        // show what the online run left behind.
        first.pause().stop().destroy();

        // With no active network the screen is offline, even though open still sets type names on
        // the network entries.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView offline = serverList(open(new Intent(app, WaStickerActivity__AK.class)));
        // A single idle and no polling: the cached packs must be listed at once.
        idle();
        assertEquals(SEEDED, packNames(offline));
    }

    @Test
    public void searchKeepsTheMatchingPacks() {
        WaStickerActivity__AK activity = open(new Intent(app, WaStickerActivity__AK.class));
        RecyclerView list = serverList(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        FragServerStickerList_KRT page = fragment(activity, FragServerStickerList_KRT.class);

        // The lowercase query keeps only "Love Notes", so matching ignores case.
        page.SerchingQueryText("love");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Love Notes"), packNames(list));

        // An empty query brings all three packs back.
        page.SerchingQueryText("");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aPackOpensItsStickers() {
        WaStickerActivity__AK activity = open(new Intent(app, WaStickerActivity__AK.class));
        RecyclerView list = serverList(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Laid out first so the view holder for position 1 exists.
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackListActivity_PVCKN.class.getName(), started.getComponent().getClassName());

        StickerPackListActivity_PVCKN pack = Robolectric.buildActivity(StickerPackListActivity_PVCKN.class, started).setup().get();
        assertEquals("Love Notes", ((TextView) pack.findViewById(R.id.txtPackName)).getText().toString());
        // The pack screen shows the chosen pack's name and its three stickers.
        assertEquals(3, ((RecyclerView) pack.findViewById(R.id.rvStickers)).getAdapter().getItemCount());
    }

    @Test
    public void aSharedZipBecomesAPackInTheMakerTab() throws Exception {
        // The pack name "Party Pack" is taken from this file name without .zip.
        File zip = new File(app.getCacheDir(), "Party Pack.zip");
        // The path is relative to the working directory; the same PNG bytes go into every entry.
        byte[] png = Files.readAllBytes(Paths.get("stubs", "backend", "media", "sticker1.png"));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Two images, one inside a folder, and a text file; the maker pack ends up with 2
            // stickers, so the text file is left out and the nested image counted.
            for (String name : new String[]{"stickers/one.png", "two.png", "readme.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(png);
                out.closeEntry();
            }
        }
        // Shares the zip as a file Uri in EXTRA_STREAM, the way another app would send it.
        Intent share = new Intent(Intent.ACTION_SEND).setClass(app, WaStickerActivity__AK.class)
                .setType("application/zip").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zip));
        WaStickerActivity__AK activity = open(share);

        // Clicking the bottom navigation item switches to the maker tab, and idling lets its
        // fragment appear.
        activity.findViewById(R.id.navigation_stickermaker).performClick();
        idle();
        RecyclerView makerList = fragment(activity, FragStickerMakerList_PVCKN.class).requireView().findViewById(R.id.rvExplore);
        assertEquals(List.of("Party Pack"), packNames(makerList));
        layout(makerList);
        // Each maker row holds its own sticker list, read here from the first row.
        RecyclerView stickers = makerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvStickers);
        assertEquals(2, stickers.getAdapter().getItemCount());
    }

    @Test
    public void aShareWithoutExtrasOpensThePacks() {
        // Without EXTRA_STREAM the share still lands on the server pack list.
        WaStickerActivity__AK activity = open(new Intent(Intent.ACTION_SEND).setClass(app, WaStickerActivity__AK.class));
        RecyclerView list = serverList(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /**
     * TestBackend.online runs before setup so the first connection check already sees a WIFI type
     * name.
     */
    private WaStickerActivity__AK open(Intent intent) {
        TestBackend.online(app);
        WaStickerActivity__AK activity = Robolectric.buildActivity(WaStickerActivity__AK.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the first fragment of the type in the manager's list and fails the test with
     * AssertionError when none is found.
     */
    private static <T extends Fragment> T fragment(WaStickerActivity__AK activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView serverList(WaStickerActivity__AK activity) {
        // The server pack list that FragServerStickerList_KRT exposes through getRvExplore.
        return fragment(activity, FragServerStickerList_KRT.class).getRvExplore();
    }

    /**
     * Reads txtPackName from each position in adapter order; every row must fit in the 4000-pixel
     * layout, since an unbound position gives a null holder and the call throws.
     */
    private static List<String> packNames(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtPackName)).getText().toString());
        }
        return names;
    }

    /**
     * Exact 1080 by 4000 specs force a measure and layout, so rows are bound without a window.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks before each sleep, so a condition already true costs nothing; otherwise it runs up to
     * 100 rounds of a 50 ms sleep and a looper idle, about five seconds, and the final assertTrue
     * fails the test if the condition is still false.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
