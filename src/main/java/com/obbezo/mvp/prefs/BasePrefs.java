/*
 * Wraps the private "user_prefs" SharedPreferences file. Each getter returns the given default
 * when its key is absent, and each write is applied through its own editor.
 */
package com.obbezo.mvp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one SharedPreferences file; writes are applied asynchronously.
 */
public class BasePrefs {
    private final SharedPreferences prefs;

    public BasePrefs(Context context) {
        prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException, so read with the
     * same type that was written.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply makes the value visible to the next get at once, before it reaches disk.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * Stores the value under its own type: Boolean, Long or Integer, anything else as a String.
     */
    public void put(String key, Object value) {
        // One editor per call, so the value is applied on its own.
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Anything else, including null, a Float or a Double, is stored as its String.valueOf
            // text. A null becomes the string "null", and all of these must be read back with
            // getString.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
