/*
 * Handles the red packet screen's server calls: loading the red packet offer, verifying a purchase
 * made from it and re-checking a batch of earlier purchases. Requests use the same transformer and
 * lifecycle chain as the other presenters, and failures are forwarded to the view's onError.
 * Purchases are consumed through the view only after a successful server reply. A verified single
 * purchase also broadcasts a red packet event on the event bus.
 */
package com.obbezo.chunyi.presenter;

import com.google.gson.Gson;

import com.android.billingclient.api.Purchase;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppConfig;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.CheckOrderListEntity;
import com.obbezo.chunyi.entity.Oauth2callbackEntity;
import com.obbezo.chunyi.entity.PurchaseBean;
import com.obbezo.chunyi.entity.RedBagEntity;
import com.obbezo.chunyi.ui.activity.redpacket.RedpacketActivity;
import com.obbezo.mvp.event.BusEvent;
import com.obbezo.mvp.event.EventDispatcher;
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

public class RedpacketPresenter extends BasePresenter<RedpacketActivity>{
    /**
     * Unlike the recharge flow, the server's message travels with the token and extra into
     * consumePurchase instead of going to a separate view call.
     */
    public void submitPurchase(String packageName, String productId, String purchaseToken, String orderId, String extra) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("packageName", packageName);
        reqParams.put("productId", productId);
        reqParams.put("purchaseToken", purchaseToken);
        reqParams.put("orderId", orderId);
        getView().showLoadingDialog();
        ApiClient.getService().oauth2Callback(reqParams)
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
                        getView().consumePurchase(purchaseToken, extra, entity.getMsg());
                        // Posts a bus event of the red packet push type, carrying the value 0,
                        // after consumption is requested, so subscribers to that type are
                        // notified.
                        EventDispatcher.post(new BusEvent(AppConfig.PushType.redpacketType, Long.valueOf(0L)));
                    }
                });
    }

    /**
     * Asks for the red packet offer, sending the value of getOpenRedPacketNum from prefs as
     * number.
     */
    public void loadRedBag() {
        Map<String, Object> params=new HashMap<>();
        params.put("number", AppGlobals.prefs.getOpenRedPacketNum());
        getView().showLoadingDialog();
        ApiClient.getService().fetchRedBag(params).compose(ApiTransformers.getApiTransformer()).compose(ApiTransformers.getScheduler()).compose(getView().bindToLifecycle()).subscribe(new ApiSubscriber<RedBagEntity>() {
            @Override
            protected void onFail(NetError error) {
                getView().onError(error);
            }

            @Override
            public void onNext(RedBagEntity redBagEntity) {
                getView().hideLoadingDialog();
                // If the reply's data has no discounts, the screen closes instead of showing the
                // offer. Otherwise the whole data object goes to showRedpacket.
                if(redBagEntity.getData().getDiscounts()!=null){
                    getView().showRedpacket(redBagEntity.getData());
                } else {
                    getView().finish();
                }
            }
        });
    }
    /**
     * Works the same way as the recharge screen's batch check. Each purchase's JSON fields are
     * packed into a JSON string under orderList, and on success every purchase is consumed.
     */
    public void submitOrders(List<Purchase> purchases) {
        List<PurchaseBean> orderList=new ArrayList<>();
        for (Purchase purchase: purchases) {
            JSONObject data=null;
            try {
                // optString returns an empty string for absent keys, so a purchase missing a field
                // is still sent with that field empty.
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
        Map<String, Object>  params = new HashMap<>();
        params.put("orderList",new Gson().toJson(orderList));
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
                        for (Purchase purchase : purchases) {
                            // The third argument is an empty string here, as no message is taken
                            // from the batch reply.
                            getView().consumePurchase(purchase.getPurchaseToken(), purchase.getDeveloperPayload(),"");
                        }
                    }
                });
    }
}
