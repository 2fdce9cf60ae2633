/*
 * Response holder for a red bag offer: an isshow int and a discounts object with an id, a price, a
 * title and a description.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of index/redBag.html. */
public class RedBagEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int isshow;
        /**
         * Nothing here defaults discounts, so it is null unless the response fills it.
         */
        private DiscountsBean discounts;

        public int getIsshow() { return isshow; }
        public DiscountsBean getDiscounts() { return discounts; }

        public static class DiscountsBean implements Serializable {
            private String id;
            private int price;
            private String title;
            private String describe;

            public String getId() { return id; }
            public int getPrice() { return price; }
            public String getTitle() { return title; }
            public String getDescribe() { return describe; }
        }
    }
}
