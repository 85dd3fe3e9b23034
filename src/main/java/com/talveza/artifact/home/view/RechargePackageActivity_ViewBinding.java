/*
 * Binds RechargePackageActivity's text views, layouts, input field and lists to their ids, and
 * sends clicks on six views to one onViewClicked method. The constructor looks up every view and
 * then attaches a single shared listener to each view in a stored array; unbind nulls every
 * activity field and takes the listeners off the same array. A view added to one side has to be
 * added to the other.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

/**
 * Binds RechargePackageActivity's views and its six click targets (written by hand, as ButterKnife's compiler would).
 */
public class RechargePackageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a repeated unbind is
   * caught.
   */
  private RechargePackageActivity target;

  /**
   * The six views that get the click listener, kept so unbind can remove it from exactly the same
   * views.
   */
  private View[] clickViews;

  @UiThread
  public RechargePackageActivity_ViewBinding(RechargePackageActivity target) {
    // Looks up views under the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePackageActivity_ViewBinding(final RechargePackageActivity target, View source) {
    // Set before any lookup, so unbind works on this binding even though the activity's fields
    // were filled in one by one.
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type,
    // which stops binding right there.
    target.tvMonthPackage = Utils.findRequiredViewAsType(source, R.id.tvMonthPackage, "field 'tvMonthPackage'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvLineThree = Utils.findRequiredViewAsType(source, R.id.tvLineThree, "field 'tvLineThree'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvTotalPriceSure = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceSure, "field 'tvTotalPriceSure'", TextView.class);
    target.tvChoosePlan = Utils.findRequiredViewAsType(source, R.id.tvChoosePlan, "field 'tvChoosePlan'", TextView.class);
    // Descriptions that mention onViewClicked mark fields whose views also go into clickViews
    // below; the text is used only in error messages.
    target.tvPlanAllMonth = Utils.findRequiredViewAsType(source, R.id.tvPlanAllMonth, "field 'tvPlanAllMonth' and method 'onViewClicked'", TextView.class);
    target.tvSubtraction = Utils.findRequiredViewAsType(source, R.id.tvSubtraction, "field 'tvSubtraction' and method 'onViewClicked'", TextView.class);
    target.tvHundred = Utils.findRequiredViewAsType(source, R.id.tvHundred, "field 'tvHundred'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'", TextView.class);
    target.tvTotalPriceDetail = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceDetail, "field 'tvTotalPriceDetail'", TextView.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tvFormula, "field 'tvFormula'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tvCoupons, "field 'tvCoupons' and method 'onViewClicked'", TextView.class);
    target.tvOilHint = Utils.findRequiredViewAsType(source, R.id.tvOilHint, "field 'tvOilHint'", TextView.class);
    target.clMonthlyAmount = Utils.findRequiredViewAsType(source, R.id.clMonthlyAmount, "field 'clMonthlyAmount'", ConstraintLayout.class);
    target.llSettled = Utils.findRequiredViewAsType(source, R.id.llSettled, "field 'llSettled'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.llNum, "field 'llNum'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    // The add-card row is looked up as a LinearLayout and also takes clicks.
    target.addOilCardLl = Utils.findRequiredViewAsType(source, R.id.add_oil_card_ll, "field 'addOilCardLl' and method 'onViewClicked'", LinearLayout.class);
    target.etHundred = Utils.findRequiredViewAsType(source, R.id.etHundred, "field 'etHundred'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.oilPageRv = Utils.findRequiredViewAsType(source, R.id.oil_page_rv, "field 'oilPageRv'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Holds four click targets that are also fields, the confirm button (looked up only here, with
    // no field), and the coupons view; order does not matter because they all share one listener.
    clickViews = new View[] {target.tvPlanAllMonth, Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'"),
        target.tvAdd, target.tvSubtraction, target.addOilCardLl, target.tvCoupons};
    // A single listener for all six views, so onViewClicked has to tell them apart by the view it
    // is given.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Attaches the listener to every view in the array; a view left out of the array gets no
    // clicks.
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePackageActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views after unbind; this list has
    // to match the lookups in the constructor.
    target.tvMonthPackage = null;
    target.tvDiscount = null;
    target.tvTotalPrice = null;
    target.tvIntroduce = null;
    target.tvLineThree = null;
    target.tvProvince = null;
    target.tvTotalPriceSure = null;
    target.tvChoosePlan = null;
    target.tvPlanAllMonth = null;
    target.tvSubtraction = null;
    target.tvHundred = null;
    target.tvAdd = null;
    target.tvTotalPriceDetail = null;
    target.tvFormula = null;
    target.tvCoupons = null;
    target.tvOilHint = null;
    target.clMonthlyAmount = null;
    target.llSettled = null;
    target.llNum = null;
    target.llBack = null;
    target.addOilCardLl = null;
    target.etHundred = null;
    target.refresh = null;
    target.oilPageRv = null;
    target.rv = null;

    // Removes the listener from the same six views, so a late click no longer reaches the
    // activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array lets the confirm button, which has no field of its own, be released.
    clickViews = null;
  }
}
