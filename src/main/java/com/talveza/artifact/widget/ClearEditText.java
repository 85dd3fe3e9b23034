/*
 * Shows a clear icon in the right compound-drawable slot while the field is focused and holds
 * text, and empties the field when that icon is tapped. The two static helpers hold all the logic,
 * so ClearAutoEditText can share it. The overrides here only call those helpers on focus change,
 * text change and touch.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties it.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClearIcon(this);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClearIcon(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clearOnTouch(this, event) || super.onTouchEvent(event);
    }

    static void showClearIcon(EditText editText) {
        Drawable[] drawables = editText.getCompoundDrawables();
        Drawable clear = null;
        // A right drawable that is already set is reused; otherwise the platform clear icon is
        // loaded. Either one is sized to a square of the text size, so 42px text gives 42x42
        // bounds. Unfocused or empty leaves clear null, which removes the icon.
        if (editText.isFocused() && editText.length() > 0) {
            clear = drawables[2] != null ? drawables[2]
                    : editText.getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) editText.getTextSize();
            clear.setBounds(0, 0, size, size);
        }
        // setCompoundDrawables is called only when the right drawable actually changes, so typing
        // into a field that already shows the icon doesn't reset the drawables on every keystroke.
        if (clear != drawables[2]) {
            editText.setCompoundDrawables(drawables[0], drawables[1], clear, drawables[3]);
        }
    }

    static boolean clearOnTouch(EditText editText, MotionEvent event) {
        // A tap counts only on finger-up while an icon is showing, and only when it lands in the
        // right padding area, where the compound drawable is drawn.
        if (editText.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= editText.getWidth() - editText.getTotalPaddingRight()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
