package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * LinearLayout with no behavior of its own, apart from a protected constructor.
 */
public class ChooseProductView extends LinearLayout {

    protected ChooseProductView(Context context) {
        super(context);
    }

}
