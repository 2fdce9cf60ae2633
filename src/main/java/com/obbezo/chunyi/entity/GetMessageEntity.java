/*
 * Response holder for messages: a list of entries, each with a title, text and a submit time.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;
import java.util.List;

/** Answer of getmessage.html. */
public class GetMessageEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String title;
        private String content;
        /**
         * submit_time is a raw long, and this class fixes no unit for it.
         */
        private long submit_time;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public long getSubmit_time() { return submit_time; }
    }
}
