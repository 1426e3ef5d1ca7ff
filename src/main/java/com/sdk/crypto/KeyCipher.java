/*
 * Decodes the Base64 PKCS#8 key into an RSA private key. It then decrypts the Base64 data with
 * PKCS#1 v1.5 padding and reads the result as UTF-8. A bad key, bad padding or bad Base64 makes it
 * throw.
 */
package com.sdk.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** Decrypts a session key: RSA (PKCS#1 padding), Base64 in and Base64 private key (PKCS#8). */
public class KeyCipher {

    public static String decrypt(String data, String key) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
