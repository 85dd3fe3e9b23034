/*
 * Binds LoginPwdActivity's four views with ButterKnife, using the activity's decor view as the
 * root. Only the login button gets a click listener, which goes to onViewClicked. unbind clears
 * the fields and that listener, and it may run only once.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  private View loginBtnView;

  @UiThread
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    // Searches the full window hierarchy for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes binding fail at once, with the quoted field and method
    // names in the error.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debounced listener ignores taps that come in too quickly after a previous one, so a
    // double tap cannot start two goLogin calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", ClearEditText.class);
    target.pwdCheckBox = Utils.findRequiredViewAsType(source, R.id.pwd_check_box, "field 'pwdCheckBox'", CheckBox.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdActivity target = this.target;
    // Guards against unbinding twice; target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.pwdEdt = null;
    target.pwdCheckBox = null;
    target.phoneTv = null;

    // Removes the listener that holds the activity, after the activity's own view fields are
    // cleared.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
