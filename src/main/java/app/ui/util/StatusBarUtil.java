/*
 * Status bar helper whose one method makes the bar transparent, lets content draw beneath it and
 * switches its icons to dark.
 */
package app.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 什么都不设置的标志位(默认)
     */
    public static final int FLAG_NONE = 0;


    /**
     * 设置全透明的状态栏
     *
     * @param activity 要设置的Activity
     */

    public static void setTransparentStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        //清除半透明状态栏标志
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 布局延伸到状态栏下方
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, which is why that
        // flag is cleared first.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        //状态栏使用深色图标
        int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        vis |= option;
        activity.getWindow().getDecorView().setSystemUiVisibility(vis);
    }


}
