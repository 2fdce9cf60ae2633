/*
 * Lazily creates one shared Retrofit ApiService, using double-checked locking on a volatile field,
 * with the base URL taken from the system property chunyi.api.url or a built-in default.
 */
package com.obbezo.chunyi.api;

import com.obbezo.mvp.net.ApiManager;

public class ApiClient {
    private static volatile ApiService service;

    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service == null) {
                    service = ApiManager.getInstance().getRetrofit(System.getProperty("chunyi.api.url", "https://admin.example/api/"), true).create(ApiService.class);
                }
            }
        }

        return service;
    }
}
