/*
 * Sets up process-wide services for the app. A static block registers default header and footer
 * creators for every SmartRefreshLayout when the class loads. onCreate then publishes the
 * singleton and fills AppGlobals first, because the network interceptor registered next reads the
 * user id and version from it. After that it sets up toasts, the logger, a size-capped file
 * response cache, the startup initializer, Facebook and Firebase. The video proxy cache is built
 * lazily on the first getProxyCache call and kept on the instance, and the static accessors return
 * null until onCreate has run.
 */
package com.obbezo.chunyi;

import android.app.Application;
import android.content.Context;

import com.obbezo.chunyi.config.AppConfig;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.helper.AppUpdateUtils;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.widget.refresh.LoadFootView;
import com.obbezo.chunyi.widget.refresh.LoadHeadView;
import com.obbezo.mvp.net.NetApi;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.net.NetProvider;
import com.obbezo.mvp.net.RequestHandler;
import com.obbezo.mvp.style.ToastStyle;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import lib.cache.core.FileCache;
import lib.cache.core.naming.DefaultNameGenerator;
import lib.toast.core.ToastHelper;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import support.init.StartupInitializer;

import java.io.File;
import java.io.IOException;

public class App extends Application {
    /**
     * Assigned only in onCreate, so getInstance and getContext return null for code that runs
     * earlier in the process.
     */
    private static App instance;
    private HttpProxyCacheServer proxyCache;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Only getProxyCache calls this; the cap is 1024*1024*1024 = 1,073,741,824 bytes (1 GiB)
     * spread over at most 30 cached files.
     */
    private HttpProxyCacheServer createProxyCache() {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
        builder.maxCacheSize(1024L * 1024 * 1024);
        builder.maxCacheFilesCount(30);
        return builder.build();
    }

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // This static block runs once when App is first loaded, ahead of onCreate, so the
            // creators are registered before any refresh layout asks for a default header or
            // footer.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置全局主题颜色
                layout.setPrimaryColorsId(R.color.color_page_bg, android.R.color.white);
                return new LoadHeadView(context);
            }
        });
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Every default footer is a new LoadFootView; no layout colours are set here,
                // unlike the header creator.
                return new LoadFootView(context);
            }
        });
    }

    /**
     * Built in onCreate and null before it; each cached file is capped at 2 MiB and the whole
     * cache at 3 MiB.
     */
    public static FileCache responseCache;

    /**
     * Assigned in onCreate with analytics collection switched off straight away.
     */
    public static FirebaseAnalytics analytics;

    public void initLogger() {
        PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();

        PrettyFormatStrategy formatStrategy = builder
                // 是否显示线程信息
                .showThreadInfo(true)
                // 要显示的方法行数
                .methodCount(1)
                // 方法调用偏移量
                .methodOffset(0)
                // 全局日志标签
                .tag("app_tag")
                .build();
        // The adapter's isLoggable returns false for every priority and tag, so Logger output sent
        // through it, such as Logger.d in BaseActivity, is never printed.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {

            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set first: AppConfig.storageDir, read further down, calls
        // App.getContext() when AppConfig is loaded.
        instance = this;
        // This must come before the provider registration, because the interceptor reads prefs,
        // versionName and versionCode from AppGlobals on every request.
        AppGlobals.init(this);

        //MVP框架初始化
        NetApi.registerProvider(new NetProvider() {
            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public void configClient(OkHttpClient.Builder builder) {
                //设置全局拦截器
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The same timestamp string goes into both the timestamp header and
                        // AppUpdateUtils.sign, so the sign header always matches the timestamp
                        // sent with it.
                        long timestamp = TimeUtils.now();
                        String postTime = timestamp + "";
                        //获取一个Request
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();
                        // When no user is logged in, getUserId returns "" and an empty userId
                        // header is sent; the method and body of the original request are copied
                        // over unchanged.
                        requestBuilder.addHeader("userId", AppGlobals.getPrefs().getUserId())
                                .addHeader("version", AppGlobals.getVersionName())
                                .addHeader("versionCode", String.valueOf(AppGlobals.getVersionCode()))
                                .addHeader("timestamp", postTime)
                                .addHeader("sign", AppUpdateUtils.sign(postTime))
                                .addHeader("appName", "com.obbezo.chunyi")
                                .method(request.method(), request.body());
                        return chain.proceed(requestBuilder.build());
                    }
                });
            }

            @Override
            public long connectTimeoutMillis() {
                // A connection gets 10,000 ms to open, while reading a response is allowed 60,000
                // ms.
                return 10 * 1000L;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public long readTimeoutMillis() {
                return 60 * 1000L;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });
        ToastHelper.init(this);
        ToastHelper.setStyle(new ToastStyle());

        initLogger();

        // One retry, files under storageDir/cache/, at most 2*1024*1024 = 2,097,152 bytes per file
        // and 3*1024*1024 = 3,145,728 bytes in total.
        FileCache.Builder cacheBuilder = new FileCache.Builder();
        cacheBuilder.maxRetryCount(1);
        cacheBuilder.cacheDirectory(new File(AppConfig.storageDir + "/cache/"));
        cacheBuilder.nameGenerator(new DefaultNameGenerator());
        cacheBuilder.maxFileSize(2 * 1024 * 1024);
        cacheBuilder.maxCacheSize(3L * 1024 * 1024);
        responseCache = cacheBuilder.build();

        StartupInitializer.init(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setAnalyticsCollectionEnabled(false);
    }

    /**
     * Casts the application context to App, so the context must belong to this application; the
     * first call builds the cache and stores it, and later calls return that same object.
     */
    public static HttpProxyCacheServer getProxyCache(Context context) {
        App app = (App) context.getApplicationContext();
        HttpProxyCacheServer proxyCache = app.proxyCache;
        return proxyCache == null ? (app.proxyCache = app.createProxyCache()) : proxyCache;
    }
}
