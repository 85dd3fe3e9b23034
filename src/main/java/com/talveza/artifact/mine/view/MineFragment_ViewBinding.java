/*
 * Binds the views of the profile fragment's layout to fields of a MineFragment, sends clicks from
 * twelve views to its single onViewClicked method, and undoes all of that in unbind. The
 * constructor receives the fragment's inflated root view as source and looks up each id under it.
 * Unlike the activity bindings, there is no constructor that falls back to a window decor view.
 * Fields are filled and listeners attached in one pass. unbind clears the fifteen target fields
 * and the twelve stored click views, so the fragment must not use those fields after unbinding.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, and its null state marks that the bindings were already
     * cleared.
     */
    private MineFragment target;

    /**
     * Each of the twelve View fields below keeps a clicked view only so unbind can remove its
     * listener later. Four of them also back a target field; the other eight are click-only.
     */
    private View tvCountView;

    private View noLoginLlView;

    private View llVersionView;

    private View llAddressInfoView;

    private View loginBtnView;

    private View addressInfoView;

    private View tvCouponTextView;

    private View tvSheetTextView;

    private View versionView;

    private View tvExitView;

    private View youhuiquanView;

    private View callphoneView;

    /**
     * If any id below is missing from source, or a view has the wrong class, Utils throws right
     * here. Its message includes the description string, such as "field 'tvCount' and method
     * 'onViewClicked'", so the layout must contain every one of these ids.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // One local is reused for every clickable view, and it is saved into its matching field
        // before the next lookup overwrites it.
        View view;
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
        // tvCount is both a field and a click source, so it is found untyped first, cast for the
        // field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tvCount, "field 'tvCount' and method 'onViewClicked'");
        target.tvCount = Utils.castView(view, R.id.tvCount, "field 'tvCount'", TextView.class);
        tvCountView = view;
        // Every listener forwards the clicked view to the same onViewClicked, so the fragment
        // tells the twelve sources apart by view id. ButterKnife's DebouncingOnClickListener
        // shares its debounce state across instances, so a click on any bound view briefly
        // suppresses clicks on the others.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.mine_item0 = Utils.findRequiredViewAsType(source, R.id.mine_item0, "field 'mine_item0'", TextView.class);
        target.mine_item1 = Utils.findRequiredViewAsType(source, R.id.mine_item1, "field 'mine_item1'", TextView.class);
        target.mine_item2 = Utils.findRequiredViewAsType(source, R.id.mine_item2, "field 'mine_item2'", TextView.class);
        target.mine_item3 = Utils.findRequiredViewAsType(source, R.id.mine_item3, "field 'mine_item3'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_login_ll, "field 'noLoginLl' and method 'onViewClicked'");
        target.noLoginLl = Utils.castView(view, R.id.no_login_ll, "field 'noLoginLl'", LinearLayout.class);
        noLoginLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llTopMenu = Utils.findRequiredViewAsType(source, R.id.llTopMenu, "field 'llTopMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'onViewClicked'");
        target.llVersion = Utils.castView(view, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
        llVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddressInfo, "field 'llAddressInfo' and method 'onViewClicked'");
        target.llAddressInfo = Utils.castView(view, R.id.llAddressInfo, "field 'llAddressInfo'", LinearLayout.class);
        llAddressInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // add_card is looked up without a type, so the field receives a plain View.
        target.add_card = Utils.findRequiredView(source, R.id.add_card, "field 'add_card'");
        // The field name and the layout id differ here: viewPager is filled from R.id.vp.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // From here on, the views only get click handlers and no target field. The fragment
        // reaches them only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvCouponText, "method 'onViewClicked'");
        tvCouponTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSheetText, "method 'onViewClicked'");
        tvSheetTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.version, "method 'onViewClicked'");
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressInfo, "method 'onViewClicked'");
        addressInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExit, "method 'onViewClicked'");
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.youhuiquan, "method 'onViewClicked'");
        youhuiquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.callphone, "method 'onViewClicked'");
        callphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * target is cleared before anything else, so a second call hits the check below and throws
     * instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the inflated layout be released even if the
        // fragment itself lives on.
        target.refresh = null;
        target.tvMobilePhone = null;
        target.tvCount = null;
        target.balance = null;
        target.mine_item0 = null;
        target.mine_item1 = null;
        target.mine_item2 = null;
        target.mine_item3 = null;
        target.count = null;
        target.noLoginLl = null;
        target.llTopMenu = null;
        target.llVersion = null;
        target.llAddressInfo = null;
        target.add_card = null;
        target.viewPager = null;

        // Each listener captures the fragment. Removing it before dropping the stored view stops a
        // view that outlives this binding from calling back into the fragment.
        tvCountView.setOnClickListener(null);
        tvCountView = null;
        noLoginLlView.setOnClickListener(null);
        noLoginLlView = null;
        llVersionView.setOnClickListener(null);
        llVersionView = null;
        llAddressInfoView.setOnClickListener(null);
        llAddressInfoView = null;
        tvCouponTextView.setOnClickListener(null);
        tvCouponTextView = null;
        tvSheetTextView.setOnClickListener(null);
        tvSheetTextView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        versionView.setOnClickListener(null);
        versionView = null;
        addressInfoView.setOnClickListener(null);
        addressInfoView = null;
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        youhuiquanView.setOnClickListener(null);
        youhuiquanView = null;
        callphoneView.setOnClickListener(null);
        callphoneView = null;
    }
}
