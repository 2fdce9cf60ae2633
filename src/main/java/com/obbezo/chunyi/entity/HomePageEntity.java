/*
 * Response holder for the home page: a list of sections, each with a title, a numeric type and its
 * own list of book summaries.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of index/homePage.html: the sections. */
public class HomePageEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String title;
        /**
         * type is an int kept as sent, and nothing here maps it to a layout.
         */
        private int type;
        private List<BooklistBean> booklist;

        public String getTitle() { return title; }
        public int getType() { return type; }
        public List<BooklistBean> getBooklist() { return booklist; }

        /**
         * BooklistBean is public and non-final, and the topic detail entity extends it for its
         * items, so changes to these fields also change that entity.
         */
        public static class BooklistBean implements Serializable {
            private long id;
            private String cover;
            private String name;
            private String description;
            private String penName;
            private String category;
            private int isFinish;
            private long wordCount;

            public long getId() { return id; }
            public String getCover() { return cover; }
            public String getName() { return name; }
            public String getDescription() { return description; }
            public String getPenName() { return penName; }
            public String getCategory() { return category; }
            public int getIsFinish() { return isFinish; }
            public long getWordCount() { return wordCount; }
        }
    }
}
