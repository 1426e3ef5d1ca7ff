/*
 * Gives the tests one StubServer per class loader and a way to wait for the app's background work.
 * start launches the server on first use and republishes its URL in the app.server property on
 * every call. await pumps the main looper until a condition holds.
 */
package com.example.businessvideotwo.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Starts the stand-in server of stubs/server once per class loader and points the app at it. */
public final class TestServer {
    private static int port;

    public static synchronized String start() {
        // A port of 0 doubles as the not-started mark, so later calls reuse the running server.
        if (port == 0) port = server.StubServer.start(0);
        String url = "http://127.0.0.1:" + port + "/";
        System.setProperty("app.server", url);
        return url;
    }

    /** Runs the main looper until the condition holds: the app's calls answer on other threads. */
    public static void await(BooleanSupplier condition) {
        // The wait is ten seconds in total, with the condition polled about every 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle delivers work that was posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
