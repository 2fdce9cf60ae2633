/*
 * Response holder for the recharge screen: a banner image address and a list of product entries,
 * each holding a one-time recharge part, a subscription part, or both.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of rechargelist.html: the recharge products. */
public class RechargeliszEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String image;
        private List<RechargeListBean> rechargeList;

        public String getImage() { return image; }
        public List<RechargeListBean> getRechargeList() { return rechargeList; }

        public static class RechargeListBean implements Serializable {
            /**
             * RechargeFragment buys recharge as an in-app item when it is non-null and otherwise
             * uses subscribe, so each entry needs at least one of the two.
             */
            private RechargeBean recharge;
            private SubscribeBean subscribe;

            public RechargeBean getRecharge() { return recharge; }
            public SubscribeBean getSubscribe() { return subscribe; }

            public static class RechargeBean implements Serializable {
                private String id;
                private String name;
                private String explain;
                /**
                 * price is an int and is passed on with the id when the in-app purchase query
                 * starts, then logged.
                 */
                private int price;
                private int is_vip;
                private int type;

                public String getId() { return id; }
                public String getName() { return name; }
                public String getExplain() { return explain; }
                public int getPrice() { return price; }
                public int getIs_vip() { return is_vip; }
                public int getType() { return type; }
            }

            public static class SubscribeBean implements Serializable {
                private String id;
                /**
                 * presentPrice is the price RechargeFragment passes and logs for subscriptions.
                 */
                private int presentPrice;

                public String getId() { return id; }
                public int getPresentPrice() { return presentPrice; }
            }
        }
    }
}
