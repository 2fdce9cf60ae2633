/*
 * Loads recharge records one page at a time, thirty per request, for RechargeListFragment. The
 * page number is captured by the subscriber and handed back with the data to showRecords, so the
 * fragment can tell which page a result fills. Failures go to onErrorHandled, and the request is
 * bound to the fragment lifecycle.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.RechargeEntity;
import com.obbezo.chunyi.ui.fragment.recharge.RechargeListFragment;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class RechargeListPresenter extends BasePresenter<RechargeListFragment> {
    public void loadRechargeList(final int page){
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("size",30);
        ApiClient.getService().fetchRecharge(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<RechargeEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onErrorHandled(error);
                    }

                    @Override
                    public void onNext(RechargeEntity value) {
                        getView().showRecords(page,value.getData());
                    }
                });

    }
}
