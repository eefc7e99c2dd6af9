/*
 * Each test runs against TestBackend, whose db is a Gson JsonObject that the tests read and change
 * in place. setUp takes a deep copy of the live settings object, then turns isStartScreen and
 * isLanguageSelectable off. restore writes the copied values back and clears the
 * staatus.testAccount property. Tests open the main screen from SplashRoutesTest.launch(null),
 * follow the intents it starts through Robolectric shadows, and answer the Google sign-in picker
 * with a result intent. Outcomes that arrive later are polled in sleep-and-idle loops that read
 * shared preferences or the backend db.
 */
package com.zenmenix.kethy.krt__sdownloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN;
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

/** From the launcher to the main screen: its tabs, the centre button, sign-in, contact form. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private JsonObject settings;
    private JsonObject saved;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // getAsJsonObject returns the live child object, not a copy, so the addProperty calls
        // below change what the backend serves.
        settings = TestBackend.get().db.getAsJsonObject("settings");
        // Taken before any change, so restore has the values to put back.
        saved = settings.deepCopy();
        settings.addProperty("isStartScreen", false);
        settings.addProperty("isLanguageSelectable", false);
        app = RuntimeEnvironment.getApplication();
        TestBackend.online(app);
    }

    @After
    public void restore() {
        // add replaces the value for each saved key; keys a test added that were absent from the
        // copy stay in settings.
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) settings.add(e.getKey(), e.getValue());
        System.clearProperty("staatus.testAccount");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the intent's target before building the activity, so a wrong next screen fails as
        // an assertion here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private KRT_MainActivitysK main() throws Exception {
        return open(KRT_MainActivitysK.class, SplashRoutesTest.launch(null));
    }

    @Test
    public void theFourTabsShowTheirFragments() throws Exception {
        KRT_MainActivitysK main = main();
        SpaceNavigationView bar = main.findViewById(R.id.spaceNavigationView);
        String[] tags = {"A", "B", "C", "D"};
        // Tabs are clicked from index 3 down to 0, and after each click exactly the fragment
        // tagged tags[i] is visible; for example, i = 2 shows "C" and hides "A", "B" and "D".
        // findFragmentByTag is dereferenced for every tag, so all four fragments must exist after
        // the first click.
        for (int i = 3; i >= 0; i--) {
            bar.getSpaceItem(i).performClick();
            // Runs the fragment transaction posted by the click before visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < 4; j++) {
                assertEquals(tags[j], i == j, !((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tags[j]).isHidden());
            }
        }
    }

    @Test
    public void centreButtonOpensTheUploadSheetForAUserAndTheLoginOtherwise() throws Exception {
        KRT_MainActivitysK main = main();
        SpaceNavigationView bar = main.findViewById(R.id.spaceNavigationView);
        // No user is logged in yet, so the centre button starts the login screen for a result.
        bar.getcentreButtonItem().performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AK_VideoLoginK.class.getName(), login.getComponent().getClassName());

        SocialTestKit.INSTANCE.login(SocialTestKit.USER);
        bar.getcentreButtonItem().performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picks the add-gif entry; the upload intent it starts must carry post_type_id 4, and 0 is
        // read when the extra is absent.
        sheet.findViewById(R.id.linearAddGif).performClick();
        Intent upload = shadowOf(main).getNextStartedActivity();
        assertEquals(KUploadPostActivtiyK__PVCKN.class.getName(), upload.getComponent().getClassName());
        assertEquals(4, upload.getIntExtra("post_type_id", 0));
    }

    @Test
    public void signInWithGoogleStoresTheRegIdTheBackendGave() throws Exception {
        // Fields are separated by '|': email, name, then a photo URL on the test backend's media
        // path; the no-photo test leaves the last field empty.
        System.setProperty("staatus.testAccount", "tester@example.com|Tester|" + TestBackend.get().baseUrl() + "media/placeholder.png");
        KRT_MainActivitysK main = main();
        ((SpaceNavigationView) main.findViewById(R.id.spaceNavigationView)).getcentreButtonItem().performClick();
        AK_VideoLoginK login = open(AK_VideoLoginK.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ((CheckBox) login.findViewById(R.id.termsCheckbox)).setChecked(true);
        login.findViewById(R.id.sign_in_button).performClick();
        // The Google account picker answers with a signed-in account.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A default account with RESULT_SUCCESS stands for the picker's successful reply, which is
        // delivered below with RESULT_OK.
        Intent picked = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, picked);
        int regId = 0;
        // Polls up to 100 times at 50 ms, about 5 seconds, and stops as soon as regIDVdo is
        // non-zero; 0 is the default read when nothing was stored.
        for (int i = 0; i < 100 && regId == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            regId = app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).getInt("regIDVdo", 0);
        }
        JsonObject stored = null;
        for (JsonElement u : TestBackend.get().db.getAsJsonArray("users")) {
            // Users without a userEmail field are skipped; if several match, the last one wins.
            if (u.getAsJsonObject().has("userEmail") && "tester@example.com".equals(u.getAsJsonObject().get("userEmail").getAsString())) stored = u.getAsJsonObject();
        }
        assertNotNull(stored);
        // The stored reg id must be the id the backend assigned to the new user row.
        assertEquals(stored.get("id").getAsInt(), regId);
        assertEquals("Tester", stored.get("userName").getAsString());
        assertEquals("", stored.get("userStatus").getAsString());
    }

    @Test
    public void signInWithAGoogleAccountWithoutPhotoSendsNoNullImage() throws Exception {
        System.setProperty("staatus.testAccount", "nophoto@example.com|No Photo|");
        KRT_MainActivitysK main = main();
        ((SpaceNavigationView) main.findViewById(R.id.spaceNavigationView)).getcentreButtonItem().performClick();
        AK_VideoLoginK login = open(AK_VideoLoginK.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ((CheckBox) login.findViewById(R.id.termsCheckbox)).setChecked(true);
        login.findViewById(R.id.sign_in_button).performClick();
        Intent picked = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // idleFor also advances the looper clock by 50 ms each round, so delayed posts run; the
        // loop ends once the login screen is finishing.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        JsonObject stored = null;
        for (JsonElement u : TestBackend.get().db.getAsJsonArray("users")) {
            if (u.getAsJsonObject().has("userEmail") && "nophoto@example.com".equals(u.getAsJsonObject().get("userEmail").getAsString())) stored = u.getAsJsonObject();
        }
        assertNotNull(stored);
        // Only the literal text "null" fails here; an empty string passes.
        assertNotEquals("null", stored.get("userImage").getAsString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelledGoogleSignInLeavesNoUser() throws Exception {
        System.setProperty("staatus.testAccount", "tester@example.com|Tester|");
        KRT_MainActivitysK main = main();
        ((SpaceNavigationView) main.findViewById(R.id.spaceNavigationView)).getcentreButtonItem().performClick();
        AK_VideoLoginK login = open(AK_VideoLoginK.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ((CheckBox) login.findViewById(R.id.termsCheckbox)).setChecked(true);
        login.findViewById(R.id.sign_in_button).performClick();
        // A cancelled picker returns no data intent.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A fixed second of sleep-and-idle rounds gives any late work time to store a reg id
        // before the checks below.
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(0, app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).getInt("regIDVdo", 0));
        assertFalse(login.isFinishing());
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContactFormIsStoredByTheBackend() throws Exception {
        SocialTestKit.INSTANCE.login(SocialTestKit.USER);
        // Built without an intent, after logging in as SocialTestKit.USER, whose id the stored
        // message must carry.
        Activity contact = Robolectric.buildActivity(VGSD_ContactusFeedbackVdoAcvtivityK.class).setup().get();
        ((EditText) contact.findViewById(R.id.edtContactEmail)).setText("me@example.com");
        ((EditText) contact.findViewById(R.id.edtContactMessage)).setText("Hello from the test");
        contact.findViewById(R.id.textsubmit).performClick();
        JsonArray messages = new JsonArray();
        // Polls for up to about 5 seconds until the backend has a contactUs array with at least
        // one entry.
        for (int i = 0; i < 100 && messages.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (TestBackend.get().db.has("contactUs")) messages = TestBackend.get().db.getAsJsonArray("contactUs");
        }
        // The message just sent is read as the last array entry.
        JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("Hello from the test", last.get("message").getAsString());
        assertEquals("me@example.com", last.get("email").getAsString());
        assertEquals(SocialTestKit.USER, last.get("regId").getAsInt());
        // About 2 more seconds of idling lets the confirmation dialog appear before its texts are
        // collected.
        for (int i = 0; i < 40; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        assertTrue(SplashRoutesTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.feedbacksubmited)));
    }
}
