/*
 * Loads a server-side text chosen by the type argument and shows it in AgreementActivity, or
 * passes a NetError to the view.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.AggrementEntity;
import com.obbezo.chunyi.ui.activity.setting.AgreementActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class AgreementPresenter extends BasePresenter<AgreementActivity> {
    public void loadAgreement(String type) {
        Map<String, Object> params = new HashMap<>();
        // type is the only query parameter, and the request goes to the sign-rule endpoint, whose
        // AggrementEntity data is handed to showContent unchanged.
        params.put("type", type);
        ApiClient.getService()
            .fetchSignRule(params)
            .compose(ApiManager.getApiTransformer())
            .compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<AggrementEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                // No loading dialog is involved here, so on success the data only needs to be
                // passed on.
                @Override public void onNext(AggrementEntity entity) {
                    getView().showContent(entity.getData());
                }
            });
    }
}
