/*
 * Replaces the current user with a newly created one from the server and refreshes the settings
 * view.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.AdduserEntity;
import com.obbezo.chunyi.ui.activity.setting.SettingActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter<SettingActivity> {

    /**
     * Signs up a new guest after logout, stores it through WelcomePresenter and then refreshes the
     * settings view.
     */
    public void loadUserData() {
        // addUser is called with no parameters, so the map is sent empty.
        HashMap<String, Object> params=new HashMap<>();
        getView().showLoadingDialog();
        ApiClient.getService().addUser(params).compose(ApiTransformers.getApiTransformer()).compose(ApiTransformers.getScheduler()).compose(getView().bindToLifecycle()).subscribe(new ApiSubscriber<AdduserEntity>() {
            @Override
            protected void onFail(NetError error) {
                getView().onError(error);
            }

            @Override
            public void onNext(AdduserEntity adduserEntity) {
                // The user is saved through the static WelcomePresenter.saveUserData before
                // refreshUserInfo runs, so the refresh happens only after the save. A failure
                // skips both steps and goes to onError.
                getView().hideLoadingDialog();
                WelcomePresenter.saveUserData(adduserEntity.getData());
                getView().refreshUserInfo();
            }
        });
    }
}
