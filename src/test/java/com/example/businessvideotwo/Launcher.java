/*
 * Starts the app's launcher activity under Robolectric, as a home screen would through the
 * package's launch intent, and lets the main looper run so that the first screen can start the
 * next one. launch turns the intent into an Activity class, builds it with setup() and shows it.
 * After idling, it follows one started-activity intent and shows that screen too. show walks the
 * view tree with collect to print the visible texts, adds any dialog that is showing, and draws
 * the window and dialog into a numbered PNG under target/screens.
 */
package com.example.businessvideotwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command's host (README): launches the app as a phone's launcher does, through the manifest's
 * MAIN/LAUNCHER intent, runs its looper, and prints each screen's class and visible texts with a PNG of it.
 * The stand-in server is started by TestEApplication. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Counts pictures across show calls, so each PNG name starts with its order: 1 for the first
     * screen, 2 for the next.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> first = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, intent).setup().get();
        show(activity);
        // The idle time comes from the launcher.seconds system property and is 2 seconds when that
        // is unset, so a slower first screen can be given longer, e.g. -Dlauncher.seconds=5.
        long seconds = Long.getLong("launcher.seconds", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Only one hop is followed: the first activity this screen started while idling; anything
        // started after it stays queued.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        show(activity);
    }

    private void show(Activity activity) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.append("\n  [dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("SCREEN " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + texts);
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height when the decor view has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // The dialog goes over a half-opaque black wash (alpha 128 of 255) and is centred; for
            // a 1080-wide screen and an 800-wide dialog the x offset is (1080-800)/2 = 140.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  picture: " + out.getPath());
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree, since isShown is false when the view or any
        // ancestor is not visible.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
