/*
 * Writes info-level logcat lines under one fixed tag.
 */
package com.talveza.artifact.common.utils;

import android.util.Log;

/**
 * The app's log tag.
 */
public class LogUtils {
    private static final String TAG = "artifact";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
