/*
 * Connects MyPromoteActivity's annotated view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one finds each view by id, cast to the field's type, and assigns it. unbind nulls the fields and
 * the stored target, so one binding can be unbound once.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class MyPromoteActivity_ViewBinding implements Unbinder {
  private MyPromoteActivity target;

  @UiThread
  public MyPromoteActivity_ViewBinding(MyPromoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromoteActivity_ViewBinding(MyPromoteActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must hold all five views.
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_Count, "field 'count'", TextView.class);
    target.numb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'numb'", TextView.class);
    target.promote_lv = Utils.findRequiredViewAsType(source, R.id.promote_lv, "field 'promote_lv'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromoteActivity target = this.target;
    // A second unbind finds the target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the activity.
    this.target = null;

    target.count = null;
    target.numb = null;
    target.promote_lv = null;
    target.refresh = null;
    target.noDataLl = null;
  }
}
