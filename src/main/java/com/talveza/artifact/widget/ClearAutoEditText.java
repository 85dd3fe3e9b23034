/*
 * Reuses the static helpers of ClearEditText, so an auto-complete field shows and handles the same
 * clear icon. A change of focus or text refreshes the icon, and a tap on the icon empties the
 * field before normal touch handling runs.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * AutoCompleteTextView with the same clear icon as {@link ClearEditText}.
 */
public class ClearAutoEditText extends AutoCompleteTextView {

    public ClearAutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ClearEditText.showClearIcon(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        ClearEditText.showClearIcon(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clearOnTouch consumes the tap, the superclass never receives that event.
        return ClearEditText.clearOnTouch(this, event) || super.onTouchEvent(event);
    }
}
