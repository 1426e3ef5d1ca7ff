/*
 * Runs before EApplication.onCreate so that the app starts against the local StubServer and
 * ARouter can load its routes under Robolectric. prepareRouter uses reflection to clear ARouter's
 * init flags and its Warehouse tables. It then writes the known route class names into the
 * SP_AROUTER_CACHE preferences, stamped with the installed version name and code.
 */
package com.example.businessvideotwo.application;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.testing.TestServer;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part before the app starts (Robolectric picks this class for EApplication): the app is
 * pointed at the stand-in server, and ARouter is given the route classes that on a phone it finds by
 * scanning the APK's dex files, with its static state reset between tests.
 */
public class TestEApplication extends EApplication {
    @Override
    public void onCreate() {
        TestServer.start();
        prepareRouter(this);
        // Both steps run before super.onCreate, so whatever the app does there already sees the
        // app.server property and the prepared route cache.
        super.onCreate();
    }

    public static void prepareRouter(android.content.Context context) {
        try {
            // Static flags live on from one test to the next in the same class loader, so both
            // classes are set back to false before each new Application initialises the router.
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field f = Class.forName(name).getDeclaredField("hasInit");
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Set<String> routes = new HashSet<>();
            // Two modules contribute routes; for app this adds ARouter$$Root$$app and
            // ARouter$$Providers$$app, four names in all.
            for (String module : new String[]{"app", "arouterapi"}) {
                routes.add("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
                routes.add("com.alibaba.android.arouter.routes.ARouter$$Providers$$" + module);
            }
            SharedPreferences.Editor cache = context.getSharedPreferences("SP_AROUTER_CACHE", 0).edit();
            cache.putStringSet("ROUTER_MAP", routes).putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (Exception e) {
            // Any failure in reflection or in the package lookup stops the app from starting,
            // rather than leaving the router half prepared.
            throw new IllegalStateException(e);
        }
    }
}
