/*
 * Asks the server for version information and hands the result to AboutActivity's update dialog,
 * showing a loading dialog while the request runs.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.VersionEntity;
import com.obbezo.chunyi.ui.activity.setting.AboutActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class AboutPresenter extends BasePresenter<AboutActivity> {
    public void loadVersion() {
        Map<String, Object> params = new HashMap<>();
        // The dialog appears before the request starts, and onNext hides it again before the
        // update dialog opens.
        getView().showLoadingDialog();
        // The request passes through the API transformer, the thread scheduler and the view's
        // lifecycle binding, in that order.
        ApiClient.getService()
            .fetchVersion(params)
            .compose(ApiManager.getApiTransformer())
            .compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<VersionEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(VersionEntity entity) {
                    getView().hideLoadingDialog();
                    getView().showUpdateDialog(entity.getData());
                }
            });
    }
}
