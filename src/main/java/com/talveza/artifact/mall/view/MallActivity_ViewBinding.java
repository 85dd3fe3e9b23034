/*
 * Wires MallActivity's mallRv and refresh fields to the RecyclerView and SmartRefreshLayout in its
 * layout, and nulls both on unbind. Without an explicit source view, the lookup starts at the
 * window's decor view.
 */
package com.talveza.artifact.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

/**
 * Binds MallActivity's goods list and refresh layout (hand-written like ButterKnife's output).
 */
public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    target.mallRv = Utils.findRequiredViewAsType(source, R.id.mall_rv, "field 'mallRv'", RecyclerView.class);
    // Both views are required, and the field names in the description strings identify which one
    // is missing.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // Clearing target before the fields makes unbind single-use: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallRv = null;
    target.refresh = null;
  }
}
