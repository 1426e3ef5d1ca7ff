/*
 * Builds the WebView with a context created from an empty Configuration, on API levels 21 and 22
 * only. All other levels use the given context unchanged.
 */
package com.example.businessvideotwo.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that survives the Android 5.0/5.1 WebView resources crash by using a fresh configuration
 * context there.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * This is static because it has to run inside the super constructor call, before the instance
     * exists.
     */
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
