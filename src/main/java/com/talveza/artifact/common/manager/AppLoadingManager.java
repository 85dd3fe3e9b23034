package com.talveza.artifact.common.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talveza.artifact.R;

/**
 * The loading/failure cover of a screen. The screen bases put the screen's layout in a
 * FrameLayout and hand it here; the cover (layout_loading) is laid over the whole layout, below
 * its title bar if it has one. It starts in the loading state; networkSuccess() removes it,
 * networkFail() shows the failure with a retry button.
 */
public class AppLoadingManager {
    private final View cover;
    private final View loading;
    private final View fail;

    public interface IOnClickListener {
        void onConfirm();
    }

    public AppLoadingManager(FrameLayout frame) {
        cover = LayoutInflater.from(frame.getContext()).inflate(R.layout.layout_loading, frame, false);
        View titleBar = frame.findViewById(R.id.title_bar);
        if (titleBar != null) {
            ((FrameLayout.LayoutParams) cover.getLayoutParams()).topMargin = titleBar.getLayoutParams().height;
        }
        frame.addView(cover);
        loading = cover.findViewById(R.id.loading_ll);
        fail = cover.findViewById(R.id.loading_fail_ll);
        initLoadingView();
    }

    public void initLoadingView() {
        cover.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        fail.setVisibility(View.GONE);
    }

    public void networkSuccess() {
        cover.setVisibility(View.GONE);
    }

    /** Shows the failure; retry goes back to loading and calls the listener. */
    public void networkFail(IOnClickListener listener) {
        cover.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        fail.setVisibility(View.VISIBLE);
        cover.findViewById(R.id.loading_retry_btn).setOnClickListener(v -> {
            initLoadingView();
            listener.onConfirm();
        });
    }
}
