/*
 * Fetches recharge error entries for RechargeErrorActivity with an empty parameter map and passes
 * the returned data unchanged to showRechargeError. The request goes through the shared response
 * transformer, scheduler and lifecycle binding, so results stop arriving once the activity is
 * gone. Failures go to onError.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.RechargeErrorEntity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeErrorActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;

public class RechargeErrorPresenter extends BasePresenter<RechargeErrorActivity> {

    public void loadRechargeErrors() {
        HashMap<String, Object> map= new HashMap<>();
        ApiClient.getService().fetchRechargeError(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<RechargeErrorEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(RechargeErrorEntity value) {
                        getView().showRechargeError(value.getData());
                    }
                });
    }
}
