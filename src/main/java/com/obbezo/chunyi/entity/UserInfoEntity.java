/*
 * Response holder shared by three user answers: one payload with the account id, nickname,
 * balances, status flags and an overtime value.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of userinfo_new.html, leftmoney.html and login.html. */
public class UserInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String id;
        private String nickname;
        /**
         * money is a double here, while the guest account entity holds money as a long, so the two
         * types differ.
         */
        private double money;
        private int ticket;
        private int isbind;
        private int is_vip;
        /**
         * overtime is a raw long, and this class fixes no unit for it.
         */
        private long overtime;
        private int isNew;
        private int adverList;
        private int rechargeError;

        public String getId() { return id; }
        public String getNickname() { return nickname; }
        public double getMoney() { return money; }
        public int getTicket() { return ticket; }
        public int getIsbind() { return isbind; }
        public int getIs_vip() { return is_vip; }
        public long getOvertime() { return overtime; }
        public int getIsNew() { return isNew; }
        public int getAdverList() { return adverList; }
        public int getRechargeError() { return rechargeError; }
    }
}
