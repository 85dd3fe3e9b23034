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

/**
 * Binds MineFragment's views and routes every clickable view to the single onViewClicked handler,
 * so that handler must tell the views apart by id.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each view field keeps a reference to a view that got a listener, so unbind can detach that
     * listener later.
     */
    private View view2131296693;

    private View view2131296930;

    private View view2131296925;

    private View view2131296403;

    private View view2131296509;

    private View view2131297108;

    private View view2131297200;

    private View view2131297199;

    private View view2131297205;

    private View view2131297215;

    private View view2131297161;

    private View view2131296356;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
        // One lookup serves both the field and the click listener; the description names both so a
        // failure message says which binding needs it.
        view = Utils.findRequiredView(source, R.id.tvCount, "field 'tvCount' and method 'onViewClicked'");
        target.tvCount = Utils.castView(view, R.id.tvCount, "field 'tvCount'", TextView.class);
        view2131296693 = view;
        // The debouncing listener drops clicks that arrive right after another, so a quick double
        // tap does not call onViewClicked twice.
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
        view2131296930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llTopMenu = Utils.findRequiredViewAsType(source, R.id.llTopMenu, "field 'llTopMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'onViewClicked'");
        target.llVersion = Utils.castView(view, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddressInfo, "field 'llAddressInfo' and method 'onViewClicked'");
        target.llAddressInfo = Utils.castView(view, R.id.llAddressInfo, "field 'llAddressInfo'", LinearLayout.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.add_card = Utils.findRequiredView(source, R.id.add_card, "field 'add_card'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // These views get only a listener and no field; the fragment reaches them only through the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.tvCouponText, "method 'onViewClicked'");
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSheetText, "method 'onViewClicked'");
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.version, "method 'onViewClicked'");
        view2131297205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressInfo, "method 'onViewClicked'");
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExit, "method 'onViewClicked'");
        view2131297215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.youhuiquan, "method 'onViewClicked'");
        view2131297161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.callphone, "method 'onViewClicked'");
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind can run only once: a second call finds target null and throws instead of failing
        // silently.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views of a layout that is no
        // longer in use.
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

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the fragment as target.
        view2131296693.setOnClickListener(null);
        view2131296693 = null;
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131296925.setOnClickListener(null);
        view2131296925 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131297161.setOnClickListener(null);
        view2131297161 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
    }
}
