/*
 * Fetches one page of the user's purchase records, 30 per page, and hands it to
 * BuyrecordListFragment with the page number it asked for. Failures go to the fragment's
 * onErrorHandled.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.BuyrecordEntity;
import com.obbezo.chunyi.ui.fragment.recharge.BuyrecordListFragment;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class BuyRecordPresenter extends BasePresenter<BuyrecordListFragment> {


    /**
     * 购买记录
     * @param page
     */
    public void loadBuyRecords(final int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 30);

        ApiClient.getService().fetchBuyRecord(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BuyrecordEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onErrorHandled(exception);
                    }

                    @Override
                    public void onNext(BuyrecordEntity entity) {
                        // The page value captured when the request was made is passed back with
                        // the records, so the fragment knows which page they belong to.
                        getV().showRecords(page, entity.getData());
                    }
                });
    }
}
