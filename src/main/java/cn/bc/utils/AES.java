/*
 * Symmetric encryption of strings. Both directions build a cipher with the same key derivation,
 * and the Base64 text produced by encrypt2Str is the input decrypt2Str expects.
 */
package cn.bc.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，密文用 Base64（NO_WRAP）表示。
 * 密钥取 UTF-8 字节，不足 16/24/32 字节时以 0 补足，超过 32 字节时截断。
 */
public class AES {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt2Str(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt2Str(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // A wrong key or damaged text makes doFinal throw, usually as a padding error, and the
        // exception reaches the caller through throws Exception.
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, "UTF-8");
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        // Picks the smallest AES key length that holds the bytes: 10 bytes give 16, 20 give 24 and
        // 30 give 32, while 40 also give 32 with the last 8 dropped.
        int size = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
        return new SecretKeySpec(Arrays.copyOf(raw, size), "AES");
    }
}
