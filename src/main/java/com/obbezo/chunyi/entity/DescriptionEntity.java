/*
 * Response holder for description data: a single payload with a Facebook id and a Facebook
 * address, both strings.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of description/main.html. */
public class DescriptionEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String facebookId;
        private String facebookUrl;

        public String getFacebookId() { return facebookId; }
        public String getFacebookUrl() { return facebookUrl; }
    }
}
