/*
 * Holds a global flag for debug logging, false unless something sets it.
 */
package com.sdk.flag;

/** Switches the SDK's debug log on. */
public class DebugConfig {
    public static boolean debugEnabled = false;
}
