package com.dralero.common_base.view.widgets;

import android.widget.LinearLayout;

/**
 * LinearLayout with no behavior of its own, apart from a protected no-arg constructor.
 */
public class ChooseProductView extends LinearLayout {

    protected ChooseProductView() {
        super(null);
    }

}
