/*
 * Response holder for book lists shared by the ranking and both search answers: the envelope plus
 * a list of book summaries.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of rank.html, search.html and csearch.html. */
public class BookListEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private String cover;
        private String name;
        private String description;
        private String penName;
        private String category;
        /**
         * isFinish is an int flag kept as sent, and no mapping to states is made here.
         */
        private int isFinish;
        /**
         * wordCount and allClick are longs, so counts above the int range still fit.
         */
        private long wordCount;
        private long allClick;

        public long getId() { return id; }
        public String getCover() { return cover; }
        public String getName() { return name; }
        public String getDescription() { return description; }
        public String getPenName() { return penName; }
        public String getCategory() { return category; }
        public int getIsFinish() { return isFinish; }
        public long getWordCount() { return wordCount; }
        public long getAllClick() { return allClick; }
    }
}
