package com.zenmenix.kethy.vgsd__utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based AES. The AES key is derived from the password with PBKDF2 and a random salt, and
 * the text is encrypted with AES/CBC and a random IV. The result is "salt]iv]cipher", each part
 * Base64. Pure JDK, so the backend replacement uses the same class.
 */
public class AESHelperK_AK {

    private static final int ITERATIONS = 1000;
    private static final int KEY_BITS = 256;

    public static String encrypt(String key, String plain) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[32];
        byte[] iv = new byte[16];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, salt, iv);
        Base64.Encoder b64 = Base64.getEncoder();
        return b64.encodeToString(salt) + "]" + b64.encodeToString(iv) + "]"
                + b64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Throws when the text is not "salt]iv]cipher" or was made with another key (bad padding or
     * bytes that are not UTF-8).
     */
    public static String decrypt(String key, String encrypted) throws Exception {
        String[] parts = encrypted.split("]", -1);
        if (parts.length != 3) throw new IllegalArgumentException("not salt]iv]cipher");
        Base64.Decoder b64 = Base64.getDecoder();
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, b64.decode(parts[0]), b64.decode(parts[1]));
        byte[] plain = cipher.doFinal(b64.decode(parts[2]));
        return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
    }

    private static Cipher cipher(int mode, String key, byte[] salt, byte[] iv) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, ITERATIONS, KEY_BITS);
        byte[] aesKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
