/*
 * Attaches click listeners to the three contact rows of the service screen. All of them forward to
 * ServiceCenterActivity.onViewClicked, which tells them apart by view id. No target fields are
 * assigned; the stored views exist only so unbind can detach their listeners.
 */
package com.talveza.artifact.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
    private ServiceCenterActivity target;

    private View callLlView;

    private View wxLlView;

    private View emailLlView;

    /**
     * Uses the activity window's decor view as the search root, so the layout must be set before
     * this is constructed.
     */
    @UiThread
    public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each row id must exist in the layout; a missing one makes findRequiredView throw, with
        // "method 'onViewClicked'" in its message.
        view = Utils.findRequiredView(source, R.id.call_ll, "method 'onViewClicked'");
        callLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
        wxLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.email_ll, "method 'onViewClicked'");
        emailLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * target is cleared before the listeners are detached, so a repeated call fails at once with
     * the "Bindings already cleared." exception.
     */
    @Override
    @CallSuper
    public void unbind() {
        ServiceCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        callLlView.setOnClickListener(null);
        callLlView = null;
        wxLlView.setOnClickListener(null);
        wxLlView = null;
        emailLlView.setOnClickListener(null);
        emailLlView = null;
    }
}
