package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.chunyi.ui.activity.topiclist.TopiclistActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of topics for the topic list screen, four topics per page.
 */
public class TopiclistPresenter extends BasePresenter<TopiclistActivity> {
    public void loadTopics(final int page) {
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as a string while the size is sent as an int. The cache key
        // below is built from the same two values.
        params.put("page", String.valueOf(page));
        params.put("size", 4);

        // Responses are cached under "getTopicList" plus the page and the size, so page 2 is
        // stored as "getTopicList24". The page is passed back to the view so it can tell a first
        // page from an appended one.
        ApiClient.getService()
            .fetchTopicList(params)
            .a(ApiManager.getApiTransformer())
            .a(ApiManager.getScheduler())
            .a(getView().bindToLifecycle())
            .a(App.imageCache.<TopicListEntity>a("getTopicList" + page + 4,
                TopicListEntity.class, b.h.a.k.a_2.a()))
            .c(new b.h.a.i.a_2.a_3<TopicListEntity>())
            .a(new ApiSubscriber<TopicListEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onErrorHandled(e);
                }

                @Override public void onNext(TopicListEntity entity) {
                    getView().showTopics(page, entity.getData());
                }
            });
    }
}
