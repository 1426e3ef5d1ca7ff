/*
 * Static helpers: JSON to objects through one shared Gson instance, dp and sp to pixels and the
 * screen width from the context's display metrics, and HTML shown in a TextView. parse and
 * parseJson only forward to fromJson, and setHtmlText only forwards to setHtml.
 */
package com.dralero.common_base;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;

/**
 * JSON parsing on Gson, plus the small display helpers that the code reaches through the same class.
 */
public final class JsonUtils {

    /**
     * Gson instances are thread-safe, so one shared copy serves every call.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Shows HTML text in the view. */
    public static void setHtml(TextView view, String html) {
        view.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setHtmlText(TextView view, String html) {
        setHtml(view, html);
    }
}
