/*
 * Clips the image to an oval that fills the view's bounds, which is a circle when width equals
 * height. getOutline reads the current size each time it is called.
 */
package com.example.businessvideotwo.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar image.
 */
public class ImageViewPlus extends AppCompatImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
