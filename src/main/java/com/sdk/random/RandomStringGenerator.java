/*
 * Builds a random string of the requested length from ASCII letters and digits.
 */
package com.sdk.random;

import com.sdk.flag.DebugConfig;
import com.sdk.support.BaseHelper;

import java.util.Random;

public class RandomStringGenerator extends BaseHelper {
  public static final String TAG = "com.sdk.q.a";
  public static boolean DEBUG = DebugConfig.debugEnabled;

  public static String randomString(int length) {
    final String NUM = "num";
    final String ALPHABET = "char";
    String result = "";
    Random random = new Random();
    for (int i = 0; i < length; i++) {
      // Each position is a letter or a digit with equal chance.
      String stringType = random.nextInt(2) % 2 == 0 ? ALPHABET : NUM;
      if (ALPHABET.equalsIgnoreCase(stringType)) {
        // 65 and 97 are 'A' and 'a', so adding 0–25 gives an upper- or lowercase letter.
        int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
        result += (char) (choice + random.nextInt(26));
      } else if (NUM.equalsIgnoreCase(stringType)) {
        result += String.valueOf(random.nextInt(10));
      }
    }
    // A length of zero or less leaves the loop unentered and returns an empty string.
    return result;
  }
}
