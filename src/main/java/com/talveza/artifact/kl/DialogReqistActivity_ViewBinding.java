/*
 * Binds and clears DialogReqistActivity's image field. A constructor looks up home_dialog_img in a
 * source view, which defaults to the window's decor view, and unbind nulls both that field and the
 * stored target.
 */
package com.talveza.artifact.kl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class DialogReqistActivity_ViewBinding implements Unbinder {
  private DialogReqistActivity target;

  @UiThread
  public DialogReqistActivity_ViewBinding(DialogReqistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogReqistActivity_ViewBinding(DialogReqistActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, instead of leaving the field
    // null.
    target.home_dialog_img = Utils.findRequiredViewAsType(source, R.id.home_dialog_img, "field 'home_dialog_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogReqistActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_dialog_img = null;
  }
}
