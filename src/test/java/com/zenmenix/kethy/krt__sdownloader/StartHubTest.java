/*
 * Reaches the start hub through the splash, with language selection switched off in the shared
 * backend settings, then clicks each of the five tiles in turn. For each tile it checks the screen
 * that starts and that screen's extras. The settings are snapshotted inside the test and written
 * back by restore.
 */
package com.zenmenix.kethy.krt__sdownloader;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd.VideoOnlyActivityK_PVCKN;
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend;
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.WaStickerActivity__AK;
import com.zenmenix.staatus.AppListActivity__AK;
import com.zenmenix.staatus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start hub's five tiles, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartHubTest {
    private JsonObject settings;
    private JsonObject saved;

    @After
    public void restore() {
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) settings.add(e.getKey(), e.getValue());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // The snapshot is taken before any edit so restore can write the original values back.
        settings = TestBackend.get().db.getAsJsonObject("settings");
        saved = settings.deepCopy();
        settings.addProperty("isLanguageSelectable", false);
        TestBackend.online(RuntimeEnvironment.getApplication());
        Intent next = SplashRoutesTest.launch(null);
        assertEquals(StartActivityK__AK.class.getName(), next.getComponent().getClassName());
        StartActivityK__AK hub = Robolectric.buildActivity(StartActivityK__AK.class, next).setup().get();

        // Parallel arrays: tiles[i] must open screens[i]. The main-app and article tiles both open
        // KRT_MainActivitysK and differ only in whichFragmentToOpen.
        int[] tiles = {R.id.layout_main_app, R.id.layout_video_downloader, R.id.layout_video_zone, R.id.layout_article, R.id.layout_stickers};
        Class<?>[] screens = {KRT_MainActivitysK.class, AppListActivity__AK.class, VideoOnlyActivityK_PVCKN.class, KRT_MainActivitysK.class, WaStickerActivity__AK.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            // next consumes the started intent, so each round sees only the screen of the tile
            // just clicked.
            Intent opened = SplashRoutesTest.next(hub);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Tile 0 must pass 1 and tile 3 must pass 3; the default of 0 fails the check when the
            // extra is absent.
            if (i == 0 || i == 3) assertEquals(i == 0 ? 1 : 3, opened.getIntExtra("whichFragmentToOpen", 0));
            if (i == 2) assertTrue(opened.getBooleanExtra("fromStart", false));
        }
    }
}
