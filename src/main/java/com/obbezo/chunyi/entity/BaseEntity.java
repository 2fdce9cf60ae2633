package com.obbezo.chunyi.entity;

import com.obbezo.mvp.net.NetModel;

import java.io.Serializable;

/** Envelope of every API answer: code 1 = success, msg = the server's message. */
public class BaseEntity implements NetModel, Serializable {
    private int code;
    private String msg;

    public String getMsg() { return msg; }

    @Override
    public boolean isNull() { return code != 1; }

    @Override
    public String getErrorMsg() { return msg; }

    @Override
    public int getRequestCode() { return code; }
}
