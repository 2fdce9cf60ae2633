package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.ui.activity.search.SearchlistActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.util.TextCodec;

import java.util.HashMap;
import java.util.Map;

public class SearchlistPresenter extends BasePresenter<SearchlistActivity> {
    /**
     * The page is sent as a string while size and gender go as integers; gender 0 is fixed.
     */
    public void searchBooks(String keyword, int page) {
        // Captured so that onNext passes back the page that was requested.
        final int current=page;
        Map<String, Object> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("size", 10);
        params.put("gender", 0);
        // The keyword is encoded with TextCodec before sending and stays raw in the cache key.
        params.put("keyword", TextCodec.encode(keyword));
        ApiClient.getService()
                .searchBooks(params)
                .a(ApiTransformers.getApiTransformer())
                .a(ApiTransformers.getScheduler())
                .a(getView().bindToLifecycle())
                .a(App.imageCache.a("getSearch" + keyword + page + AppGlobals.prefs.getUserTag() + 10, BookListEntity.class, b.h.a.k.a_2.a()))
                .c(new b.h.a.i.a_2.a_3())
                .a(new ApiSubscriber<BookListEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().showLoadError(error);
                    }

                    @Override
                    public void onNext(BookListEntity entity) {
                        // The page number is handed back so the view can tell a first page from an
                        // appended one.
                        getView().showBooks(current, entity.getData());

                    }
                });
    }
}
