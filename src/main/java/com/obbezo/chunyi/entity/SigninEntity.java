/*
 * Response holder for a sign-in, whose payload holds only the int money amount granted.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of signin.html: the reward. */
public class SigninEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int money;

        public int getMoney() { return money; }
    }
}
