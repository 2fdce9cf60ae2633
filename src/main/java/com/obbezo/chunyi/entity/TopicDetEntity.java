package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of topicdet.html. */
public class TopicDetEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String logo;
        private String name;
        private List<ItemBean> item;

        public String getLogo() { return logo; }
        public String getName() { return name; }
        public List<ItemBean> getItem() { return item; }

        /** A topic's book has the fields of a home page section's book. */
        public static class ItemBean extends HomePageEntity.DataBean.BooklistBean {
        }
    }
}
