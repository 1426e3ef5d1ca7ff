/*
 * Keeps the application context from init in a static field; getContext returns null until init
 * has run.
 */
package com.sdk.base.module.manager;

import android.content.Context;

/** Keeps the context the SDK was started with. */
public class SDKManager {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
