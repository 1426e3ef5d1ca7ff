/*
 * Connects a FragmentHome to its layout. The constructor finds each required view in source and
 * stores it in the fragment's field; it fails at once if an id is missing or the view has another
 * type. One debouncing click listener is shared by both hot images and forwards the tapped view to
 * onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.example.businessvideotwo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.common_base.view.custom.image.RoundImageView;
import com.example.businessvideotwo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Butter Knife binding for FragmentHome: its eleven views and the clicks of the two hot images.
 */
public class FragmentHome_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so null here means the bindings are already gone.
     */
    public FragmentHome target;
    /**
     * The two image views are kept apart from the fragment's fields so that unbind can still
     * remove their click listener.
     */
    public View viewHotA;
    public View viewHotB;

    public FragmentHome_ViewBinding(FragmentHome target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'textNumber'", TextView.class);
        target.viewFlipper1 = Utils.findRequiredViewAsType(source, R.id.viewFlipper_1, "field 'viewFlipper1'", TextView.class);
        target.frag1 = Utils.findRequiredViewAsType(source, R.id.frag_1, "field 'frag1'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.textTitle1 = Utils.findRequiredViewAsType(source, R.id.textTitle1, "field 'textTitle1'", TextView.class);
        // This uses findRequiredView and then castView, not the one-step lookup, because the plain
        // View is needed later to attach the click listener.
        viewHotA = Utils.findRequiredView(source, R.id.hot_a_riv, "field 'hot_a_riv' and method 'onViewClicked'");
        target.hot_a_riv = Utils.castView(viewHotA, R.id.hot_a_riv, "field 'hot_a_riv'", RoundImageView.class);
        viewHotB = Utils.findRequiredView(source, R.id.hot_b_riv, "field 'hot_b_riv' and method 'onViewClicked'");
        target.hot_b_riv = Utils.castView(viewHotB, R.id.hot_b_riv, "field 'hot_b_riv'", RoundImageView.class);
        // Both images share one listener, and doClick passes on whichever view was tapped. Butter
        // Knife's debouncing listener ignores a click that comes too soon after another.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        viewHotA.setOnClickListener(click);
        viewHotB.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the field can be cleared before the fragment's
        // views are.
        FragmentHome target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.banner = null;
        target.viewFlipper = null;
        target.textNumber = null;
        target.viewFlipper1 = null;
        target.frag1 = null;
        target.hot_a_riv = null;
        target.hot_b_riv = null;
        target.scrollView = null;
        target.textTitle1 = null;
        // The listener is detached before the reference is dropped, so the view no longer calls
        // into the fragment.
        viewHotA.setOnClickListener(null);
        viewHotA = null;
        viewHotB.setOnClickListener(null);
        viewHotB = null;
    }
}
