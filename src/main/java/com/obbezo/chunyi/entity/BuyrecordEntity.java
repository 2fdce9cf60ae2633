/*
 * Response holder for purchase records: a list of entries, each with an id, a submit time, two
 * names, a type and an amount.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of buyrecord.html. */
public class BuyrecordEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private long submitTime;
        private String name;
        private String cname;
        /**
         * type and money are kept as sent, and this class does not decode the type value.
         */
        private int type;
        private int money;

        public long getId() { return id; }
        public long getSubmitTime() { return submitTime; }
        public String getName() { return name; }
        public String getCname() { return cname; }
        public int getType() { return type; }
        public int getMoney() { return money; }
    }
}
