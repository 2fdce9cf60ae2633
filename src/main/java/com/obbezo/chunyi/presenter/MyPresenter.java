/*
 * Fetches data for the profile screen over the API. One request resolves a social page link and
 * opens it; the other refreshes the stored user profile and pushes it to MyFragment. Both send an
 * empty parameter map through the same chain: response unwrapping, then scheduler switching, then
 * binding to the fragment lifecycle so results stop once the view is gone. Failures in both go to
 * the view's onError.
 */
package com.obbezo.chunyi.presenter;

import android.content.Intent;
import android.net.Uri;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.entity.DescriptionEntity;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.chunyi.ui.fragment.my.MyFragment;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;

public class MyPresenter extends BasePresenter<MyFragment> {

    /**
     * Shows a loading dialog before the request; only the success path hides it here, and the
     * failure path leaves that to onError.
     */
    public void loadFacebook() {
        HashMap<String, Object> map = new HashMap<>();
        getView().showLoadingDialog();
        ApiClient.getService().fetchDescription(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<DescriptionEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(DescriptionEntity value) {
                        getView().hideLoadingDialog();
                        try {
                            // getPackageInfo throws when the package is not installed, so the
                            // catch block acts as the "not installed" branch and opens the web
                            // link instead. Any other exception in the try, including one from
                            // startActivity, also lands there.
                            getView().getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            // The id returned by the service is formatted into the app URL
                            // resource; the catch branch uses the service's web URL with a
                            // different resource.
                            getView().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getView().getResources().getString(R.string.facebook_url), value.getData().getFacebookId()))));
                        } catch (Exception e) {
                            getView().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getView().getResources().getString(R.string.facebook_web_url), value.getData().getFacebookUrl()))));
                        }
                    }
                });
    }

    public void loadUserInfo() {
        HashMap<String, Object> map = new HashMap<>();

        ApiClient.getService().fetchUserInfo(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getView().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoEntity>() {
                    @Override
                    protected void onFail(NetError error) {
                        getView().onError(error);
                    }

                    @Override
                    public void onNext(UserInfoEntity value) {
                        // Saves the user data through LoginPresenter before the view is told to
                        // update, then passes the same object to applyUserData.
                        LoginPresenter.saveUserInfo(value.getData());
                        getView().updateUserInfo();
                        getView().applyUserData(value.getData());
                    }
                });
    }
}
