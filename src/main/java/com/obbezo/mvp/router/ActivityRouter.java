package com.obbezo.mvp.router;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts an activity from another: target class, extras, and a request code (-1 = no result).
 */
public class ActivityRouter {
    private final Activity from;
    private final Intent intent = new Intent();
    private int requestCode = -1;

    private ActivityRouter(Activity from) {
        this.from = from;
    }

    public static ActivityRouter with(Activity from) {
        return new ActivityRouter(from);
    }

    public ActivityRouter to(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public ActivityRouter putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityRouter putExtra(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityRouter putExtra(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityRouter putExtra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Keeps the boxed value as it is, so a Long is read back with getLongExtra, a String with
     * getStringExtra, and so on.
     */
    public ActivityRouter put(String key, Object value) {
        intent.putExtra(key, (Serializable) value);
        return this;
    }

    public ActivityRouter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
