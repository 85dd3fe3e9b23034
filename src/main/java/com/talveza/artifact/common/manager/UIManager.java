/*
 * Starts activities, optionally for a result, from an Intent built by one shared helper that
 * copies a String-keyed map into typed extras. Every switcher overload goes through intent(), so
 * all callers get the same type mapping.
 */
package com.talveza.artifact.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Opens screens; each map entry becomes an extra of the value's own type, so the screen reads it
 * back with the matching getXxxExtra.
 */
public class UIManager {

    public static void switcher(Context context, Class<?> cls) {
        // A null map gives an Intent with no extras.
        switcher(context, null, cls);
    }

    public static void switcher(Context context, Map<String, Object> map, Class<?> cls) {
        context.startActivity(intent(context, map, cls));
    }

    /** Opens the screen for a result; context must be an Activity. */
    public static void switcher(Context context, Map<String, Object> map, Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(intent(context, map, cls), requestCode);
    }

    private static Intent intent(Context context, Map<String, Object> map, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (map == null) {
            return intent;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value is stored as a null String extra, so the key is present and
            // getStringExtra returns null for it.
            if (value == null || value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                // The unboxing casts pick the primitive putExtra overloads. Boxed numbers and
                // Boolean are also Serializable, so these branches must stay ahead of the
                // Serializable one.
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (double) (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (float) (Float) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }
}
