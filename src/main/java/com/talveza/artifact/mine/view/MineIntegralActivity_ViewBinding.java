/*
 * Binds the points screen's balance text and record list to fields of MineIntegralActivity, and
 * sends clicks on the shopping button to its onClick method. unbind nulls both fields and removes
 * that listener.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class MineIntegralActivity_ViewBinding implements Unbinder {
    private MineIntegralActivity target;

    private View tvShoppingView;

    /**
     * Searches the activity window's decor view, so the content view must already be set when this
     * runs, or the required lookups throw.
     */
    @UiThread
    public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineIntegralActivity_ViewBinding(final MineIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
        target.rvIntegralUsageRecord = Utils.findRequiredViewAsType(source, R.id.rvIntegralUsageRecord, "field 'rvIntegralUsageRecord'", RecyclerView.class);
        // The shopping button is click-only, so only the view is kept, for removing its listener
        // later.
        view = Utils.findRequiredView(source, R.id.tvShopping, "method 'onClick'");
        tvShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Calling this twice throws, because target is cleared on the first call and checked on entry.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineIntegralActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntegral = null;
        target.rvIntegralUsageRecord = null;

        tvShoppingView.setOnClickListener(null);
        tvShoppingView = null;
    }
}
