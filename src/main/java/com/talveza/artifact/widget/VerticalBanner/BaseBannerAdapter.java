package com.talveza.artifact.widget.VerticalBanner;

import android.view.View;

import java.util.List;

/**
 * Items of a {@link VerticalBannerView}: makes the item view and fills it with one item.
 */
public abstract class BaseBannerAdapter<T> {
    /**
     * The caller's list itself is kept, so later changes to it show in getCount and getItem.
     */
    private final List<T> data;

    public BaseBannerAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Called once per setAdapter; that one view is then refilled by setItem for every item.
     */
    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
