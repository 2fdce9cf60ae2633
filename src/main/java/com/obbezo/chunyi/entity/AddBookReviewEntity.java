/*
 * Response holder for adding a book review. Its payload carries only a server message, separate
 * from the envelope's own.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of addbookreview.html. */
public class AddBookReviewEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String msg;

        public String getMsg() { return msg; }
    }
}
