/*
 * Loads one page of four topics for TopiclistActivity through the response cache with the
 * firstRemote strategy, and forwards the page number along with the data.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.chunyi.ui.activity.topiclist.TopiclistActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class TopiclistPresenter extends BasePresenter<TopiclistActivity> {
    public void loadTopics(final int page) {
        Map<String, Object> params = new HashMap<>();
        // page goes out as a String and size is fixed at 4. The cache key below also hard-codes 4,
        // so changing the size here alone would store differently sized pages under the same key.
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
                    getView().showTopicList(page, entity.getData());
                }
            });
    }
}
