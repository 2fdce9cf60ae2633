/*
 * Response holder for a book's reviews: a list of entries with the reviewer's avatar address,
 * nickname, time and text.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of bookreview.html. */
public class BookReviewEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String headimgurl;
        private String nickname;
        /**
         * time stays a string, unlike the long timestamps of other entities, so no parsing happens
         * here.
         */
        private String time;
        private String content;

        public String getHeadimgurl() { return headimgurl; }
        public String getNickname() { return nickname; }
        public String getTime() { return time; }
        public String getContent() { return content; }
    }
}
