/*
 * Robolectric tests of the API layer against the shared local backend. The settings reply arrives
 * encrypted and decrypts with CryptoK__AK into JSON holding displayAd and isMaintaince, and after
 * the splash the stored base API resolves to the server. Text encrypted under another key,
 * unencrypted JSON, and a baseAPI preference stored under another key are all refused. An HTTP 404
 * on the settings call must reach only onCommonError of CustomApiObserverK_PVCKN.
 */
package com.zenmenix.kethy.retrofitk_vgsd;

import android.content.Context;

import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK;
import com.zenmenix.kethy.krt__sdownloader.SocialTestKit;
import com.zenmenix.kethy.vgsd__utils.AESHelperK_AK;
import com.zenmenix.kethy.vgsd__utils.CommonK__AK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsComeBackDecryptedAndBaseApiLeadsToTheServer() throws Exception {
        // blockingFirst waits for the first emission, so body is the raw reply string.
        String body = ApiUtilsK__VGSD.getAPIServiceSpl(app).settingDP(app.getPackageName()).blockingFirst();
        // A settings field name must not appear in the raw body, showing the reply is not plain
        // JSON.
        assertFalse(body.contains("isStartScreen"));

        JSONObject settings = new JSONObject(CryptoK__AK.Decrypt(body, app));
        assertTrue(settings.has("displayAd"));
        assertTrue(settings.has("isMaintaince"));

        SocialTestKit.INSTANCE.splash(); // the launcher stores baseAPI
        assertEquals(server.baseUrl(), UrlsK__AK.url_api_utilsDynamic(app));
    }

    @Test
    public void replyWithAnotherKeyOrBrokenBodyIsRefused() throws Exception {
        // Decrypting fails with IllegalArgumentException both for text encrypted under a different
        // key and for a body that was never encrypted.
        assertThrows(IllegalArgumentException.class, () -> CryptoK__AK.Decrypt(AESHelperK_AK.encrypt("another key", "{}"), app));
        assertThrows(IllegalArgumentException.class, () -> CryptoK__AK.Decrypt("{\"status\":true}", app));

        // commit writes synchronously, so the next read already sees the foreign value and
        // url_api_utilsDynamic yields null instead of a URL.
        app.getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE).edit()
                .putString("baseAPI", AESHelperK_AK.encrypt("another key", server.baseUrl())).commit();
        assertNull(UrlsK__AK.url_api_utilsDynamic(app));
    }

    @Test
    public void httpFailuresReachTheObserversErrorPath() {
        List<String> seen = new ArrayList<>();
        // the splash's settings call, at a base URL under which the backend serves nothing (HTTP 404)
        ApiClientSplK_KRT.getClient(app, server.baseUrl() + "gone/").create(AK__ApiInterfaceK.class).settingDP(app.getPackageName()).subscribe(new CustomApiObserverK_PVCKN() {
            @Override public void onNext(String response) { seen.add("next"); }
            @Override public void onCommonError(String e) { seen.add("common"); }
            @Override public void onBadGateway(String e) { seen.add("gateway"); }
            @Override public void onBadRequest(String e) { seen.add("request"); }
        });
        // Exactly one callback fires and it is onCommonError; onNext and the gateway and
        // bad-request paths stay silent.
        assertEquals(List.of("common"), seen);
    }
}
