/*
 * Loads one topic's details by id and passes the data to the topic view. It prefers a fresh server
 * reply and falls back to a cached copy.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.TopicDetEntity;
import com.obbezo.chunyi.ui.activity.topiclist.TopicActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class TopicPresenter extends BasePresenter<TopicActivity>{

    /**
     * The cache key is getTopicDet followed by the id, so each topic is cached separately; for
     * example, topic 42 uses getTopicDet42. MapFunc unwraps the cache result before the view sees
     * it.
     */
    public void loadTopic(long topicId) {
        Map<String, Object> params=new HashMap<>();
        params.put("id", topicId);
        ApiClient.getService().fetchTopicDetail(params).compose(ApiTransformers.getApiTransformer()).compose(ApiTransformers.getScheduler()).compose(getView().bindToLifecycle())
                .compose(App.responseCache.<TopicDetEntity>transformFlowable("getTopicDet" + topicId, TopicDetEntity.class, CacheStrategy.firstRemote())).map(new CacheResult.MapFunc<TopicDetEntity>()).subscribe(new ApiSubscriber<TopicDetEntity>() {
            @Override
            protected void onFail(NetError error) {
                // Failures go to onErrorHandled rather than onError.
                getView().onErrorHandled(error);
            }

            @Override
            public void onNext(TopicDetEntity entity) {
                getView().showTopic(entity.getData());
            }
        });
    }
}
