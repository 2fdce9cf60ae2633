/*
 * Backs MainActivity's start-up work: checking and performing sign-in, showing a recommendation
 * popup, offering to continue the first shelved book, and checking for a new version. Sign-in is
 * chained, since loadSignin runs only from loadSignStatus when the status code is 1. The other
 * methods are independent. Each one either sends a single request with an empty parameter map
 * through the API transformer, scheduler and lifecycle binding, or reads from the local database.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.RecommedEntity;
import com.obbezo.chunyi.entity.SigninEntity;
import com.obbezo.chunyi.entity.SignstatusEntity;
import com.obbezo.chunyi.entity.VersionEntity;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.List;

public class MainPresenter extends BasePresenter<MainActivity> {

    /**
     * 加载签到状态
     */
    public void loadSignStatus() {

        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getService().fetchSignStatus(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SignstatusEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(SignstatusEntity entity) {
                        // The code is stored in preferences whatever its value, before the sign-in
                        // decision is made.
                        AppGlobals.getPrefs().setSignStatus(entity.getData().getCode());
                        // Only code 1 triggers the sign-in request; any other code stops here.
                        if (entity.getData().getCode() == 1) {
                            loadSignin();
                        }
                    }
                });
    }

    /**
     * 签到
     */
    public void loadSignin() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getService().fetchSignin(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SigninEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(SigninEntity entity) {
                        // The reward amount from the response is inserted into the
                        // tips_sign_success format string.
                        getV().showSigninTips(String.format(getV().getResources().getString(R.string.tips_sign_success), entity.getData().getMoney()));
                    }
                });
    }

    /**
     * 推荐
     */
    public void loadRecommedData() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getService().fetchRecommend(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommedEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(RecommedEntity entity) {
                        // No popup is shown when the response carries no data.
                        if (entity.getData() != null) {
                            getV().showRecommendPop(entity.getData());
                        }
                    }
                });
    }

    /**
     * 继续阅读
     */
    public void loadHistory() {
        // Only the first record returned by the shelf query is offered, and an empty shelf shows
        // nothing.
        List<HistoryBookBean> result = GreenDaoManager.getInstance().queryAllBookShelfData();
        if (result.size() > 0)
            getV().showContinueReading(result.get(0));
    }

    /**
     * 版本更新
     */
    public void checkVersion() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getService().fetchVersion(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(VersionEntity entity) {
                        // The dialog is shown on every successful response, with the data passed
                        // to the view as returned.
                        getV().showUpdateDialog(entity.getData());
                    }
                });
    }

}
