/*
 * Response holder for latest-chapter lookups: one entry per book id, with the id, name and date of
 * its last updated chapter.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of Index/searchLastChapterid. */
public class LastChapteridEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private long last_update_chapter_id;
        private String last_update_chapter_name;
        /**
         * The date is a raw long, and this class fixes no unit for it.
         */
        private long last_update_chapter_date;

        public long getId() { return id; }
        public long getLast_update_chapter_id() { return last_update_chapter_id; }
        public String getLast_update_chapter_name() { return last_update_chapter_name; }
        public long getLast_update_chapter_date() { return last_update_chapter_date; }
    }
}
