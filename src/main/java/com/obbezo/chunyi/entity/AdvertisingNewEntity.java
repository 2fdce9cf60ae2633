/*
 * Response holder for the ad list: a payload with a count, a title, text and a list of ad entries,
 * each holding an id and a ticket as strings.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of advertisingNew.html: today's ads and watch count. */
public class AdvertisingNewEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int number;
        private String title;
        private String content;
        /**
         * Nothing here defaults this list, so readers should handle null.
         */
        private List<AdListBean> adList;

        public int getNumber() { return number; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public List<AdListBean> getAdList() { return adList; }

        public static class AdListBean implements Serializable {
            private String id;
            /**
             * ticket is a string here, unlike the numeric ticket of the user entities.
             */
            private String ticket;

            public String getId() { return id; }
            public String getTicket() { return ticket; }
        }
    }
}
