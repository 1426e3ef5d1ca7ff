/*
 * Three ways to show a short, centered toast: the platform text toast, or one of two custom
 * layouts, view_toast and paysus_dialog, whose toastContent view gets the message. The two custom
 * ones store their toast in the static currentToast, replacing the previous one; the plain toast
 * leaves it alone.
 */
package app.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.businessvideotwo.R;

public class ToastUtil {
    public static  Toast  currentToast;

    public static void showShortToast(Context context, String msg) {
        // A null context makes this method do nothing, while the custom variants have no such
        // check and fail on null.
        if (context != null) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    public static void showCustomToast(Context context, String msg) {
        currentToast = new Toast(context);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout root's layout params.
        View view = layoutInflater.inflate(R.layout.view_toast, null);
        TextView toastContent = view.findViewById(R.id.toastContent);
        toastContent.setText(msg);
        currentToast.setView(view);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();

    }

    public static void showPayToast(Context context, String msg) {
        currentToast = new Toast(context);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.paysus_dialog, null);
        TextView toastContent = view.findViewById(R.id.toastContent);
        toastContent.setText(msg);
        currentToast.setView(view);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();

    }

}
