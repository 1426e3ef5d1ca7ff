/*
 * Frame layout that inflates the load-more footer layout and plays an animated GIF in its loading
 * icon through Glide. All of the work happens once, in the constructor, and the view keeps no
 * state afterwards.
 */
package com.dralero.common_base.view.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.businessvideotwo.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class EFooter extends FrameLayout {

    public EFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public final void initView(Context context) {
        // With a null parent, the root's own layout params are dropped, so addView falls back to
        // the frame's default params.
        View inflate = View.inflate(context, R.layout.view_loadmore_footer, null);
        ImageView loadingIcon = inflate.findViewById(R.id.loadingIcon);
        Glide.with(context).asGif()
                .load(R.drawable.loading_view2)
                .apply(new RequestOptions())
                .into(loadingIcon);
        addView(inflate);

    }

}
