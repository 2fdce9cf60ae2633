/*
 * Response holder for the guest account: the BaseEntity envelope plus one payload with the user's
 * name, id and balances.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of adduser.html: the guest account. */
public class AdduserEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String userName;
        private long money;
        private String userId;
        private long ticket;
        /**
         * isbind is kept as the raw number sent, and this class gives it no meaning.
         */
        private int isbind;

        public String getUserName() { return userName; }
        public long getMoney() { return money; }
        public String getUserId() { return userId; }
        public long getTicket() { return ticket; }
        public int getIsbind() { return isbind; }
    }
}
