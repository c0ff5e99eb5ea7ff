/*
 * Encrypts and decrypts UTF-8 text with single-key DES and carries the ciphertext as Base64 text.
 * Both directions build a fresh Cipher and key on each call, and failures never throw: encrypt
 * yields an empty string, the decrypt methods yield null, and decrypt passes the decoded bytes on
 * to decryptBytes.
 */
package com.gd.mall.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密：请求体、Auth-Token 头、接口返回的 data 字段以及本地保存的密码都用同一个密钥。
 * 密文以 Base64（不换行）文本传递，明文按 UTF-8 编码。
 */
public class DesUtils {

    /**
     * 与服务端约定的 DES 密钥（8 字节）。
     */
    public static final String KEY = "GdMallK8";

    /**
     * In ECB each 8-byte block is encrypted on its own, and PKCS5 always adds 1 to 8 bytes of
     * padding, so 8 bytes of plaintext produce 16 bytes of ciphertext.
     */
    static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static SecretKey secretKey() throws Exception {
        // DESKeySpec reads the first 8 bytes of the key text's UTF-8 encoding.
        DESKeySpec spec = new DESKeySpec(KEY.getBytes(UTF_8));
        return SecretKeyFactory.getInstance("DES").generateSecret(spec);
    }

    /**
     * 加密，返回 Base64 文本；明文为空或加密失败时返回空串。
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey());
            byte[] out = cipher.doFinal(plain.getBytes(UTF_8));
            // NO_WRAP keeps the output on one line, so it can go into a header or a JSON string
            // without line breaks.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密 Base64 文本；不是合法密文时返回 null。
     */
    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            // trim removes surrounding whitespace; malformed Base64 throws
            // IllegalArgumentException, and the catch turns that into null.
            return decryptBytes(Base64.decode(cipherText.trim(), Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密已经 Base64 解码的密文字节；失败时返回 null。
     */
    public static String decryptBytes(byte[] cipherBytes) {
        if (cipherBytes == null || cipherBytes.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey());
            // A ciphertext whose length is not a multiple of 8 throws, and corrupted data normally
            // fails the padding check; both end in the catch and return null.
            return new String(cipher.doFinal(cipherBytes), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
