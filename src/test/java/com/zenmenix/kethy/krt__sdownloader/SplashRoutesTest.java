/*
 * Robolectric tests start the launcher KRT_SplashActivityK against the shared TestBackend and
 * check which screen it starts for each backend setting: the update, maintenance, moved, language
 * picker, start hub or main screen, or the offline retry dialog. Each test edits the backend's
 * live settings JSON in place. setUp snapshots it with deepCopy, and restore writes the snapshot's
 * keys back afterwards. launch builds the splash and hands it to next, which idles the main looper
 * and polls for a started intent in turn, because backend replies arrive off the main thread.
 * launch and next are also called from StartHubTest.
 */
package com.zenmenix.kethy.krt__sdownloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenmenix.kethy.activitiesk_ak.AppUpdateActivityK__AK;
import com.zenmenix.kethy.activitiesk_ak.MaintenanceActivityK_PVCKN;
import com.zenmenix.kethy.activitiesk_ak.VGSD_WeMovedActivityK;
import com.zenmenix.kethy.retrofitk_vgsd.TestBackend;
import com.zenmenix.kethy.vgsd__utils.CommonK__AK;
import com.zenmenix.staatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's routes, driven by the backend replacement's settings. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {
    /**
     * The settings object held inside the backend's db rather than a copy, so addProperty here
     * changes what the splash reads on its next settings request.
     */
    private JsonObject settings;
    private JsonObject saved;
    private Context app;

    @Before
    public void setUp() throws Exception {
        settings = TestBackend.get().db.getAsJsonObject("settings");
        // deepCopy keeps the snapshot apart from later addProperty calls on settings; holding the
        // same reference would write the edited values back.
        saved = settings.deepCopy();
        app = RuntimeEnvironment.getApplication();
        TestBackend.online(app);
    }

    @After
    public void restore() {
        // add overwrites each key present in the snapshot; a key a test adds that the snapshot
        // lacks is left in place.
        for (Map.Entry<String, com.google.gson.JsonElement> e : saved.entrySet()) settings.add(e.getKey(), e.getValue());
    }

    /** Launches the splash and waits for the screen it starts. */
    static Intent launch(Activity[] out) throws InterruptedException {
        // setup() takes the splash through create, start and resume; out[0] keeps it for callers
        // that poll it again later, as the offline test does after retry.
        Activity splash = Robolectric.buildActivity(KRT_SplashActivityK.class).setup().get();
        if (out != null) out[0] = splash;
        return next(splash);
    }

    static Intent next(Activity screen) throws InterruptedException {
        // Polls up to 100 rounds of 50 ms, about 5 seconds, and returns null when nothing started,
        // which the offline test expects.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // reported once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static String screenMessage(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        return ((TextView) a.findViewById(R.id.txtScreenMessage)).getText().toString();
    }

    @Test
    public void newerServerVersionOpensTheUpdateScreen() throws Exception {
        // With version 8 and this message, the splash is expected to start the update screen and
        // pass the message on to it.
        settings.addProperty("version", 8);
        settings.addProperty("versionMessage", "Please update");
        Intent next = launch(null);
        assertEquals(AppUpdateActivityK__AK.class.getName(), next.getComponent().getClassName());
        assertEquals("Please update", screenMessage(next));
    }

    @Test
    public void maintenanceAndMovedOpenTheirScreens() throws Exception {
        settings.addProperty("isMaintaince", true);
        settings.addProperty("maintainceMessage", "Back soon");
        Intent next = launch(null);
        assertEquals(MaintenanceActivityK_PVCKN.class.getName(), next.getComponent().getClassName());
        assertEquals("Back soon", screenMessage(next));

        // The second launch reuses the same settings, so maintenance is switched off first and
        // only isMoved decides the route.
        settings.addProperty("isMaintaince", false);
        settings.addProperty("isMoved", true);
        settings.addProperty("movedDescription", "Find us there");
        next = launch(null);
        assertEquals(VGSD_WeMovedActivityK.class.getName(), next.getComponent().getClassName());
        assertEquals("Find us there", screenMessage(next));
        // The moved screen receives the backend's base URL as its movedURL extra.
        assertEquals(TestBackend.get().baseUrl(), next.getStringExtra("movedURL"));
    }

    @Test
    public void languageIsPickedTheFirstTimeThenTheStartHubOpensStraightOn() throws Exception {
        // With the seeded settings and no saved choice, the language picker opens first.
        Intent next = launch(null);
        assertEquals(LanguageSelectionActivityK_AK.class.getName(), next.getComponent().getClassName());
        Activity languages = Robolectric.buildActivity(LanguageSelectionActivityK_AK.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.recycler_viewD);
        // Without measure and layout the RecyclerView has created no child views, and
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(settings.getAsJsonArray("languages").size(), list.getAdapter().getItemCount()); // what the server sent
        // Picking the first language starts the hub from the picker, so next polls the picker and
        // not the splash.
        list.getChildAt(0).findViewById(R.id.main_layout).performClick();
        Intent hub = next(languages);
        assertEquals(StartActivityK__AK.class.getName(), hub.getComponent().getClassName());
        assertTrue(app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).getBoolean("languageSelectionDone", false));

        // A second launch in the same test sees languageSelectionDone and goes straight to the
        // hub.
        assertEquals(StartActivityK__AK.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void withoutTheStartScreenTheMainScreenOpens() throws Exception {
        settings.addProperty("isStartScreen", false);
        settings.addProperty("isLanguageSelectable", false);
        assertEquals(KRT_MainActivitysK.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheRetryDialogAndRetryGoesOn() throws Exception {
        // Language selection is off so that, once online, the retry leads to the hub rather than
        // the picker.
        settings.addProperty("isLanguageSelectable", false);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the shadow ConnectivityManager reports is marked disconnected before the
        // splash checks connectivity.
        for (android.net.NetworkInfo info : cm.getAllNetworkInfo()) shadowOf(info).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        Activity[] splash = new Activity[1];
        // null means no screen started within next's 5-second window; the splash itself is kept in
        // splash[0].
        assertNull(launch(splash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.internet_error)));

        // The networks are reconnected and the backend set online again before Try again is
        // pressed.
        for (android.net.NetworkInfo info : cm.getAllNetworkInfo()) shadowOf(info).setConnectionStatus(android.net.NetworkInfo.State.CONNECTED);
        TestBackend.online(app);
        click(dialog.getWindow().getDecorView(), app.getString(R.string.tryagain));
        // Retry carries on inside the same splash, so that splash is polled again rather than
        // relaunched.
        assertEquals(StartActivityK__AK.class.getName(), next(splash[0]).getComponent().getClassName());
    }

    /**
     * Collects the text of every TextView under v, depth first, each followed by a newline;
     * buttons are TextViews, so dialog button labels are included.
     */
    static String texts(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. performClick
     * returns false when the match has no click listener, and the search then goes on to later
     * views. Returns false when nothing matched.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
