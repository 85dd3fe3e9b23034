/*
 * Connects UserPrivacyActivity's webView field to the WebView in its layout and releases it on
 * unbind. The two constructors differ only in where the lookup starts, and the default is the
 * decor view. Because unbind nulls the target first, it works once; a repeated call raises
 * IllegalStateException.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

/**
 * Binds UserPrivacyActivity's web view.
 */
public class UserPrivacyActivity_ViewBinding implements Unbinder {
  private UserPrivacyActivity target;

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
