/*
 * Response holder for a book's chapter list: each entry has an id, a name, a price and two flags.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of chapterlist.html. */
public class ChapterlistEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private int price;
        private int isBuy;
        /**
         * isVip is a string while isBuy beside it is an int, so the two flags are compared
         * differently.
         */
        private String isVip;

        public long getId() { return id; }
        public String getName() { return name; }
        public int getPrice() { return price; }
        public int getIsBuy() { return isBuy; }
        public String getIsVip() { return isVip; }
    }
}
