package com.talveza.artifact.common.utils;

import android.content.Context;

/**
 * Click throttling and unit conversion.
 */
public class Utils {
    private static final long MIN_CLICK_DELAY = 500;
    private static long lastClickTime;

    /** True when this click comes less than 500 ms after the previous one (it should be ignored). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // One static timestamp is shared by every caller, so a click on one view throttles a click
        // on another. The first call is never fast.
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY;
        lastClickTime = now;
        return fast;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive dp: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
