/*
 * Keeps the whole layout in one number, scrollX, and lays out every visible child again from it on
 * each layout pass and scroll step. attach installs the manager with a LinearSnapHelper and an
 * idle-scroll listener. Item 0 is measured once to get the item width, which also turns the
 * pending start position into a scroll offset. The selection is scrollX rounded to whole item
 * widths, reported after layout and when scrolling stops, but only when it changes.
 */
package com.talveza.artifact.widget.layoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Horizontal gallery: items of equal width side by side, the selected one centred. A scroll
 * snaps to the nearest item, which then becomes the selected one.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        /** fraction is the item's distance from the centre in item widths (negative: left). */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private RecyclerView recyclerView;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private int itemWidth;
    /** Horizontal scroll in pixels: item i is centred when it equals i * itemWidth. */
    private int scrollX;
    /**
     * Position to centre on the first layout; it becomes scrollX once itemWidth is known.
     */
    private int pendingPosition;
    /**
     * Last position reported, so the listener fires only when the position changes.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    /** Only the horizontal orientation (0) is laid out. */
    public GalleryLayoutManager(int orientation) {
    }

    /** Becomes the layout manager of recyclerView with the item at selectedPosition centred. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        pendingPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        // The snap helper ends a drag or fling on the item nearest the centre, and the idle
        // callback below then reports that item.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSelection();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Every item is taken to be as wide as item 0, which is measured only once.
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            recycler.recycleView(first);
            scrollX = pendingPosition * itemWidth;
        }
        // Clamps scrollX so item 0 never moves right of the centre and the last item never moves
        // left of it; for 5 items of 200px the range is 0..800. It also pulls scrollX back after
        // the item count shrinks.
        scrollX = Math.max(0, Math.min(scrollX, (state.getItemCount() - 1) * itemWidth));
        fill(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        reportSelection();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemWidth == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollX + dx, (state.getItemCount() - 1) * itemWidth));
        // consumed is the distance actually moved, less than dx at either end, which tells
        // RecyclerView that the edge was reached.
        int consumed = target - scrollX;
        scrollX = target;
        fill(recycler, state);
        return consumed;
    }

    /** Lays out the items that are on screen at the current scroll. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All children are scrapped and the visible ones are added again; any scrap not reused is
        // recycled at the end.
        detachAndScrapAttachedViews(recycler);
        if (itemWidth <= 0) {
            return;
        }
        int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        // Left edge of item 0. For example, width 1080, item width 200 and scrollX 400 give centre
        // 540 and firstLeft 40, so item 2 spans 440..640 and sits centred.
        int firstLeft = centre - itemWidth / 2 - scrollX;
        // First index that may reach the screen, one earlier for margin and never below 0. For
        // example, firstLeft -1000 with item width 200 gives 5 - 1 = 4.
        int first = Math.max(0, -firstLeft / itemWidth - 1);
        for (int i = first; i < state.getItemCount(); i++) {
            int left = firstLeft + i * itemWidth;
            if (left > getWidth()) {
                break;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int height = getDecoratedMeasuredHeight(child);
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + height);
            if (itemTransformer != null) {
                // An item whose centre is 100px right of the centre, with item width 200, gets a
                // fraction of 0.5.
                itemTransformer.transformItem(this, child, (left + itemWidth / 2f - centre) / itemWidth);
            }
        }
        // The list is copied because recycleView removes each view from the scrap list being
        // looped over.
        for (RecyclerView.ViewHolder scrap : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(scrap.itemView);
        }
    }

    private void reportSelection() {
        if (itemWidth == 0 || getItemCount() == 0) {
            return;
        }
        // Rounds to the nearest item, so scrollX 290 with item width 200 gives 1.45, which becomes
        // 1; min keeps the result at or below the last position.
        int position = Math.min(Math.round((float) scrollX / itemWidth), getItemCount() - 1);
        if (position != selectedPosition && onItemSelectedListener != null) {
            selectedPosition = position;
            onItemSelectedListener.onItemSelected(recyclerView, findViewByPosition(position), position);
        }
    }
}
