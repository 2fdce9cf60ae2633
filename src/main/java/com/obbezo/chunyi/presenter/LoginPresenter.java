/*
 * Signs the user in with an account id, display name and email, stores the returned profile in the
 * app preferences, then tells LoginActivity the login succeeded.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * 登录
     *
     * @param uid
     * @param displayName
     * @param email
     */

    public void login(String uid, String displayName, String email) {
        // The keys are sent exactly as written, including their mixed case.
        Map<String, Object> params = new HashMap<>();
        params.put("Uid", uid);
        params.put("DisplayName", displayName);
        params.put("email", email);
        // The loading dialog is hidden in onNext once the user data arrives.
        getV().showLoadingDialog();
        ApiClient.getService().login(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        getV().hideLoadingDialog();
                        // The profile is stored before onLoginSuccess runs, so the activity can
                        // read it from preferences.
                        saveUserInfo(entity.getData());
                        getV().onLoginSuccess(entity.getData());
                    }
                });
    }

    /** 保存用户信息 */
    public static void saveUserInfo(UserInfoEntity.DataBean data) {
        // Static so the profile can be stored from outside this presenter; each field overwrites
        // the stored value.
        AppGlobals.getPrefs().setNickname(data.getNickname());
        // The long cast drops any fraction, e.g. 12.9 becomes 12, and the ticket count below is
        // cast the same way.
        AppGlobals.getPrefs().setMoney((long) data.getMoney());
        AppGlobals.getPrefs().setUserId(data.getId());
        AppGlobals.getPrefs().setTicket((long) data.getTicket());
        AppGlobals.getPrefs().setBind(data.getIsbind());
        AppGlobals.getPrefs().setVip(data.getIs_vip());
        AppGlobals.getPrefs().setOvertime(data.getOvertime());
    }

}
