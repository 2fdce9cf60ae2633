/*
 * Response holder for sign-in status. The payload's own code is separate from the envelope's code
 * that isNull reads.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of signstatus.html: code 1 = not signed today. */
public class SignstatusEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int code;

        public int getCode() { return code; }
    }
}
