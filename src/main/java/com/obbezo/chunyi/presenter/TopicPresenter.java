package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.TopicDetEntity;
import com.obbezo.chunyi.ui.activity.topiclist.TopicActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class TopicPresenter extends BasePresenter<TopicActivity>{

    /**
     * Loads topic details, caching them under a key built from the topic id.
     */
    public void loadTopic(long topicId) {
        Map<String, Object> params=new HashMap();
        params.put("id", topicId);
        ApiClient.getService().getTopicDetail(params).a(ApiTransformers.getApiTransformer()).a(ApiTransformers.getScheduler()).a(getView().bindToLifecycle())
                .a(App.imageCache.a("getTopicDet" + topicId, TopicDetEntity.class, b.h.a.k.a_2.a())).c(new b.h.a.i.a_2.a_3()).a(new ApiSubscriber<TopicDetEntity>() {
            @Override
            protected void onFail(NetError error) {
                getView().showLoadError(error);
            }

            @Override
            public void onNext(TopicDetEntity entity) {
                getView().showTopic(entity.getData());
            }
        });
    }
}
