/*
 * Runs the recharge screen on Google Play Billing. It hosts a RechargeFragment that shows the list
 * the presenter loads, and it drives one-time purchases through one BillingClient. initViews
 * attaches the fragment and connects the client, and only a successful connection starts the list
 * load and a sync of owned purchases. A purchase goes from querySkuDetails to launchBillingFlow,
 * and its outcome arrives later in onPurchasesUpdated, which either hands the purchase to the
 * presenter or turns the failure code into a toast.
 */
package com.obbezo.chunyi.ui.activity.recharge;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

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
import com.obbezo.chunyi.entity.RechargeliszEntity;
import com.obbezo.chunyi.helper.AppInitializer;
import com.obbezo.chunyi.presenter.RechargePresenter;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.fragment.recharge.RechargeFragment;
import com.obbezo.mvp.router.ActivityRouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements PurchasesUpdatedListener {


    @BindView(R.id.recharge_fl)
    FrameLayout rechargeFl;
    private RechargeFragment rechargeFragment;
    /**
     * Built in initViews and used by every billing method below, so none of them may run before
     * initViews has executed.
     */
    private BillingClient billingClient;

    /**
     * Recharge id of the most recent querySkuDetails call; onPurchasesUpdated reads it for its
     * purchase and cancel logs, so a newer query replaces the id an earlier flow would report.
     */
    private int pendingRechargeId;

    /**
     * Read from the launching intent, defaulting to false; when true, handleRechargeError closes
     * this screen with RESULT_OK instead of offering the login prompt.
     */
    private boolean isRead = false;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {

        isRead = getIntent().getBooleanExtra("isRead",false);

        rechargeFragment = new RechargeFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.recharge_fl, rechargeFragment);
        transaction.show(rechargeFragment);
        transaction.commit();

        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        // Registering this activity routes every purchase result from launchBillingFlow to
        // onPurchasesUpdated.
        builder.setListener(this);

        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Code 0 is the library's OK code; on any other setup result neither the list load
                // nor the purchase sync runs.
                if (responseCode == 0) {
                    Logger.d("google服务连接成功");
                    getPresenter().loadRechargeList();
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logs; nothing here calls startConnection again.
                Logger.d("google服务连接失败");
            }
        });

    }

    public void loadRechargeData() {
        getPresenter().loadRechargeList();
    }

    public void showLoadFailed() {
        getPresenter().openFacebook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the in-app purchase history and, if it is non-empty, submits the client's cached
     * in-app purchases to the presenter; runs after connecting and again on code 7.
     */
    public void queryPurchases() {
        billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == 0) {
                    if (list != null && list.size() != 0){
                        // The history list only decides whether to submit; what is sent is the
                        // separate synchronous queryPurchases result, not the history records.
                        getPresenter().submitOrders(billingClient.queryPurchases("inapp").getPurchasesList());
                    }
                }
            }
        });
    }

    public void showRechargeList(RechargeliszEntity.DataBean rechargeEntity) {
        rechargeFragment.showRecharge(rechargeEntity);
    }

    /**
     * Shows the message and reloads the list, then either returns RESULT_OK when isRead is set or,
     * when getBind() is 0, offers LoginActivity in a popup; any other bind value stops after the
     * reload.
     */
    public void handleRechargeError(String errorMsg) {
        showErrorToast(errorMsg);
        getPresenter().loadRechargeList();
        if (isRead){
            setResult(RESULT_OK,new Intent());
            finish();
        }else {
            if (AppGlobals.getPrefs().getBind() == 0) {
                new XPopup.Builder(context)
                        .asConfirm(getResources().getString(R.string.tips_get_user_vip),
                                getResources().getString(R.string.bottom_vip),
                                getResources().getString(R.string.text_cancel), getResources().getString(R.string.vip_now),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ActivityRouter router = ActivityRouter.with(context);
                                        router.to(LoginActivity.class);
                                        router.start();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                }, false).show();
            }
        }
    }

    /**
     * Stores rechargeId, shows the loading dialog and requests details for the single productId of
     * the given type; the billing flow opens only on code 0 with a non-empty result, using its
     * first entry.
     */
    public void querySkuDetails(String type, String productId, int rechargeId) {
        pendingRechargeId = rechargeId;
        showLoadingDialog();
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(type);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                Logger.d(list);
                // Hidden before the result is checked, so the dialog closes on every outcome; a
                // failed or empty response then ends silently.
                hideLoadingDialog();
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    if (list != null && !list.isEmpty()) {
                        launchBillingFlow(list.get(0));
                    }
                }
            }
        });
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    public void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
        flowParams.setSkuDetails(skuDetails);
        BillingFlowParams params = flowParams.build();
        billingClient.launchBillingFlow(this, params);
    }

    /**
     * Consumes the purchase for this token so a one-time product can be bought again; only success
     * is logged and a failed consume is not reported.
     */
    public void consumePurchase(String token, String productId) {
        ConsumeParams.Builder params = ConsumeParams.newBuilder();
        params.setPurchaseToken(token);
        ConsumeParams consumeParams = params.build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                if (result.getResponseCode() == 0) {
                    Logger.d("使用成功");
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        Logger.d(responseCode + "\n" + billingResult.getDebugMessage());
        Logger.d(list);
        // billing response codes
        switch (responseCode) {
            case 0:
                //交易完成
                if (list != null && list.size() != 0) {
                    Logger.d(list.get(0));
                    AppInitializer.getInstance(context).logPurchase(pendingRechargeId, list.get(0).getOrderId());
                    getPresenter().submitPurchase(list.get(0).getPackageName(),
                            list.get(0).getSku(),
                            list.get(0).getPurchaseToken(),
                            list.get(0).getOrderId(),
                            list.get(0).getDeveloperPayload());
                }
                break;
            // Code 1 is the user cancelling; a failure toast appears and the cancel is logged
            // against pendingRechargeId.
            case 1:
                //交易取消
                showErrorToast(getResources().getString(R.string.toast_recharge_fail));
                //失败
                AppInitializer.getInstance(context).logPurchaseCancelled(pendingRechargeId);
                break;
            case 2:
                showErrorToast(getResources().getString(R.string.toast_recharge_not_support_google));
                break;
            // Codes 4, 5 and 6 take their messages from resource ids written as raw integers; code
            // 8 reuses the message of code 6.
            case 4:
                showErrorToast(getResources().getString(2131624407));
                break;
            case 5:
                showErrorToast(getResources().getString(2131624405));
                break;
            case 6:
                showErrorToast(getResources().getString(2131624417));
                break;
            // Code 7 means the item is already owned, so purchases are synced through
            // queryPurchases before the error toast appears.
            case 7:
                //同步，再使用
                queryPurchases();
                showErrorToast(getResources().getString(R.string.toast_recharge_server_error));
                break;
            case 8:
                showErrorToast(getResources().getString(2131624417));
                break;
        }
    }

}
