/*
 * Static helpers for key-value access under several alias names, a mobile-number check, a
 * tab-index check, saving a bitmap to the gallery and tinting a text cursor. getPref, getValue and
 * getSpValue end in get, and putPref, putValue, putSpValue and saveString end in put, so the
 * aliases are interchangeable.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.TextView;

import com.example.businessvideotwo.application.EApplication;

/**
 * The app's key-value helper. Every read and write goes through the one store,
 * EApplication.getInstance().sp, so a value put here is what every other reader gets.
 */
public final class ImageSaveUtils {

    private ImageSaveUtils() {
    }

    /**
     * The result's type follows the stored value, so callers cast it; token readers, for example,
     * cast to String with an empty default.
     */
    public static Object get(Context context, String key, Object defValue) {
        return EApplication.getInstance().sp.get(key, defValue);
    }

    public static void put(Context context, String key, Object value) {
        EApplication.getInstance().sp.put(key, value);
    }

    public static Object getPref(Context context, String key, Object defValue) {
        return get(context, key, defValue);
    }

    public static void putPref(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static Object getValue(Context context, String key, Object defValue) {
        return get(context, key, defValue);
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static Object getSpValue(Context context, String key, Object defValue) {
        return get(context, key, defValue);
    }

    public static void putSpValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        put(context, key, value);
    }

    /** True for a tab index that exists. */
    public static boolean checkTab(int index) {
        // Only the lower bound is checked: -1 gives false, while 0 and any larger index give true.
        return index >= 0;
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String number) {
        // The whole string must match: 11 digits with 1 first and 3 to 9 second, so 12345678901
        // fails on its second digit; null gives false.
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isPhoneNumber(String number) {
        return isMobile(number);
    }

    /** Inserts the bitmap into the device's pictures; true when it was stored. */
    public static boolean saveToGallery(Bitmap bitmap, String fileName, Context context) {
        // MediaStore returns the new image's URI string, or null when the insert failed.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null) != null;
    }

    /** Gives the text cursor the colour (API 29 and above). */
    public static void setCursorColor(TextView view, int color) {
        // Below API 29 the call does nothing, because setTextCursorDrawable needs API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
            // The cursor is 2sp wide, converted to pixels for this screen, and as tall as the text
            // size in pixels.
            cursor.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2f,
                    view.getResources().getDisplayMetrics()), (int) view.getTextSize());
            view.setTextCursorDrawable(cursor);
        }
    }
}
