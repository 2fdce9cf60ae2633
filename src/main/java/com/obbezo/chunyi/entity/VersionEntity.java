/*
 * Response holder for the app version: one payload with an int version code, a version name, notes
 * and a download address, which UpdateDialog shows and opens.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of getversion. */
public class VersionEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private int versionCode;
        private String versionName;
        private String content;
        private String downUrl;

        public int getVersionCode() { return versionCode; }
        public String getVersionName() { return versionName; }
        public String getContent() { return content; }
        /**
         * UpdateDialog opens this address only when it begins with http.
         */
        public String getDownUrl() { return downUrl; }
    }
}
