/*
 * Feeds BookCityFragment from three independent server loads: a page of the home page, the
 * announcement, and a page of topics. The home page and topic requests pass through the response
 * cache after the lifecycle binding. CacheResult.MapFunc then unwraps the cached result back into
 * the plain entity that the subscriber expects. These two loads report failures through
 * onErrorHandled, while the announcement uses onError.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.AnnounceEntity;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.chunyi.ui.fragment.bookcity.BookCityFragment;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class BookCityPresenter extends BasePresenter<BookCityFragment> {
    /**
     * 获取首页数据
     */
    public void loadHomePage(int page, int size) {
        Map<String, Object> params = new HashMap<>();
        // type is fixed at 0 for this screen.
        params.put("type", 0);
        // page is sent as a String while size stays an int; both end up as query-string text.
        params.put("page", String.valueOf(page));
        params.put("size", size);
        // The gender preference is sent to the server and also becomes part of the cache key, so
        // pages cached for one preference are stored under different keys from the other's.
        params.put("Gender", AppGlobals.prefs.getGenderRec());

        ApiClient.getService()
            .fetchHomePage(params)
            .compose(ApiManager.getApiTransformer())
            .compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .compose(App.responseCache.<HomePageEntity>transformFlowable("getHomePagek" + page + size
                    + AppGlobals.prefs.getGenderRec(),
                HomePageEntity.class, CacheStrategy.firstRemote()))
            .map(new CacheResult.MapFunc<HomePageEntity>())
            .subscribe(new ApiSubscriber<HomePageEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onErrorHandled(e);
                }

                @Override public void onNext(HomePageEntity entity) {
                    getView().showHomePages(entity.getData());
                }
            });
    }

    /**
     * 获取公告
     */
    public void loadAnnounce() {
        // The announcement is sent with no parameters and no cache, so it is fetched afresh on
        // every call and its errors go to onError rather than onErrorHandled.
        Map<String, Object> params = new HashMap<>();

        ApiClient.getService()
            .fetchAnnounce(params)
            .compose(ApiManager.getApiTransformer())
            .compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<AnnounceEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(AnnounceEntity entity) {
                    getView().showNotice(entity.getData());
                }
            });
    }

    /**
     * Loads four topics per page. The cache key is built exactly as in
     * TopiclistPresenter.loadTopics, so both screens read and write the same cached entries; for
     * example, page 3 uses "getTopicList34".
     */
    public void loadTopics(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", 4);

        ApiClient.getService()
            .fetchTopicList(params)
            .compose(ApiManager.getApiTransformer())
            .compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .compose(App.responseCache.<TopicListEntity>transformFlowable("getTopicList" + page + 4,
                TopicListEntity.class, CacheStrategy.firstRemote()))
            .map(new CacheResult.MapFunc<TopicListEntity>())
            .subscribe(new ApiSubscriber<TopicListEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onErrorHandled(e);
                }

                @Override public void onNext(TopicListEntity entity) {
                    getView().showTopicList(entity.getData());
                }
            });
    }
}
