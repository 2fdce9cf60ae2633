/*
 * Response holder for today's hot books: a list of entries with id, cover, name and pen name.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of hottoday.html. */
public class HottodayEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private long id;
        private String cover;
        private String name;
        /**
         * pen_name uses an underscore where the other book entities use penName.
         */
        private String pen_name;

        public long getId() { return id; }
        public String getCover() { return cover; }
        public String getName() { return name; }
        public String getPen_name() { return pen_name; }
    }
}
