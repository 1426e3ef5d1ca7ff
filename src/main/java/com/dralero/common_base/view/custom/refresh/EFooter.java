package com.dralero.common_base.view.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.businessvideotwo.R;

import f.e.a.c_2;
import f.e.a.i_2;
import f.e.a.q.e_2;

/**
 * Load-more footer built from view_loadmore_footer. Only the (Context, AttributeSet) constructor
 * exists, so it is created from XML.
 */
public class EFooter extends FrameLayout {

    public EFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public final void initView(Context context) {
        // With a null parent, the layout root's layout_ attributes are dropped. addView then
        // applies this FrameLayout's default params.
        View inflate = View.inflate(context, R.layout.view_loadmore_footer, null);
        ImageView loadingIcon = inflate.findViewById(R.id.loadingIcon);
        c_2.e(context).k(f.e.a.m.o.f.c_2.class)
                .a(i_2.b)
                .z(R.drawable.loading_view2)
                .a(new e_2())
                .y(loadingIcon);
        addView(inflate);

    }

}
