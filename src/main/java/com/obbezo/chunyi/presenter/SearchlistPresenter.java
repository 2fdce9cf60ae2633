/*
 * Runs a paged book search that prefers the server result and falls back to a cached copy per
 * query. It hands each page back to the search list view together with its page number.
 */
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
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class SearchlistPresenter extends BasePresenter<SearchlistActivity> {
    /**
     * Sends page as a string, a fixed page size of 10 and gender 0, with the keyword encoded
     * through TextCodec.
     */
    public void searchBooks(String keyword, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("size", 10);
        params.put("gender", 0);
        params.put("keyword", TextCodec.encode(keyword));
        // The cache key joins the raw keyword, the page, the stored gender preference and the
        // size; for example, keyword cat, page 2 and gender 1 give getSearchcat2110. MapFunc then
        // unwraps the cache wrapper to the entity.
        ApiClient.getService()
                .searchBooks(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .compose(App.responseCache.<BookListEntity>transformFlowable("getSearch" + keyword + page + AppGlobals.prefs.getGenderRec() + 10, BookListEntity.class, CacheStrategy.firstRemote()))
                .map(new CacheResult.MapFunc<BookListEntity>())
                .subscribe(new ApiSubscriber<BookListEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onErrorHandled(error);
                    }

                    @Override
                    public void onNext(BookListEntity entity) {
                        getView().onBooksLoaded(page, entity.getData());

                    }
                });
    }
}
