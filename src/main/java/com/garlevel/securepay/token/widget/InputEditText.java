/*
 * EditText that shows a clear icon on the right while it is focused and not empty. It empties its
 * context menu, turns off long-press and text selection, and limits input by type. The overridden
 * setCompoundDrawablesWithIntrinsicBounds caches the right and left drawables, so later calls can
 * show or hide the clear icon and keep the left one. onTouchEvent clears the text when that icon
 * is tapped. onFocusChanged shows or hides the icon as focus changes, and setEnabled drops it
 * while disabled.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garlevel.securepay.token.util.ViewUtils;

public class InputEditText extends EditText {

    private Drawable clearDrawable;
    private Rect drawableBounds;
    private Drawable leftDrawable;
    private InputFilter numberFilter = new DecimalInputFilter(this);
    private InputFilter passwordFilter = new PasswordInputFilter(this);

    public InputEditText(Context context) {
        super(context);
        initDrawables(context);
        initInput(context);
    }

    public InputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDrawables(context);
        initInput(context);
    }

    public InputEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initDrawables(context);
        initInput(context);
    }

    /**
     * Setting the right drawable here lets the override below store it as clearDrawable while the
     * field is enabled.
     */
    private void initDrawables(Context context) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, ViewUtils.getDrawable(context, 300115), null);

    }

    private void initInput(Context context) {
        setLongClickable(false);
        if (ViewUtils.isHoneycombOrLater()) {
            setCustomSelectionActionModeCallback(new NoSelectionActionModeCallback(this));
            setTextIsSelectable(false);
        }
        // This hides the icon again until the field is both focused and holds text, so at first
        // only the left drawable is visible.
        setEditTextDrawable(context);
        addTextChangedListener(new DrawableTextWatcher(this, context));
        // Filters are set only for the two exact input types below. Decimal numbers get
        // DecimalInputFilter and at most 15 characters. Text passwords get PasswordInputFilter and
        // at most 20. Any other type, including one with extra flags, keeps the default filters.
        // The type is read once here, so a later setInputType call does not change the filters.
        int inputType = getInputType();
        InputFilter[] filters;

        // decimal number input
        if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            filters = new InputFilter[]{this.numberFilter, new InputFilter.LengthFilter(15)};
            this.setFilters(filters);
            return;
        }

        // text password input
        if (inputType != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            return;
        }

        filters = new InputFilter[]{this.passwordFilter, new InputFilter.LengthFilter(20)};
        this.setFilters(filters);
    }

    /**
     * Shows the clear icon only when the field has both text and focus; otherwise only the left
     * drawable is shown.
     */
    final void setEditTextDrawable(Context context) {
        if (this.getText().toString().length() != 0 && this.isFocused()) {
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, this.clearDrawable, null);
            return;
        }

        this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, null, null);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.leftDrawable = null;
        this.clearDrawable = null;
        this.drawableBounds = null;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu contextMenu) {
        super.onCreateContextMenu(contextMenu);
        contextMenu.clear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // On focus, the hint is moved into the tag and cleared. On blur, it is restored from the
        // tag, when a hint was moved there.
        if (focused) {
            if (this.getHint() != null) {
                this.setTag(this.getHint().toString());
                this.setHint("");
            }
        } else if (this.getTag() != null) {
            this.setHint(this.getTag().toString());
        }

        if (focused && this.getText().toString().length() > 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, this.clearDrawable, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A tap on the clear icon, inside the right padding, clears the
        // text. With a 40 px icon and no padding on a 600 px field, any x above 560 clears.
        if (this.clearDrawable != null && motionEvent.getAction() == MotionEvent.ACTION_UP && this.isFocused()) {
            this.drawableBounds = this.clearDrawable.getBounds();
            if ((int) motionEvent.getX() > this.getWidth() - this.getPaddingRight() - this.drawableBounds.width()) {
                this.setText("");
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // A right drawable is stored only while the field is enabled, so a disabled field cannot
        // pick up a clear icon this way. A null left argument leaves leftDrawable unchanged.
        if (right != null && this.isEnabled()) {
            this.clearDrawable = right;
        }

        if (left != null) {
            this.leftDrawable = left;
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling drops the cached clear icon and hides it. Enabling the field again does not
        // bring the icon back until a right drawable is set again while enabled.
        if (!this.isEnabled()) {
            this.clearDrawable = null;
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, null, null);
            return;
        }

    }

}
