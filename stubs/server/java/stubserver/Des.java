/*
 * Stand-in server of the mall API (not the real service): the DES scheme the app's DesUtils uses
 * (DES/ECB/PKCS5Padding, the same 8-byte key, Base64 text without line breaks, UTF-8 plain text),
 * copied here so the server does not depend on app classes.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class Des {

    static final String KEY = "GdMallK8";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private Des() {
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        return cipher;
    }

    static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }

    /** The plain text, or null when the text is not Base64 DES cipher text of this key. */
    static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.trim().isEmpty()) {
            return null;
        }
        try {
            byte[] in = Base64.getMimeDecoder().decode(cipherText.trim());
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
