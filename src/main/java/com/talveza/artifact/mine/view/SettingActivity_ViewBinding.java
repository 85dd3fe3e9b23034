/*
 * Connects SettingActivity's four annotated view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view; the other finds
 * each view by id, cast to the field's type. unbind nulls the fields and the stored target.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.yqm = Utils.findRequiredViewAsType(source, R.id.yqm, "field 'yqm'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.exit_btn = Utils.findRequiredViewAsType(source, R.id.exit_btn, "field 'exit_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_phone = null;
    target.yqm = null;
    target.address = null;
    target.exit_btn = null;
  }
}
