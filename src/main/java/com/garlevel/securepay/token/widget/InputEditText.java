package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garlevel.securepay.token.util.ViewUtils;

/**
 * An EditText that blocks copy, paste and selection, shows a clear icon while focused and
 * non-empty, and adds input filters for decimal and password types.
 */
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

    public InputEditText(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        initDrawables(context);
        initInput(context);
    }

    private void initDrawables(Context context) {
        // Sets a right-hand drawable here, so the override below records it as clearDrawable
        // before setEditTextDrawable hides it.
        setCompoundDrawablesWithIntrinsicBounds(null, null, ViewUtils.getDrawable(context, 300115), null);

    }

    private void initInput(Context context) {
        // Long-press, selection mode and the context menu are all turned off, so text cannot be
        // copied or pasted.
        setLongClickable(Boolean.FALSE);
        if (ViewUtils.isHoneycombOrLater()) {
            setCustomSelectionActionModeCallback(new NoSelectionActionModeCallback(this));
            setTextIsSelectable(Boolean.FALSE);
        }
        setEditTextDrawable(context);
        addTextChangedListener(new DrawableTextWatcher(this, context));
        int n = getInputType();
        InputFilter[] arrinputFilter;

        // decimal number input
        if (n == 8194) {
            // Decimal input is limited to 15 characters by DecimalInputFilter.
            arrinputFilter = new InputFilter[]{this.numberFilter, new InputFilter.LengthFilter(15)};
            this.setFilters(arrinputFilter);
            return;
        }

        // text password input
        if (n != 129) {
            return;
        }

        // Password input is limited to 20 characters by PasswordInputFilter.
        arrinputFilter = new InputFilter[]{this.passwordFilter, new InputFilter.LengthFilter(20)};
        this.setFilters(arrinputFilter);
    }

    /**
     * The clear icon shows only when the field has text and has focus. Otherwise only the left
     * drawable is kept.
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
    protected void onFocusChanged(boolean bl, int n, Rect rect) {
        super.onFocusChanged(bl, n, rect);
        CharSequence charSequence;

        // On focus, the hint is moved into the tag and cleared. On blur, it is restored from the
        // tag, when a hint was moved there.
        if (bl) {
            if (this.getHint() != null) {
                this.setTag(this.getHint().toString());
                this.setHint((CharSequence) "");
            }
        } else if (this.getTag() != null) {
            charSequence = (CharSequence) this.getTag().toString();
            this.setHint(charSequence);
        }

        if (bl && this.getText().toString().length() > 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, this.clearDrawable, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP. A tap on the clear icon, inside the right padding, clears the
        // text. With a 40 px icon and no padding on a 600 px field, any x above 560 clears.
        if (this.clearDrawable != null && motionEvent.getAction() == 1 && this.isFocused()) {
            this.drawableBounds = this.clearDrawable.getBounds();
            if ((int) motionEvent.getX() > this.getWidth() - this.getPaddingRight() - this.drawableBounds.width()) {
                this.setText((CharSequence) "");
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super.setCompoundDrawablesWithIntrinsicBounds(drawable, drawable2, drawable3, drawable4);
        // The right drawable is recorded as the clear icon only while enabled, and a null never
        // overwrites either saved drawable. This lets them be restored later.
        if (drawable3 != null && this.isEnabled()) {
            this.clearDrawable = drawable3;
        }

        if (drawable != null) {
            this.leftDrawable = drawable;
        }

    }

    @Override
    public void setEnabled(boolean bl) {
        super.setEnabled(bl);
        // A disabled field loses its clear icon for good until a new right drawable is set while
        // enabled.
        if (!this.isEnabled()) {
            this.clearDrawable = null;
            this.setCompoundDrawablesWithIntrinsicBounds(this.leftDrawable, null, null, null);
            return;
        }

    }

}
