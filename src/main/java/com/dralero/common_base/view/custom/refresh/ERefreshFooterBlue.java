package com.dralero.common_base.view.custom.refresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.businessvideotwo.R;

import f.k.a.b.g.e_2;
import f.k.a.b.g.h_2;
import f.k.a.b.g.i_2;
import f.k.a.b.h.a;
import f.k.a.b.h.b_2;

/**
 * Blue load-more footer. The drag and size callbacks are empty, so only state changes and the
 * background change affect it.
 */
public class ERefreshFooterBlue extends FrameLayout implements e_2 {
    public ImageView iconMore1;
    public ImageView iconMore2;
    public TextView statusText;

    public ERefreshFooterBlue(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = View.inflate(context, R.layout.view_loadingmore_footer_blue, null);

        ImageView loadingIcon = inflate.findViewById(R.id.loadingIcon);
        iconMore1 = inflate.findViewById(R.id.icon_more_1);
        iconMore2 = inflate.findViewById(R.id.icon_more_2);
        // statusText must exist in the layout, because the state callback writes to it without a
        // null check.
        statusText = inflate.findViewById(R.id.s);
        addView(inflate);
    }

    @Override
    public void d(h_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void b(i_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public void f(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void i(i_2 layout, int height, int maxDragHeight) {

    }

    @Override
    public void e(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean c(boolean noMoreData) {
        return false;
    }

    @Override
    public int g(i_2 layout, boolean success) {
        // Returns 1000 regardless of success, the same figure as the icon rotation duration below.
        return 1000;

    }

    @Override
    public void a(i_2 refreshLayout, a oldState, a newState) {
        // Only iconMore1 is null-checked, so iconMore2 must be present whenever iconMore1 is.
        // rotation(360) is an absolute target, so once reached, later calls leave the icons still.
        if (iconMore1 != null) {
            iconMore1.animate()
                    .rotation(360)
                    .setDuration(1000).start();
            iconMore2.animate()
                    .rotation(360)
                    .setDuration(1000).start();
        }
        // Only ordinal 1 sets the text. Every other state keeps whatever text was last shown.
        switch (newState.ordinal()) {
            case 1:
                statusText.setText("正在加载更多内容");
                break;
        }
    }

    @Override
    public b_2 getSpinnerStyle() {
        return b_2.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors argument is ignored. The background is always the blue gradient drawable.
        setBackground(getResources().getDrawable(R.drawable.bg_blue_gradient));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean h() {
        return false;
    }
}
