/*
 * Dialog that shows an animated loading image with a line of text. The constructor only stores the
 * context. onCreate calls createView, which inflates dialog_center_loading, starts the image's
 * frame animation and shows message. A new message therefore has to be assigned before onCreate
 * runs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.businessvideotwo.R;

public class LoadingDialog extends Dialog {
    public String              message = "\u6b63\u5728\u52a0\u8f7d";
    public Context             context;
    public TextView            contentView;

    /**
     * The view is built once, in onCreate.
     */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public final View createView() {
        View   view   = View.inflate(context, R.layout.dialog_center_loading, null);
        contentView = view.findViewById(R.id.content);
        ImageView  loading     = view.findViewById(R.id.loading);
        // The cast assumes the loading image's drawable is an AnimationDrawable; any other
        // drawable throws ClassCastException.
        final AnimationDrawable animationDrawable=(AnimationDrawable)loading.getDrawable();

        animationDrawable.start();
        contentView.setText(message);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);//点击外部可取消
        setContentView(createView());
    }

}
