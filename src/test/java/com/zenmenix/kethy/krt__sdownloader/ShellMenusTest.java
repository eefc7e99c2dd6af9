/*
 * Tests the shell's menus and dialogs: the About page's links, the start hub's toolbar menu, the
 * rate and update dialogs, the double-back quit flow and Facebook sign-in against the test
 * backend. Each test first reaches the hub through the splash with hub(). started() idles the main
 * looper before reading the next started intent, so clicks that post their work are seen. setUp()
 * edits the shared backend settings. restore() writes them back, clears the test account property,
 * logs Facebook out and removes the Facebook test user, so no test leaks state into the next.
 */
package com.zenmenix.kethy.krt__sdownloader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The About page's links, the start hub's menu, update dialog and quit, and Facebook sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellMenusTest {
    private JsonObject settings;
    private JsonObject saved;
    private Context app;

    @Before
    public void setUp() throws Exception {
        settings = TestBackend.get().db.getAsJsonObject("settings");
        // The backend's settings object is shared and edited in place, so a deep copy is kept for
        // restore().
        saved = settings.deepCopy();
        settings.addProperty("isLanguageSelectable", false);
        app = RuntimeEnvironment.getApplication();
        TestBackend.online(app);
    }

    @After
    public void restore() throws Exception {
        // Each saved key is written back, undoing any change a test made to a key that existed
        // before it ran.
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) settings.add(e.getKey(), e.getValue());
        System.clearProperty("staatus.testAccount");
        com.facebook.login.LoginManager.getInstance().logOut();
        // Drops the account the Facebook test adds, matched by its email, so the users list is the
        // same for the next test.
        TestBackend.get().db.getAsJsonArray("users").asList().removeIf(u -> u.getAsJsonObject().has("userEmail")
                && "fbtester@example.com".equals(u.getAsJsonObject().get("userEmail").getAsString()));
    }

    /**
     * Runs the splash with no intent and builds the hub from the intent it started. The assertion
     * fails if the splash routed anywhere else.
     */
    private StartActivityK__AK hub() throws Exception {
        Intent next = SplashRoutesTest.launch(null);
        assertEquals(StartActivityK__AK.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivityK__AK.class, next).setup().get();
    }

    private static Intent started(Activity a) {
        // Idling runs posted work first. The result is null when nothing was started, which the
        // double-back test relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A share is a chooser wrapping a send intent that has an attached stream and text containing
     * the backend's base URL.
     */
    private static void assertShare(Intent chooser) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(TestBackend.get().baseUrl()));
    }

    @Test
    public void aboutPageLinksOpenTheirScreens() throws Exception {
        // Run first so the splash has already fetched and stored the settings the About page
        // reads.
        hub();
        String terms = settings.get("uploadTermsAndCondition").getAsString();
        Activity about = Robolectric.buildActivity(AboutUsActivityK_AK.class).setup().get();
        about.findViewById(R.id.contectUsLayout).performClick();
        assertEquals(VGSD_ContactusFeedbackVdoAcvtivityK.class.getName(), started(about).getComponent().getClassName());
        about.findViewById(R.id.downloadLayout).performClick();
        assertEquals(MyDownloadActivityK_VGSD.class.getName(), started(about).getComponent().getClassName());
        about.findViewById(R.id.shareAppLayout).performClick();
        assertShare(started(about));
        // The privacy row and the terms row both open the same uploadTermsAndCondition URL in a
        // view intent.
        for (int id : new int[]{R.id.privacyPolicyLayout, R.id.tremsConditionLayout}) {
            about.findViewById(id).performClick();
            Intent browser = started(about);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(terms, browser.getDataString());
        }
    }

    @Test
    public void startHubMenuOpensItsLinksAndTheRateDialog() throws Exception {
        StartActivityK__AK hub = hub();
        Toolbar toolbar = hub.findViewById(R.id.toolbar);
        // performIdentifierAction fires the item's handler as a tap on that menu item would.
        toolbar.getMenu().performIdentifierAction(R.id.moreapp, 0);
        assertTrue(started(hub).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        toolbar.getMenu().performIdentifierAction(R.id.pirvacyy, 0);
        assertEquals(settings.get("uploadTermsAndCondition").getAsString(), started(hub).getDataString());
        toolbar.getMenu().performIdentifierAction(R.id.shareus, 0);
        assertShare(started(hub));
        toolbar.getMenu().performIdentifierAction(R.id.rateus, 0);
        // Rate us opens a dialog, not an activity. Its negative button opens the store listing by
        // market URI and dismisses the dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txt_neg).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), started(hub).getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheWebListing() throws Exception {
        StartActivityK__AK hub = hub();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Only the web listing resolves, to a made-up browser. checkActivities makes starting any
        // intent with no match throw, so the market URI fails and the dialog falls back to the web
        // URL.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf((Application) app).checkActivities(true);
        Toolbar toolbar = hub.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.rateus, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_neg).performClick();
        assertEquals(web.getDataString(), started(hub).getDataString());
    }

    @Test
    public void newerOptionalVersionOffersTheUpdate() throws Exception {
        // Raising optional_version before the hub opens makes the hub show the update dialog with
        // optional_versionMessage. Its okay button opens the store listing.
        settings.addProperty("optional_version", 8);
        StartActivityK__AK hub = hub();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(SplashRoutesTest.texts(update.getWindow().getDecorView()).contains(settings.get("optional_versionMessage").getAsString()));
        update.findViewById(R.id.txt_okay).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), started(hub).getDataString());
    }

    @Test
    public void doubleBackEndsOnQuitWhoseNoReturnsToTheHub() throws Exception {
        StartActivityK__AK hub = hub();
        // The first back press starts nothing. Only the second starts the quit screen and finishes
        // the hub, as asserted below.
        hub.onBackPressed();
        assertNull(started(hub));
        hub.onBackPressed();
        Intent quit = SplashRoutesTest.next(hub);
        assertEquals(QuitActivityK_KRT.class.getName(), quit.getComponent().getClassName());
        assertTrue(hub.isFinishing());
        Activity quitScreen = Robolectric.buildActivity(QuitActivityK_KRT.class, quit).setup().get();
        // The quit screen's no button returns to the hub and finishes itself.
        quitScreen.findViewById(R.id.no_button).performClick();
        assertEquals(StartActivityK__AK.class.getName(), started(quitScreen).getComponent().getClassName());
        assertTrue(quitScreen.isFinishing());
    }

    @Test
    public void signInWithFacebookStoresTheRegIdTheBackendGave() throws Exception {
        // Holds email, name and image joined by bars, the same layout SocialTestKit.login builds,
        // with the image left empty.
        System.setProperty("staatus.testAccount", "fbtester@example.com|FB Tester|");
        // The account exists, with a name edited since its first sign-in: signing in again keeps it.
        JsonObject edited = new JsonObject();
        edited.addProperty("id", 9001);
        edited.addProperty("userEmail", "fbtester@example.com");
        edited.addProperty("userName", "Edited");
        // The seeded user has id 9001 and a changed name. A pass therefore shows that sign-in
        // matched the existing account by email and kept its name.
        TestBackend.get().db.getAsJsonArray("users").add(edited);
        hub();
        AK_VideoLoginK login = Robolectric.buildActivity(AK_VideoLoginK.class).setup().get();
        ((CheckBox) login.findViewById(R.id.termsCheckbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // Pressing the login button starts the SDK's FacebookActivity for a result.
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The Facebook login activity answers with a granted token, as the SDK's own login screen does.
        AccessToken token = new AccessToken("fb-token", app.getString(R.string.facebook_app_id), "1001",
                Collections.singleton("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, new Date(), null);
        // The request is read back from the started intent, so the token result answers that same
        // request.
        LoginClient.Request request = facebook.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, answer);
        // Sign-in completes asynchronously. This polls up to 100 times, sleeping 50 ms and idling
        // the looper each time, until regIDVdo is no longer 0.
        int regId = 0;
        for (int i = 0; i < 100 && regId == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            regId = app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).getInt("regIDVdo", 0);
        }
        JsonObject stored = null;
        for (JsonElement u : TestBackend.get().db.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            if (o.has("userEmail") && "fbtester@example.com".equals(o.get("userEmail").getAsString())) stored = o;
        }
        assertNotNull(stored);
        // regIDVdo must equal the seeded id and the stored name must still be Edited, so the
        // backend reused the account rather than adding or overwriting one.
        assertEquals(9001, regId);
        assertEquals("Edited", stored.get("userName").getAsString());
    }
}
