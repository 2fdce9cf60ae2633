package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.ui.activity.book.BookEvaluateListActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of reviews for a book, ten reviews per page.
 */
public class BookEvaluateListPresenter extends BasePresenter<BookEvaluateListActivity> {
    public void loadReviews(long bookId, final int page) {
        Map<String, Object> params = new HashMap<>();

        params.put("id", bookId);
        params.put("page", page);
        params.put("size", 10);
        ApiClient.getService().fetchBookReview(params)
            .a(ApiManager.getApiTransformer()).a(ApiManager.getScheduler())
            .a(getView().bindToLifecycle())
            .a(App.imageCache.<BookReviewEntity>a("getBookReview" + page + 10, BookReviewEntity.class,
                b.h.a.k.a_2.a()))
            .c(new b.h.a.i.a_2.a_3<BookReviewEntity>())
            .a(new ApiSubscriber<BookReviewEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(BookReviewEntity entity) {
                    getView().showReviews(page, entity.getData());
                }
            });
    }
}
