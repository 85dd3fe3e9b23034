/*
 * Sets RegisterOrLoginActivity's phone field and login button and sends clicks on the login button
 * and the agreement text to onViewClicked; unbind clears all of it.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class RegisterOrLoginActivity_ViewBinding implements Unbinder {
  private RegisterOrLoginActivity target;

  private View loginBtnView;
  /**
   * The agreement view has no field in the activity and is held here only so that unbind can
   * remove its listener.
   */
  private View agreementView;

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(RegisterOrLoginActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrLoginActivity_ViewBinding(final RegisterOrLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.oil_register_agreement_tv, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrLoginActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.phoneEdt = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
