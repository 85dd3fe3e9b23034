/*
 * Binds MallActualActivity's views to its fields and sends taps on the address row and the buy
 * button to onViewClicked, then releases everything in unbind. The constructor fills fourteen view
 * fields of the activity, each of which must exist with the stated type. It also keeps the two
 * clickable views so unbind can detach their listeners. unbind nulls every field the constructor
 * set and may run once per binding.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class MallActualActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private MallActualActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View addressLlView;

  private View buyBtnView;

  @UiThread
  public MallActualActivity_ViewBinding(MallActualActivity target) {
    // Searches the whole window's decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActualActivity_ViewBinding(final MallActualActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, so a layout that
    // loses one of these ids fails here instead of later with a null field.
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.tvZero, "field 'tvZero'", TextView.class);
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edt, "field 'remarkEdt'", ClearEditText.class);
    target.kdMoneyTv = Utils.findRequiredViewAsType(source, R.id.kd_money_tv, "field 'kdMoneyTv'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    addressLlView = view;
    // A second tap that arrives before the main thread re-enables clicks is dropped, so a quick
    // double tap on the buy button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
    buyBtnView = view;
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
    MallActualActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any repeat call.
    this.target = null;

    target.selectAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressDetailTv = null;
    target.goodsImg = null;
    target.titleTv = null;
    target.title1Tv = null;
    target.tvPrice = null;
    target.tvZero = null;
    target.buyNumTv = null;
    target.totalMoneyTv = null;
    target.remarkEdt = null;
    target.kdMoneyTv = null;
    target.ivAddress = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
  }
}
