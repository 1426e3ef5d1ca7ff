/*
 * Decrypts a JSON response envelope. The key comes either from the decrypted "aesKey" field or,
 * after a check, from the "key" field; the "data" field is then decrypted with CipherManager. Any
 * failure is recorded in ErrorTracker, logged, and turned into null.
 */
package com.sdk.decrypt;

import com.sdk.crypto.KeyCipher;
import com.sdk.flag.DebugConfig;
import com.sdk.random.CipherManager;
import com.sdk.settings.CryptoSettings;
import com.sdk.util.ErrorTracker;
import com.sdk.util.SdkUtils;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class ResponseDecryptor {
  static {
    new TreeMap<>();
  }

  public static final String TAG = ResponseDecryptor.class.getSimpleName();
  public static Boolean DEBUG = DebugConfig.debugEnabled;

  public ResponseDecryptor() {
  }

  public static String decrypt(String responseData) {
    try {
      JSONObject resp = new JSONObject(responseData);
      // optString gives an empty string for missing fields instead of throwing.
      String aesKey = resp.optString("aesKey");
      String data = resp.optString("data");
      String sign = resp.optString("sign");
      String rsaKey;
      // The branch taken depends on CryptoSettings.mode, a static setting; 0 uses the configured
      // decryptKey.
      if (CryptoSettings.mode == 0) {
        rsaKey = KeyCipher.decrypt(aesKey, CryptoSettings.decryptKey);
      } else {
        rsaKey = resp.optString("key");
        CipherManager cipherManager = CipherManager.getInstance();
        String checkResult = KeyCipher.decrypt(rsaKey, cipherManager.cipherKey);
        // Boolean.parseBoolean accepts only "true" ignoring case, so any other decrypted text
        // makes the method return null.
        if (SdkUtils.isEmpty(checkResult) || !Boolean.parseBoolean(checkResult)) {
          return null;
        }
      }
      return CipherManager.getInstance().decrypt(rsaKey, data);
    } catch (Throwable e) {
      String error = e.toString();
      // The inner catch keeps a failure of the tracker itself from escaping this method.
      try {
        List<String> errorList = ErrorTracker.instance.record.errors;
        errorList.add(error);
        ErrorTracker.instance.record.errors = errorList;
      } catch (Throwable throwable) {
      }
      SdkUtils.logDebug(TAG, "SDK解密异常：" + e.toString(), DEBUG);
      return null;
    }
  }
}
