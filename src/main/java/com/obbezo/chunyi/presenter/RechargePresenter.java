/*
 * Drives the recharge screen's server calls: loading recharge options, verifying one billing
 * purchase, re-checking a batch of earlier purchases and fetching the ids behind openFacebook.
 * Each request builds a parameter map and sends it through ApiClient. The result passes through
 * the shared API and scheduler transformers and the view's lifecycle binding, then calls back into
 * RechargeActivity, with failures passed to onError. Purchases are consumed through the view only
 * after a successful server reply.
 */
package com.obbezo.chunyi.presenter;

import com.google.gson.Gson;

import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.CheckOrderListEntity;
import com.obbezo.chunyi.entity.DescriptionEntity;
import com.obbezo.chunyi.entity.Oauth2callbackEntity;
import com.obbezo.chunyi.entity.PurchaseBean;
import com.obbezo.chunyi.entity.RechargeliszEntity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter extends BasePresenter<RechargeActivity> {
    /**
     * Sends the purchase's four identifiers for verification while a verifying message is shown.
     * extra is not sent, but once the server replies it goes back to consumePurchase with the
     * token.
     */
    public void submitPurchase(String packageName, String productId, String purchaseToken, String orderId, String extra){
        Map<String, Object> resParams = new HashMap<>();
        resParams.put("packageName", packageName);
        resParams.put("productId", productId);
        resParams.put("purchaseToken", purchaseToken);
        resParams.put("orderId", orderId);
        getView().showLoadingMessage(getView().getResources().getString(R.string.recharge_verifying));
        // The lifecycle binding comes last in the chain, after the API transformer and the
        // scheduler.
        ApiClient.getService().oauth2Callback(resParams)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<Oauth2callbackEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(Oauth2callbackEntity entity) {
                        getView().consumePurchase(purchaseToken,extra);
                        // After consumption is requested, the reply's msg text is passed to
                        // handleRechargeError.
                        getView().handleRechargeError(entity.getMsg());
                    }
                });
    }
    /**
     * Fetches the description record with no parameters and opens a link built from it. When the
     * package checked below is installed, the link is an app link built from its facebookId;
     * otherwise it is a web link built from its facebookUrl.
     */
    public void openFacebook() {
        HashMap<String, Object> params = new HashMap<>();
        getView().showLoadingDialog();
        ApiClient.getService().fetchDescription(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<DescriptionEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(DescriptionEntity entity) {
                        getView().hideLoadingDialog();
                        //检测Facebook是否存在
                        try {
                            // getPackageInfo throws when the package is absent, which sends
                            // control to the catch block. Any other exception in the try block
                            // takes the same web-link path.
                            getView().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            String url= String.format(getView().getResources().getString(R.string.fb_open_url),entity.getData().getFacebookId());
                            getView().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        } catch (Exception e) {
                            String webUrl= String.format(getView().getResources().getString(R.string.fb_open_withweburl),entity.getData().getFacebookUrl());
                            getView().startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(webUrl)));
                        }
                    }
                });
    }

    /**
     * Loads the recharge options with no parameters and no loading dialog, and hands the response
     * data straight to showRechargeList.
     */
    public void loadRechargeList() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getService().fetchRechargeList(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<RechargeliszEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(RechargeliszEntity entity) {
                        getView().showRechargeList(entity.getData());
                    }
                });
    }

    /**
     * Sends a batch of billing purchases to the server for checking, then consumes every one of
     * them through the view.
     */
    public void submitOrders(List<Purchase> purchases) {
        List<PurchaseBean> orderList=new ArrayList<>();
        for (Purchase purchase : purchases) {
            JSONObject data=null;
            try {
                // Fields are read from each purchase's original JSON. optString gives an empty
                // string for an absent key.
                data = new JSONObject(purchase.getOriginalJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PurchaseBean purchaseBean=new PurchaseBean();
            purchaseBean.setPackageName(data.optString("packageName"));
            purchaseBean.setProductId(data.optString("productId"));
            purchaseBean.setPurchaseToken(data.optString("purchaseToken"));
            purchaseBean.setOrderId(data.optString("orderId"));
            orderList.add(purchaseBean);
        }
        Map<String, Object> params = new HashMap<>();
        // The whole list goes as one JSON string value; for example, two purchases become a JSON
        // array of two objects.
        params.put("orderList", new Gson().toJson(orderList));
        ApiClient.getService().fetchCheckOrderList(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<CheckOrderListEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(CheckOrderListEntity entity) {
                        // The reply's content is not inspected. Any successful response consumes
                        // every purchase in the original list, using its token and developer
                        // payload.
                        for (Purchase purchase : purchases) {
                            getView().consumePurchase(purchase.getPurchaseToken(), purchase.getDeveloperPayload());
                        }
                    }
                });
    }
}
