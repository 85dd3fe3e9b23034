/*
 * Binds HomeFragment's view fields and releases them again, in ButterKnife's pattern. The
 * constructor looks up each id in the given root view and assigns the view, cast to the field's
 * type, to the matching field; unbind sets the same eight fields back to null. Every lookup is
 * required, so a layout without any one of these ids fails during binding, and the error names the
 * field.
 */
package com.talveza.artifact.home.view;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.widget.VerticalBanner.VerticalBannerView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.verticalBanner = Utils.findRequiredViewAsType(source, R.id.vertical_banner, "field 'verticalBanner'", VerticalBannerView.class);
    target.trTopMenuGv = Utils.findRequiredViewAsType(source, R.id.trTopMenuGv, "field 'trTopMenuGv'", GridView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rvOilSetMeal = Utils.findRequiredViewAsType(source, R.id.rvOilSetMeal, "field 'rvOilSetMeal'", RecyclerView.class);
    target.home_mall_rv = Utils.findRequiredViewAsType(source, R.id.home_mall_rv, "field 'home_mall_rv'", RecyclerView.class);
    target.lexiaoRy = Utils.findRequiredViewAsType(source, R.id.lexiaoRy, "field 'lexiaoRy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.banner = null;
    target.verticalBanner = null;
    target.trTopMenuGv = null;
    target.sv = null;
    target.rvOilSetMeal = null;
    target.home_mall_rv = null;
    target.lexiaoRy = null;
  }
}
