package com.example.businessvideotwo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.example.businessvideotwo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

import d.b.c_2;

/**
 * Fills RegisteredActivity's four bound view fields from source. unbind sets them back to null.
 */
public class RegisteredActivity_ViewBinding implements Unbinder {
  public RegisteredActivity target;

  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    target.back = c_2.a(c_2.b(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = c_2.a(c_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = c_2.a(c_2.b(source, R.id.multipleStatusView, "field 'multipleStatusView'"), R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = c_2.a(c_2.b(source, R.id.smartRefresh, "field 'smartRefresh'"), R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // unbind may run only once. A second call throws IllegalStateException because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
  }
}
