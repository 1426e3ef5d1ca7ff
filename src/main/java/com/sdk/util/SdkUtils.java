/*
 * isEmpty treats null and zero-length strings as empty. logDebug writes a debug log line only when
 * debug is true.
 */
package com.sdk.util;

import android.util.Log;

public class SdkUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static void logDebug(String tag, String msg, boolean debug) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
