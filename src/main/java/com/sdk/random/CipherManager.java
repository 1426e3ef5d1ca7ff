/*
 * A single shared instance decrypts Base64 text with AES in ECB mode with PKCS#5 padding. The key
 * text is encoded as UTF-8 and hashed with SHA-256, and the result is read as UTF-8. cipherKey is
 * a mutable field on this one instance, so all callers share it.
 */
package com.sdk.random;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts response data: AES (ECB, PKCS#5 padding) with the SHA-256 of the key text, Base64 in. */
public class CipherManager {

    private static final CipherManager instance = new CipherManager();

    /** Base64 of the PKCS#8 RSA private key that checks a response's key (mode 1). */
    public String cipherKey;

    public static CipherManager getInstance() {
        return instance;
    }

    public String decrypt(String key, String data) throws Exception {
        // The SHA-256 digest is always 32 bytes, so a key text of any length gives a valid AES-256
        // key.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
