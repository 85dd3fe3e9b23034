/*
 * Builds a horizontal row of four equally weighted text tabs in code, and their colour follows the
 * selected state. A tap goes through onClick. For the last tab it first asks the host interface
 * whether a user is logged in, and if not it calls goLogin and leaves the selection unchanged.
 * Otherwise it selects the tab and reports its index to the listener. setIndicator changes the
 * selection silently, and clickBottomLy replays a tap by index.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom bar of the main screen with four tabs; the mine tab asks for login first when the host
 * says the user has none.
 */
public class FragmentIndicator extends LinearLayout implements View.OnClickListener {
    private static final String[] LABELS = {"首页", "福利", "发现", "我的"};
    /**
     * Index of the tab guarded by the login check, matching the fourth label.
     */
    private static final int MINE = 3;

    public interface OnIndicateListener {
        void onIndicate(View v, int index);
    }

    public interface FragmentIndicatorInterface {
        void goLogin();

        boolean hasLogin();
    }

    private OnIndicateListener onIndicateListener;
    private FragmentIndicatorInterface fragmentIndicatorInterface;

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The selected state is listed first because a ColorStateList uses the first state set
        // that matches; the empty set matches every other case.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF4E71FF, 0xFF666666});
        // 12dp of vertical padding in pixels, for example 24px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String label : LABELS) {
            TextView tab = new TextView(context);
            tab.setText(label);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(colors);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
        this.onIndicateListener = onIndicateListener;
    }

    public void setFragmentIndicatorInterface(FragmentIndicatorInterface fragmentIndicatorInterface) {
        this.fragmentIndicatorInterface = fragmentIndicatorInterface;
    }

    /** Marks the tab at index as selected, without telling the listener. */
    public void setIndicator(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /** Acts as a tap on the tab at index. */
    public void clickBottomLy(int index) {
        if (index >= 0 && index < getChildCount()) {
            onClick(getChildAt(index));
        }
    }

    @Override
    public void onClick(View v) {
        // The index is the view's position among the children, so it lines up with LABELS only
        // because the constructor adds the tabs in that order. With no interface set, the last tab
        // acts like the others.
        int index = indexOfChild(v);
        if (index == MINE && fragmentIndicatorInterface != null && !fragmentIndicatorInterface.hasLogin()) {
            fragmentIndicatorInterface.goLogin();
            return;
        }
        setIndicator(index);
        if (onIndicateListener != null) {
            onIndicateListener.onIndicate(v, index);
        }
    }
}
