package com.talveza.artifact.mall;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.TestSupport;


import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: taps (idling after, for ButterKnife's debounce), rows, texts, server calls. */
final class ShopTests {
    private ShopTests() {
    }

    static void tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view) {
        // Only an up event at 0,0 is sent, with no down before it. That is enough for listeners
        // that act on the up event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Lays the list out and taps the row at position. */
    static View row(RecyclerView rv, int position) {
        // Robolectric lays nothing out on its own. Without this measure and layout no view holder
        // exists. Rows below 1920 pixels get none and fail on null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs a new phone in with one address; returns the token. */
    static String loginWithAddress(String phone) {
        String token = TestSupport.login(phone);
        TestSupport.call("addAddress", "token", token, "name", "张三", "phone", phone, "address", "北京市朝阳区1号");
        return token;
    }
}
