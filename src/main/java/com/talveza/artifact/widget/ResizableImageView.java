/*
 * Measures to the full width it is offered and a height that keeps the drawable's aspect ratio. It
 * falls back to normal ImageView measuring when there is no drawable or the drawable reports no
 * intrinsic width.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows the drawable's aspect ratio at the width it is given.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a 400x300 drawable at width 1080 gives 1080*300/400 = 810. ceil rounds a
        // fractional height up instead of cutting off a pixel.
        setMeasuredDimension(width, (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));
    }
}
