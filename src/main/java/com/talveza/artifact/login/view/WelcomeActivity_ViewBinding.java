/*
 * Connects WelcomeActivity's view fields and click handler to its layout. The constructor looks up
 * each view by id in a root view, the window's decor view by default, and stores it in the
 * activity. Clicks on the ad image and the skip area go to onViewClicked through debouncing
 * listeners. unbind() undoes this exactly once, clearing the fields and listeners, and throws if
 * it is called again.
 */
package com.talveza.artifact.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

/**
 * 欢迎界面
 */

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View welcomeImgView;

  private View llTimeView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted text names the
    // field and method that needed that view.
    view = Utils.findRequiredView(source, R.id.welcome_img, "field 'welcomeImg' and method 'onViewClicked'");
    target.welcomeImg = Utils.castView(view, R.id.welcome_img, "field 'welcomeImg'", ImageView.class);
    // The view is kept here so unbind() can detach its listener after the activity's field is
    // cleared.
    welcomeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llWelcome = Utils.findRequiredViewAsType(source, R.id.llWelcome, "field 'llWelcome'", LinearLayout.class);
    // The skip area only needs a click handler, so no activity field is assigned, but the view is
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target serves as the bound flag: null means the bindings were already cleared, so a second
    // unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeImg = null;
    target.tvTime = null;
    target.llWelcome = null;

    welcomeImgView.setOnClickListener(null);
    welcomeImgView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
