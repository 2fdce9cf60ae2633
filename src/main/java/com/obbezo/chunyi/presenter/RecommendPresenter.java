/*
 * Loads one page of a recommended book list of the given type for BookRecommendActivity, 12 books
 * per page, filtered by the gender preference stored in the app settings.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.ui.activity.recommend.BookRecommendActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter extends BasePresenter<BookRecommendActivity> {

    public void loadRecommend(final int page, int type) {

        // type and size are sent as integers and page as a string. The gender value is read from
        // preferences on each call, so a changed preference applies to the next page loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("size", 12);
        params.put("Gender", AppGlobals.getPrefs().getGenderRec());

        ApiClient.getService().fetchHomePage(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HomePageEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onErrorHandled(exception);
                    }

                    @Override
                    public void onNext(HomePageEntity entity) {
                        // The captured page goes back with the list so the view knows which page
                        // it received.
                        getV().showBookList(page, entity.getData());
                    }
                });
    }
}
