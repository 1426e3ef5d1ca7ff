/*
 * onCreateView inflates the subclass's layout, binds its ButterKnife fields and hooks
 * pull-to-refresh, and only then calls init with the view, so init sees bound fields. Refresh
 * works only for a subclass that also implements ListDelegate and whose layout has
 * R.id.smartRefresh; otherwise refreshLayout stays null.
 */
package com.dralero.common_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralero.common_base.base.list.refresh.ListDelegate;
import com.example.businessvideotwo.R;
import com.library.base.ui.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;

/**
 * A page with one list: inflates getLayoutId(), binds its views, sets pull-to-refresh, then init.
 */
public abstract class BaseListFragment extends BaseFragment {

    protected RefreshLayout refreshLayout;

    public abstract int getLayoutId();

    public abstract void init(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initRefresh(view);
        init(view);
        return view;
    }

    /** Pull-to-refresh on R.id.smartRefresh loads page 1 again. */
    public void initRefresh(View view) {
        View refreshView = view.findViewById(R.id.smartRefresh);
        // The view with this id must be a RefreshLayout, or the cast throws.
        if (refreshView != null && this instanceof ListDelegate) {
            refreshLayout = (RefreshLayout) refreshView;
            // A pull asks the delegate for page 1, whatever page was showing.
            refreshLayout.setOnRefreshListener(refresh -> ((ListDelegate) this).loadData(1));
        }
    }
}
