/*
 * Response holder for a single banner: a payload whose type, title, id and logo are all strings.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of index/caseBanner/. */
public class CaseBannerEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String type;
        private String title;
        /**
         * id is a string here, unlike the long ids of the book entities.
         */
        private String id;
        private String logo;

        public String getType() { return type; }
        public String getTitle() { return title; }
        public String getId() { return id; }
        public String getLogo() { return logo; }
    }
}
