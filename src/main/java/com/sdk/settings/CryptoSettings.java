/*
 * Global mutable settings: mode defaults to 0, and decryptKey stays null until it is assigned.
 */
package com.sdk.settings;

/** mode 0: the response's aesKey is RSA-decrypted with decryptKey; mode 1: its key is checked with the cipher key. */
public class CryptoSettings {
    public static int mode = 0;
    /** Base64 of the PKCS#8 RSA private key. */
    public static String decryptKey;
}
