/*
 * Binds VipActivity's nine view fields by id, routes clicks on six of them to onViewClicked, and
 * undoes all of it on unbind. Each clickable view is found once, cast into its target field, kept
 * in its own View field, and given a DebouncingOnClickListener. recyclerView, text7 and trueXz are
 * bound without listeners. unbind nulls the target's fields, removes each stored listener, drops
 * the stored views, and throws if called a second time.
 */
package com.example.businessvideotwo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.view.LollipopFixedWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  public VipActivity target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  public View backView;

  public View text3View;

  public View text2View;

  public View payView;

  public View wxView;

  public View zfbView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener is shared across ButterKnife bindings. It drops a click that
    // arrives while an earlier one is still inside its short debounce window, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along, and onViewClicked switches on its id.
        target.onViewClicked(clicked);
      }
    });
    // recyclerView takes no clicks, so it is bound without a listener or a stored View field.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClicked'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", CheckBox.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb, "field 'zfb' and method 'onViewClicked'");
    target.zfb = Utils.castView(view, R.id.zfb, "field 'zfb'", CheckBox.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view is cast to LollipopFixedWebView, so the layout must declare that type for this id.
    target.text7 = Utils.castView(Utils.findRequiredView(source, R.id.text7, "field 'text7'"), R.id.text7, "field 'text7'", LollipopFixedWebView.class);
    // The layout id true_xz is bound to the field trueXz.
    target.trueXz = Utils.castView(Utils.findRequiredView(source, R.id.true_xz, "field 'trueXz'"), R.id.true_xz, "field 'trueXz'", CheckBox.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.text3 = null;
    target.text2 = null;
    target.pay = null;
    target.wx = null;
    target.zfb = null;
    target.text7 = null;
    target.trueXz = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point. Each stored view is released right after.
    backView.setOnClickListener(null);
    backView = null;
    text3View.setOnClickListener(null);
    text3View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    payView.setOnClickListener(null);
    payView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
  }
}
