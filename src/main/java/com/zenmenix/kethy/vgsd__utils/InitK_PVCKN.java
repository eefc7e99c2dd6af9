package com.zenmenix.kethy.vgsd__utils;

import android.content.Context;

/**
 * Supplies the secret that AESHelperK_AK derives its AES key from. The backend replacement
 * (stubs/backend/server) encrypts and decrypts with the same KEY.
 */
public class InitK_PVCKN {

    public static final String KEY = "staatus-local-key-5c1e9a";

    public InitK_PVCKN(Context context) {
    }

    public String k() {
        return KEY;
    }
}
