/*
 * Binds RegisteredActivity's four view fields by id from a source view and clears them again on
 * unbind. The constructor looks up each required id and casts the view to the field's type. unbind
 * nulls those fields and its own target, so a second unbind throws.
 */
package com.example.businessvideotwo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.example.businessvideotwo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

import butterknife.internal.Utils;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets this to null.
   */
  public RegisteredActivity target;

  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error. castView then checks the view against the field's type.
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.castView(Utils.findRequiredView(source, R.id.multipleStatusView, "field 'multipleStatusView'"), R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.castView(Utils.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'"), R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Guards against a second unbind: target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views of a layout it no longer
    // shows.
    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
  }
}
