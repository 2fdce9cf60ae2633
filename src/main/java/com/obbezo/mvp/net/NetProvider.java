package com.obbezo.mvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The app's network settings, registered through NetApi and read when ApiManager builds a client.
 */
public interface NetProvider {
    CookieJar configCookie();

    RequestHandler configHandler();

    void configClient(OkHttpClient.Builder builder);

    long connectTimeoutMillis();

    Interceptor[] configInterceptors();

    long readTimeoutMillis();

    /**
     * Returns true when the error is dealt with here, so ApiSubscriber does not call onFail.
     */
    boolean handleError(NetError error);
}
