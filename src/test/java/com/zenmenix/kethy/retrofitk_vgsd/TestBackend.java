package com.zenmenix.kethy.retrofitk_vgsd;

import server.BackendServer;

/** One backend replacement per test JVM: UrlsK__AK reads the native base URL once. */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("staatus.BASE_URL", BackendServer.encrypt(server.baseUrl()));
        }
        return server;
    }
}
