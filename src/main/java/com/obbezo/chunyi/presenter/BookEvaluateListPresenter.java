/*
 * Loads one page of reviews for a book, ten per page, through the response cache. It passes the
 * page number along with the data so BookEvaluateListActivity knows which page arrived.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.ui.activity.book.BookEvaluateListActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class BookEvaluateListPresenter extends BasePresenter<BookEvaluateListActivity> {
    public void loadReviews(long bookId, final int page) {
        Map<String, Object> params = new HashMap<>();

        // Unlike the topic and home page loads, page is sent as an int here.
        params.put("id", bookId);
        params.put("page", page);
        params.put("size", 10);
        ApiClient.getService().fetchBookReview(params)
            .compose(ApiManager.getApiTransformer()).compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .compose(App.responseCache.<BookReviewEntity>transformFlowable("getBookReview" + bookId + page + 10, BookReviewEntity.class,
                CacheStrategy.firstRemote()))
            .map(new CacheResult.MapFunc<BookReviewEntity>())
            .subscribe(new ApiSubscriber<BookReviewEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(BookReviewEntity entity) {
                    // page is captured as final so the callback can report which request this
                    // response belongs to.
                    getView().onReviewsLoaded(page, entity.getData());
                }
            });
    }
}
