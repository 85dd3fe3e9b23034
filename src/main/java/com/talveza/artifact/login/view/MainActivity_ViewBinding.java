/*
 * Attaches MainActivity's indicator field to the FragmentIndicator in its layout and detaches it
 * on unbind. The single-argument constructor searches from the window's decor view, so the content
 * view must already be set. After unbind the target is null, and any further unbind throws.
 */
package com.talveza.artifact.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.FragmentIndicator;

/**
 * Hand-written ButterKnife binding of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FragmentIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
  }
}
