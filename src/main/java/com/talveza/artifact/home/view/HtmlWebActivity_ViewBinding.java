/*
 * Binds HtmlWebActivity's WebView and ProgressBar fields to their views and clears both on unbind,
 * the same way for each field.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

/**
 * Hand-written ButterKnife binding of HtmlWebActivity.
 */
public class HtmlWebActivity_ViewBinding implements Unbinder {
  private HtmlWebActivity target;

  @UiThread
  public HtmlWebActivity_ViewBinding(HtmlWebActivity target) {
    // Searches from the decor view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlWebActivity_ViewBinding(HtmlWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The string only labels the error that is thrown when the progress_bar view is missing or has
    // the wrong type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlWebActivity target = this.target;
    // target is nulled right after this check, so only the first unbind() clears the fields and
    // later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
