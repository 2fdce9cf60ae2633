/*
 * Response holder for topics: a list of entries, each with a long id, a name and a logo address.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of topiclist.html. */
public class TopicListEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * This id is a long, unlike the string ids in several other entities.
         */
        private long id;
        private String name;
        private String logo;

        public long getId() { return id; }
        public String getName() { return name; }
        public String getLogo() { return logo; }
    }
}
