/*
 * An event value holding an integer code and an untyped payload, both fixed at construction.
 */
package com.obbezo.mvp.event;

public class BusEvent {
    private final int code;
    private final Object data;

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
