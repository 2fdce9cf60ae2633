/*
 * Submits a star rating and review text for a book as a form-encoded POST. On success it shows the
 * server's message; on failure it shows the NetError.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.AddBookReviewEntity;
import com.obbezo.chunyi.ui.activity.book.BookEvaluateActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class BookEvaluatePresenter extends BasePresenter<BookEvaluateActivity> {
    public void submitReview(long bookId, int star, String content) {
        Map<String, Object> params = new HashMap<>();

        // These three keys become form fields in the request body rather than query parameters,
        // because addBookReview takes a FieldMap.
        params.put("id", bookId);
        params.put("star", star);
        params.put("content", content);
        ApiClient.getService().addBookReview(params)
            .compose(ApiManager.getApiTransformer()).compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<AddBookReviewEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(AddBookReviewEntity entity) {
                    // The success message is read from the response's data object, not from a
                    // top-level field.
                    getView().onSubmitSuccess(entity.getData().getMsg());
                }
            });
    }
}
