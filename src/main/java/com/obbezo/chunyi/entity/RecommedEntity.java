/*
 * Response holder for a recommended book: one payload with id, names, cover, description, chapter
 * count, rating and a recommend value.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of index/recommend.html. */
public class RecommedEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private String penName;
        private String cover;
        private String description;
        /**
         * These fields repeat part of the book details entity with the same names and types, for
         * example allchapter as an int and star as a float.
         */
        private int allchapter;
        private float star;
        private int recommend;

        public long getId() { return id; }
        public String getName() { return name; }
        public String getPenName() { return penName; }
        public String getCover() { return cover; }
        public String getDescription() { return description; }
        public int getAllchapter() { return allchapter; }
        public float getStar() { return star; }
        public int getRecommend() { return recommend; }
    }
}
