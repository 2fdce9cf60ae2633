/*
 * Response holder for recharge-error content: a single payload of six strings, namely an app id,
 * title, text, icon, app name and tips.
 */
package com.obbezo.chunyi.entity;

import java.io.Serializable;

/** Answer of description/rechargeError.html. */
public class RechargeErrorEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * appId is a string, and nothing here checks it for being empty.
         */
        private String appId;
        private String title;
        private String content;
        private String appIcon;
        private String appName;
        private String tips;

        public String getAppId() { return appId; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getAppIcon() { return appIcon; }
        public String getAppName() { return appName; }
        public String getTips() { return tips; }
    }
}
