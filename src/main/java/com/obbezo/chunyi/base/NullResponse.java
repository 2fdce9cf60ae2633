/*
 * NetModel that carries no data: isNull returns false, and asking for the error message or the
 * request code throws NullPointerException.
 */
package com.obbezo.chunyi.base;

import com.obbezo.mvp.net.NetModel;

public class NullResponse implements NetModel {
    @Override
    public String getErrorMsg() {
        throw new NullPointerException();
    }

    @Override
    public int getRequestCode() {
        throw new NullPointerException();
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
