/*
 * Response holder for one chapter: the payload carries its ids, title, text, price and
 * purchase-related flags.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of chaptercontent.html. */
public class ChaptercontentEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        /**
         * book_id links the chapter to the id used by the book entities, and both are longs.
         */
        private long book_id;
        private String title;
        private String content;
        private int price;
        /**
         * isBuy, consume and consumetype are raw ints as sent, and their meanings are not defined
         * here.
         */
        private int isBuy;
        private int consume;
        private int consumetype;

        public long getId() { return id; }
        public long getBook_id() { return book_id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public int getPrice() { return price; }
        public int getIsBuy() { return isBuy; }
        public int getConsume() { return consume; }
        public int getConsumetype() { return consumetype; }
    }
}
