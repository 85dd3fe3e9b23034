/*
 * Binds HWRedAcActivity's WebView field to the view with id webView and clears it again on unbind;
 * binding and unbinding are each meant to happen once.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

/**
 * Hand-written ButterKnife binding of HWRedAcActivity.
 */
public class HWRedAcActivity_ViewBinding implements Unbinder {
  private HWRedAcActivity target;

  @UiThread
  public HWRedAcActivity_ViewBinding(HWRedAcActivity target) {
    // Uses the window's decor view as the root to search from, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWRedAcActivity_ViewBinding(HWRedAcActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a WebView; the quoted
    // text goes into that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWRedAcActivity target = this.target;
    // A second unbind() throws, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
