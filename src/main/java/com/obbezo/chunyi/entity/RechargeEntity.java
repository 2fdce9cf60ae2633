/*
 * Response holder for recharge records: a list of entries, each with a submit time and an int
 * amount.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of recharge.html: the recharge records. */
public class RechargeEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * submitTime is a raw long whose unit is not fixed here.
         */
        private long submitTime;
        private int money;

        public long getSubmitTime() { return submitTime; }
        public int getMoney() { return money; }
    }
}
