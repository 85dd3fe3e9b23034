/*
 * Closes the soft keyboard for a screen by passing the focused view's window token to the input
 * method service.
 */
package com.talveza.artifact.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helper.
 */
public class AppUtils {

    /** Hides the soft keyboard of the Activity's focused view. */
    public static void hideKeyboard(Context context) {
        View focus = ((Activity) context).getCurrentFocus();
        // With nothing focused there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
