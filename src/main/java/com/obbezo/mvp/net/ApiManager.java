/*
 * Builds Retrofit instances whose OkHttp client takes its timeouts, cookie jar and interceptors
 * from the NetProvider registered in NetApi. It also exposes the two stream transformers used for
 * API calls. Every getRetrofit call builds a new client and a new Retrofit.
 */
package com.obbezo.mvp.net;

import java.util.concurrent.TimeUnit;

import io.reactivex.FlowableTransformer;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * Builds a Retrofit with Gson over an OkHttp client set up by the registered NetProvider.
     */
    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        // NetApi.registerProvider must run first, because a null provider makes the timeout calls
        // below throw NullPointerException.
        NetProvider provider = NetApi.provider;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(provider.connectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(provider.readTimeoutMillis(), TimeUnit.MILLISECONDS);
        if (provider.configCookie() != null) {
            client.cookieJar(provider.configCookie());
        }
        // configInterceptors must return an array, which may be empty. Interceptors are added in
        // the array's order.
        for (Interceptor interceptor : provider.configInterceptors()) {
            client.addInterceptor(interceptor);
        }
        // Called after the settings above, so the provider can change or add to any of them.
        provider.configClient(client);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client.build())
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            // Without this adapter, the service cannot declare Flowable return types.
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

    public static <T extends NetModel> FlowableTransformer<T, T> getApiTransformer() {
        return ApiTransformers.getApiTransformer();
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return ApiTransformers.getScheduler();
    }
}
