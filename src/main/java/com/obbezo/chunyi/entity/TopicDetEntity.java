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

        public static class ItemBean implements Serializable {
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
