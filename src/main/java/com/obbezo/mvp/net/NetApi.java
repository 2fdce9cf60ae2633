/*
 * Holds the one app-wide NetProvider that ApiManager and ApiSubscriber read.
 */
package com.obbezo.mvp.net;

public class NetApi {
    static NetProvider provider;

    public static void registerProvider(NetProvider provider) {
        NetApi.provider = provider;
    }
}
