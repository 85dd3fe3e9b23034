/*
 * Keeps one item view from the adapter and rebinds it in place for each item. setAdapter binds the
 * first item, and start schedules flip every INTERVAL. Each flip advances the position, rebinds
 * the view, slides it up from below and schedules itself again, until stop, a new adapter or
 * detaching removes it.
 */
package com.talveza.artifact.widget.VerticalBanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One-line banner showing one item at a time; while started, the next item slides up every few
 * seconds, wrapping round after the last.
 */
public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;

    private BaseBannerAdapter adapter;
    private View itemView;
    private int position;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last item, so 3 items run 0, 1, 2, 0.
            position = (position + 1) % adapter.getCount();
            show();
            itemView.setTranslationY(getHeight());
            itemView.animate().translationY(0).setDuration(300);
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first item. */
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        itemView = adapter.getView(this);
        addView(itemView);
        show();
    }

    @SuppressWarnings("unchecked")
    private void show() {
        adapter.setItem(itemView, adapter.getItem(position));
    }

    public void start() {
        stop();
        // With one item or none there is nothing to flip to, so nothing is posted. Calling stop
        // first means repeated start calls leave only one pending flip.
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(flip, INTERVAL);
        }
    }

    public void stop() {
        removeCallbacks(flip);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
