package com.talveza.artifact.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds text from plain and highlighted parts.
 */
public class TextStyleUtils {

    /** Highlighted parts get the colour and, when given, the text size (dp). */
    public static class TextStyle {
        private final int color;
        private final int textSize;
        private final SpannableStringBuilder builder = new SpannableStringBuilder();

        public TextStyle(int color) {
            this(color, 0);
        }

        public TextStyle(int color, int textSize) {
            this.color = color;
            this.textSize = textSize;
        }

        public TextStyle clear() {
            builder.clear();
            builder.clearSpans();
            return this;
        }

        public TextStyle span(String text) {
            builder.append(text);
            return this;
        }

        public TextStyle spanColor(String text) {
            // The start is taken before appending, so the spans cover only this part and not the
            // text already in the builder.
            int start = builder.length();
            builder.append(text);
            // EXCLUSIVE_EXCLUSIVE keeps text appended later, plain or coloured, from taking on
            // this colour.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A size of 0, which the one-argument constructor gives, adds no size span; true means
            // the size is in dp.
            if (textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /** A copy, so that a later clear() leaves text already set alone. */
        public CharSequence getText() {
            return new SpannableStringBuilder(builder);
        }
    }
}
