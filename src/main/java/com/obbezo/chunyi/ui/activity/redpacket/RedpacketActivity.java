/*
 * Shows a red-packet discount offer and sells it as a one-time in-app product through Google Play
 * Billing. initViews connects a BillingClient with this activity as purchase listener. Once setup
 * succeeds it asks the presenter for the offer and checks past purchases. The presenter calls
 * showRedpacket, which fills in the texts, stores the price and looks up the product details. The
 * buy button launches the billing flow with those details. onPurchasesUpdated forwards a completed
 * purchase to the presenter and logs it, or shows a message for each failure code. consumePurchase
 * consumes a purchase by token and may close the screen.
 */
package com.obbezo.chunyi.ui.activity.redpacket;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import lib.toast.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.RedBagEntity;
import com.obbezo.chunyi.helper.AppInitializer;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.presenter.RedpacketPresenter;
import com.obbezo.chunyi.service.RedpacketService;

import java.util.ArrayList;
import java.util.List;

public class RedpacketActivity extends BaseActivity<RedpacketPresenter> implements PurchasesUpdatedListener {

    @BindView(R.id.redpacket_view1)
    ImageView redpacketView1;
    @BindView(R.id.redpacket_close)
    ImageView redpacketClose;
    @BindView(R.id.redpacket_content)
    TextView redpacketContent;
    @BindView(R.id.redpacket_tip)
    TextView redpacketTip;
    @BindView(R.id.redpacket_btn)
    ImageView redpacketBtn;
    @BindView(R.id.redpacket_view2)
    LinearLayout redpacketView2;

    /**
     * Built in initViews; every query, flow and consume call in this class goes through it.
     */
    private BillingClient billingClient;

    /**
     * Null until the querySkuDetails callback delivers a product; launchPurchaseFlow reads it as
     * it stands.
     */
    private SkuDetails skuDetails;

    /**
     * The offer price set in showRedpacket, passed to both purchase and cancellation logging.
     */
    private int price;



    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket;
    }

    @Override
    protected void initViews() {
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        // Registering this activity routes every purchase result to onPurchasesUpdated.
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The offer and purchase history are requested only after a successful setup. A
                // failed setup loads nothing, and a disconnect is only logged.
                if(billingResult.getResponseCode()== 0){
                    Logger.d("google服务连接成功");
                    getPresenter().loadRedBag();
                    queryPurchases();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.d("google服务连接失败");
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Looks up one in-app product id asynchronously and keeps the first detail returned. A failed
     * or empty reply leaves skuDetails as it was.
     */
    public void querySkuDetails(String id){
        List<String> skuList = new ArrayList<>();
        skuList.add(id);
        SkuDetailsParams.Builder prams = SkuDetailsParams.newBuilder();
        prams.setSkusList(skuList);
        // "inapp" selects one-time products rather than subscriptions.
        prams.setType("inapp");
        billingClient.querySkuDetailsAsync(prams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Logger.d(skuDetailsList);
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    skuDetails = skuDetailsList.get(0);
                }
            }
        });

    }


    public void launchPurchaseFlow() {
        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
        flowParams.setSkuDetails(skuDetails);
        BillingFlowParams params = flowParams.build();
        billingClient.launchBillingFlow(context, params);
    }

    /**
     * A non-empty purchase history only acts as the trigger. What goes to the presenter is the
     * list from the synchronous queryPurchases("inapp") call.
     */
    public void queryPurchases(){

        billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                Logger.d(billingResult.getResponseCode()+billingResult.getDebugMessage());
                Logger.d(list);
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && list!=null &&list.size()!=0){
                    Logger.d(list);
                    getPresenter().submitOrders(billingClient.queryPurchases("inapp").getPurchasesList());

                }
            }
        });

    }

    /**
     * One handler serves the closed packet, the buy button and the close icon, told apart by view
     * id.
     */
    @OnClick({R.id.redpacket_view1, R.id.redpacket_btn, R.id.redpacket_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening swaps the closed packet for the offer and records the time. It also starts
            // RedpacketService and lets a touch outside close the screen.
            case R.id.redpacket_view1:
                redpacketView1.setVisibility(View.GONE);
                redpacketView2.setVisibility(View.VISIBLE);
                // remember when the red packet was opened
                AppGlobals.prefs.setOpenRedPacketTime(TimeUtils.now());
                startService(new Intent(this, RedpacketService.class));
                setFinishOnTouchOutside(true);


                break;
            case R.id.redpacket_btn:
                launchPurchaseFlow();
                break;
            case R.id.redpacket_close:
                finish();
                break;
        }
    }

    /**
     * The stored open time picks the state. -1 is treated as not yet opened: the closed packet
     * shows and a touch outside does not dismiss. Any other value shows the offer directly.
     */
    public void showRedpacket(RedBagEntity.DataBean dataBean) {
        Logger.d(AppGlobals.prefs.getOpenRedPacketTime());
        if(AppGlobals.prefs.getOpenRedPacketTime()!=-1){
            redpacketView1.setVisibility(View.GONE);
            redpacketView2.setVisibility(View.VISIBLE);
            setFinishOnTouchOutside(true);
        }else{
            redpacketView1.setVisibility(View.VISIBLE);
            redpacketView2.setVisibility(View.GONE);
            setFinishOnTouchOutside(false);
        }
        price = dataBean.getDiscounts().getPrice();
        redpacketContent.setText(dataBean.getDiscounts().getTitle());
        redpacketTip.setText(dataBean.getDiscounts().getDescribe());
        // The offer id doubles as the product id. skuDetails is filled in only after this method
        // returns, when the async reply arrives.
        querySkuDetails(dataBean.getDiscounts().getId());
    }

    @Override
    public RedpacketPresenter createPresenter() {
        return new RedpacketPresenter();
    }

    /**
     * On OK only the first purchase in the list is submitted and logged. Each listed failure code
     * shows its own string resource, and any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Logger.d(billingResult.getResponseCode()+"\n"+billingResult.getDebugMessage());
        Logger.d(purchases);
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null && purchases.size() != 0) {
                    Logger.d(purchases.get(0));
                    getPresenter().submitPurchase(purchases.get(0).getPackageName(),purchases.get(0).getSku(), purchases.get(0).getPurchaseToken(),purchases.get(0).getOrderId(),purchases.get(0).getDeveloperPayload());
                    AppInitializer.getInstance(context).logPurchase(price,purchases.get(0).getOrderId());
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED :
                // Handle an error caused by a user cancelling the purchase flow.
                ToastUtils.show(getResources().getString(2131624416));
                AppInitializer.getInstance(context).logPurchaseCancelled(price);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                ToastUtils.show(getResources().getString(2131624406));

                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                ToastUtils.show(getResources().getString(2131624407));
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                ToastUtils.show(getResources().getString(2131624410));
                break;
            case BillingClient.BillingResponseCode.ERROR:
                ToastUtils.show(getResources().getString(2131624417));
                break;
            default:
                break;
        }
    }

    /**
     * Consumes a purchase by its token. On success a non-empty message is shown as a toast and the
     * screen closes; a null or empty message keeps the screen open.
     */
    public void consumePurchase(String purchaseToken, String purchase, String message) {

        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        ConsumeParams consumeParams = builder.build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){

                    Logger.d("使用成功");
                    // TextUtils.isEmpty is true for both null and "".
                    if(!TextUtils.isEmpty(message)){
                        showErrorToast(message);
                        finish();
                    }
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }
}
