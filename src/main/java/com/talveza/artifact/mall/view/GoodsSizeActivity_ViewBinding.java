/*
 * Wires GoodsSizeActivity's views to its fields and handlers, then undoes that wiring in unbind.
 * The constructor looks up two views into the activity's fields. It attaches debounced click
 * listeners to three views, all routed to onClick, and touch listeners to the add and subtract
 * views, routed to onTouch. Each view that gets a listener is also kept in a field here so unbind
 * can detach it later. unbind may run once, after the constructor.
 */
package com.talveza.artifact.mall.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class GoodsSizeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private GoodsSizeActivity target;

  private View ivCancelView;

  private View activityGoodsSizeView;

  private View sureBtnView;

  private View tvAddView;

  private View tvSubtractionView;

  @UiThread
  public GoodsSizeActivity_ViewBinding(GoodsSizeActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Touch listeners are set without a performClick call, which the lint check would otherwise
   * flag.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public GoodsSizeActivity_ViewBinding(final GoodsSizeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the requested type, naming the field in the
    // message.
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onClick'");
    ivCancelView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_size, "method 'onClick'");
    activityGoodsSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onTouch'");
    tvAddView = view;
    // Touch events are not debounced; the boolean from the activity's onTouch decides whether the
    // event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubtraction, "method 'onTouch'");
    tvSubtractionView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSizeActivity target = this.target;
    // A second unbind call fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyNumTv = null;
    target.sv = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // listeners hold through target.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    activityGoodsSizeView.setOnClickListener(null);
    activityGoodsSizeView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    tvAddView.setOnTouchListener(null);
    tvAddView = null;
    tvSubtractionView.setOnTouchListener(null);
    tvSubtractionView = null;
  }
}
