package com.talveza.artifact.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes app settings in one SharedPreferences file; the value's own type picks the
 * setter and the default value's type picks the getter.
 */
public class SpUtils {
    private static final String FILE_NAME = "artifact_sp";

    private static SharedPreferences sp(Context context) {
        // The application context gives the same file from any caller. MODE_PRIVATE limits it to
        // this app.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; null removes the key. */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Anything else, e.g. a Double 1.5, is stored as the String "1.5".
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            // Reading a key with another type than it was stored with throws ClassCastException.
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null or String default reads a String. A Double default also lands here and returns
        // the stored String.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
