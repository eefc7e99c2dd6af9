package com.zenmenix.kethy.aesk__vgsd;

import android.content.Context;

import com.zenmenix.kethy.vgsd__utils.AESHelperK_AK;
import com.zenmenix.kethy.vgsd__utils.InitK_PVCKN;

/**
 * Envelope of every backend request body and String reply: AESHelperK_AK with the InitK_PVCKN
 * key. Decrypt throws (unchecked) on text it cannot decrypt; callers catch it.
 */
public class CryptoK__AK {

    public static String Encrypt(String plain, Context context) {
        try {
            return AESHelperK_AK.encrypt(new InitK_PVCKN(context).k(), plain);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    public static String Decrypt(String encrypted, Context context) {
        try {
            return AESHelperK_AK.decrypt(new InitK_PVCKN(context).k(), encrypted);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt the server reply", e);
        }
    }
}
