/*
 * Registers a user with an empty parameter map and stores the returned account fields in
 * AppGlobals.prefs. It then opens MainActivity and closes the welcome screen. If the request
 * fails, only onError runs, so no navigation happens.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.AdduserEntity;
import com.obbezo.chunyi.ui.activity.MainActivity;
import com.obbezo.chunyi.ui.activity.WelcomActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiManager;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;

import java.util.HashMap;
import java.util.Map;

public class WelcomePresenter extends BasePresenter<WelcomActivity> {
    public void registerUser() {
        Map<String, Object> params = new HashMap<>();

        ApiClient.getService()
            .addUser(params)
            .compose(ApiManager.getApiTransformer())
            .compose(ApiManager.getScheduler())
            .compose(getView().bindToLifecycle())
            .subscribe(new ApiSubscriber<AdduserEntity>() {
                @Override protected void onFail(NetError e) {
                    getView().onError(e);
                }

                @Override public void onNext(AdduserEntity entity) {
                    // The data is saved before MainActivity starts, so the new screen can read the
                    // stored account.
                    saveUserData(entity.getData());

                    ActivityRouter router = ActivityRouter.with(getView());
                    router.to(MainActivity.class);
                    router.start();

                    // Finishing removes the welcome activity from the back stack once navigation
                    // has begun.
                    getView().finish();
                }
            });
    }

    /**
     * This method is static, so it needs no presenter instance. It copies the user name, money,
     * user id, ticket and bind flag into prefs and does nothing else.
     */
    public static void saveUserData(AdduserEntity.DataBean dataBean) {
        AppGlobals.prefs.setNickname(dataBean.getUserName());
        AppGlobals.prefs.setMoney(dataBean.getMoney());
        AppGlobals.prefs.setUserId(dataBean.getUserId());
        AppGlobals.prefs.setTicket(dataBean.getTicket());
        AppGlobals.prefs.setBind(dataBean.getIsbind());
    }
}
