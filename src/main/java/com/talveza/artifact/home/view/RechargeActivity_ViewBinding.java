/*
 * Binds RechargeActivity's grid, refresh layout, list and add-card row, and sends clicks on the
 * add-card row and the confirm button to one onViewClicked method. The constructor finds the views
 * and attaches a single shared listener; unbind nulls the activity's fields and takes the
 * listeners off again, which is why the two clicked views are kept in fields of their own.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.widget.GardViewForScrollView;

/**
 * Binds RechargeActivity's views and its two click targets (written by hand, as ButterKnife's compiler would).
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View addOilCardLlView;

  /**
   * The confirm button has no field in the activity, so this is the only reference to it.
   */
  private View sureBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GardViewForScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    // The uncast view is kept for the listener; castView then checks that it is a LinearLayout
    // before storing it in the activity.
    view = Utils.findRequiredView(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'");
    target.addOilCardLl = Utils.castView(view, R.id.add_oil_card_ll, "field 'addOilCardLl'", LinearLayout.class);
    addOilCardLlView = view;
    // One listener serves both click targets, so onViewClicked has to tell them apart by the view
    // it is given.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view.setOnClickListener(click);
    // Only the click is bound here; the activity gets no field for this button.
    sureBtnView = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.refresh = null;
    target.oilPageRv = null;
    target.addOilCardLl = null;

    // Removing the listeners means a click that comes in after unbind no longer reaches the
    // activity.
    addOilCardLlView.setOnClickListener(null);
    addOilCardLlView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
