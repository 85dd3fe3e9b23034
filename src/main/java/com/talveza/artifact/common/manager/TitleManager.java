package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talveza.artifact.R;

/**
 * The screen's title bar: back button on the left, title in the middle, a text or icon action on
 * the right. The bar is the view {@code R.id.title_bar}: a screen layout that uses it includes
 * {@code <include layout="@layout/layout_title"/>} (without an android:id on the include, which
 * would replace the bar's id). On a screen without the bar every call does nothing.
 */
public class TitleManager {
    private final Activity activity;
    private final View bar;

    public interface RightLayoutListener {
        void onRightClick();
    }

    public TitleManager(Activity activity) {
        this.activity = activity;
        this.bar = activity.findViewById(R.id.title_bar);
    }

    public void setTitleTxt(String title) {
        if (bar == null) return;
        ((TextView) bar.findViewById(R.id.title_tv)).setText(title);
    }

    /** Shows the back button with the icon; it finishes the screen. txtRes is not shown (callers pass 0). */
    public void setLeftLayout(int txtRes, int iconRes) {
        setLeftLayout(txtRes, iconRes, v -> activity.finish());
    }

    public void setLeftLayout(int txtRes, int iconRes, View.OnClickListener listener) {
        if (bar == null) return;
        ImageView leftImg = bar.findViewById(R.id.title_left_img);
        leftImg.setImageResource(iconRes);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(listener);
    }

    /** Shows the right action as text (when not empty) and/or icon (when not 0). */
    public void setRightLayout(String text, int iconRes, RightLayoutListener listener) {
        if (bar == null) return;
        TextView rightTv = bar.findViewById(R.id.title_right_tv);
        rightTv.setText(text);
        rightTv.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        ImageView rightImg = bar.findViewById(R.id.title_right_img);
        rightImg.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            rightImg.setImageResource(iconRes);
        }
        setRightLayoutListener(listener);
    }

    public void setRightLayout(int textRes, int iconRes, RightLayoutListener listener) {
        setRightLayout(textRes == 0 ? "" : activity.getString(textRes), iconRes, listener);
    }

    public void setRightLayoutListener(RightLayoutListener listener) {
        if (bar == null) return;
        bar.findViewById(R.id.title_right_ll).setOnClickListener(listener == null ? null : v -> listener.onRightClick());
    }

    public void setRightTxt(int strRes) {
        setRightLayout(strRes, 0, null);
    }

    public void setRightTxt(int strRes, int sizeSp, int colorRes, View.OnClickListener listener) {
        setRightTxt(strRes);
        if (bar == null) return;
        TextView rightTv = bar.findViewById(R.id.title_right_tv);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        rightTv.setTextColor(ContextCompat.getColor(activity, colorRes));
        bar.findViewById(R.id.title_right_ll).setOnClickListener(listener);
    }
}
