/*
 * Drives WelfareActivity. It loads advertising details, the user's balance and pages of hot-today
 * entries, and it records an advertisement view. Two fields carry state between calls. advertising
 * holds the latest advertising data. count is first set by loadAdvertising from that data and
 * later replaced by watchAdvertising with the server's reply. After a recorded view,
 * watchAdvertising calls loadUserInfo so the saved user info and the voucher display are
 * refreshed.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.AdvertisingNewEntity;
import com.obbezo.chunyi.entity.HottodayEntity;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.chunyi.entity.WatchAdvertisingEntity;
import com.obbezo.chunyi.ui.activity.my.WelfareActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class WelfarePresenter extends BasePresenter<WelfareActivity> {
    /**
     * count stays 0 until one of the two requests below succeeds, and is read through getCount.
     */
    private int count = 0;
    /**
     * advertising starts as an empty DataBean, so getAdvertising returns an object rather than
     * null before the first load completes.
     */
    private AdvertisingNewEntity.DataBean advertising = new AdvertisingNewEntity.DataBean();

    public AdvertisingNewEntity.DataBean getAdvertising() {
        return advertising;
    }

    public void loadAdvertising() {
        Map<String, Object> params = new HashMap<>();

        ApiClient.getService().fetchAdvertisingNew(params)
            .compose(ApiManager.getApiTransformer()).compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<AdvertisingNewEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(AdvertisingNewEntity entity) {
                    // Both fields are updated before the activity is told to refresh, so it reads
                    // the new values.
                    advertising = entity.getData();
                    count = entity.getData().getNumber();
                    getView().refreshWelfareInfo();
                }
            });
    }

    public void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();

        ApiClient.getService().fetchLeftMoney(params)
            .compose(ApiManager.getApiTransformer()).compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<UserInfoEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(UserInfoEntity entity) {
                    // The balance data goes through LoginPresenter.saveUserInfo first; then only
                    // the ticket is shown as the voucher.
                    LoginPresenter.saveUserInfo(entity.getData());

                    getView().showVoucher(entity.getData().getTicket());
                }
            });
    }

    public int getCount() {
        return count;
    }

    public void loadHotToday(final int page) {
        Map<String, Object> params = new HashMap<>();

        // page is sent as an int with a fixed size of 8. The page is also handed back so the view
        // can tell which page arrived.
        params.put("page", page);
        params.put("size", 8);
        ApiClient.getService().fetchHotToday(params)
            .compose(ApiManager.getApiTransformer()).compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<HottodayEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(HottodayEntity entity) {
                    getView().updateRecommendData(page, entity.getData());
                }
            });
    }

    public void watchAdvertising(String voucher) {
        Map<String, Object> params = new HashMap<>();

        // watching is always 1, voucher is sent as given, and a loading dialog covers the request.
        params.put("watching", 1);
        params.put("voucher", voucher);
        getView().showLoadingDialog();
        ApiClient.getService().fetchWatchAdvertising(params)
            .compose(ApiManager.getApiTransformer()).compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<WatchAdvertisingEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(WatchAdvertisingEntity entity) {
                    // The order is: store the new count, hide the dialog, show the server message
                    // through showErrorToast, then reload user info to refresh the saved data and
                    // the voucher display.
                    count = entity.getData();
                    getView().hideLoadingDialog();
                    getView().showErrorToast(entity.getMsg());
                    loadUserInfo();
                }
            });
    }
}
