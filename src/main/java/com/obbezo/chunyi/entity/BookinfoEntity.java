/*
 * Response holder for one book's details: a single payload with names, cover, category names, the
 * ids and titles of the first and latest chapters, a read chapter id, counts, rating and
 * description.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of bookinfo.html. */
public class BookinfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private String name;
        private String penName;
        private String cover;
        /**
         * Chapter ids are longs, matching the ids in the chapter list and content entities, so
         * they can be passed on without conversion.
         */
        private long latestChapterId;
        private String latestChapterTitle;
        private long firstChapterId;
        private String firstChapterTitle;
        /**
         * updateDate is a raw long, and this class fixes no unit for it.
         */
        private long updateDate;
        /**
         * allchapter is an int count, while the ids beside it are longs.
         */
        private int allchapter;
        private String firstCate;
        private String secondCate;
        private long readChpterId;
        private long categoryId;
        /**
         * star is a float, so fractional ratings are kept.
         */
        private float star;
        private String description;
        private long allClick;

        public long getId() { return id; }
        public String getName() { return name; }
        public String getPenName() { return penName; }
        public String getCover() { return cover; }
        public long getLatestChapterId() { return latestChapterId; }
        public String getLatestChapterTitle() { return latestChapterTitle; }
        public long getFirstChapterId() { return firstChapterId; }
        public String getFirstChapterTitle() { return firstChapterTitle; }
        public long getUpdateDate() { return updateDate; }
        public int getAllchapter() { return allchapter; }
        public String getFirstCate() { return firstCate; }
        public String getSecondCate() { return secondCate; }
        public long getReadChpterId() { return readChpterId; }
        public long getCategoryId() { return categoryId; }
        public float getStar() { return star; }
        public String getDescription() { return description; }
        public long getAllClick() { return allClick; }
    }
}
