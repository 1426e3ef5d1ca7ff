package com.dralero.common_base.view.custom.refresh;

import android.view.View;
import android.widget.FrameLayout;

import com.example.businessvideotwo.R;

import f.k.a.b.g.f_2;
import f.k.a.b.g.h_2;
import f.k.a.b.g.i_2;
import f.k.a.b.h.a;
import f.k.a.b.h.b_2;

/**
 * Header with no content view. Its only constructor is protected and passes a null Context.
 */
public class ERefreshHeader extends FrameLayout implements f_2 {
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
    public int g(i_2 layout, boolean success) {
        return 0;
    }

    @Override
    public void a(i_2 refreshLayout, a oldState, a newState) {
        // States with ordinals 1, 5 and 11 throw NullPointerException. Any other state is ignored.
        switch (newState.ordinal()) {
            case 1:
                throw null;
            case 5:
                throw null;
            case 11:
                throw null;
        }
    }

    @Override
    public b_2 getSpinnerStyle() {
        return b_2.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors argument is ignored, and the background is fixed to the blue gradient.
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

    protected ERefreshHeader() {
        super(null);
    }
}
