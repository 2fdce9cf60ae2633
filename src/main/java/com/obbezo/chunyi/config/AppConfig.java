/*
 * Holds the app's external storage root path and the push event type codes.
 */
package com.obbezo.chunyi.config;

import com.obbezo.chunyi.App;

public class AppConfig {

    /**
     * Evaluated once, when AppConfig is first loaded, so App.getContext() must already be set; a
     * null files dir gives the path "null/ruomengnovel".
     */
    public static final String storageDir = App.getContext()
            .getExternalFilesDir(null)
            + "/ruomengnovel";


    public static class PushType {//红包提醒：10001

        public static int redpacketType = 10001;
    }

}
