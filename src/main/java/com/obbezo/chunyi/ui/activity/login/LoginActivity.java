/*
 * Signs the user in with FirebaseUI and hands the resulting account to the presenter. initViews
 * opens the sign-in screen at once, offering email, Google and Facebook providers in a custom
 * picker layout. onActivityResult handles request code 9001. On success, the current FirebaseAuth
 * user's uid, display name and email go to LoginPresenter.login, and the presenter reports back
 * through onLoginSuccess. Any other result shows a failure toast and closes the activity.
 */
package com.obbezo.chunyi.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.LoginPresenter;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.chunyi.helper.AppInitializer;
import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter> {


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.ff_1d1e20).fitsSystemWindows(false).init();
        startSignIn();
    }


    public void startSignIn() {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build(),
                new AuthUI.IdpConfig.GoogleBuilder().build(),
                new AuthUI.IdpConfig.FacebookBuilder().build());
        // The picker uses layout activity_login_auth, and each of the three providers in the list
        // is tied to a button id in that layout.
        AuthMethodPickerLayout authMethodPickerLayout = new AuthMethodPickerLayout
                .Builder(R.layout.activity_login_auth)
                .setGoogleButtonId(R.id.login_google)
                .setEmailButtonId(R.id.login_mail)
                .setFacebookButtonId(R.id.login_facebook)
                .build();
        // Smart Lock is disabled for both credential saving and hints. The default theme set here
        // is replaced by the setTheme call below, so Theme_FirebaseAuth is the theme that applies.
        AuthUI.SignInIntentBuilder signInIntentBuilder = AuthUI.getInstance().createSignInIntentBuilder()
                .setTheme(AuthUI.getDefaultTheme())
                .setLogo(R.drawable.splash)
                .setAvailableProviders(providers)
                .setIsSmartLockEnabled(false, false);
        signInIntentBuilder.setTheme(R.style.Theme_FirebaseAuth);
        signInIntentBuilder.setAuthMethodPickerLayout(authMethodPickerLayout);
        // onActivityResult checks for 9001, so the value here and the value there must stay equal.
        startActivityForResult(signInIntentBuilder.build(), 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(requestCode + "---" + resultCode + "---" + data);
        // Results for any other request code are ignored here once the base class has seen them.
        if (requestCode == 9001) {
            IdpResponse.fromResultIntent(data);
            // Any result code other than RESULT_OK, including the user backing out, is treated as
            // a failed sign-in.
            if (resultCode == Activity.RESULT_OK) {
                // Successfully signed in
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                handleSignInUser(user);
            } else {
                showErrorToast(getResources().getString(R.string.LoginActivity_Sign_In_Fail));
                finish();
            }
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private void handleSignInUser(FirebaseUser firebaseUser) {
        // A null user is skipped silently, which leaves the activity open with no toast.
        if (firebaseUser != null) {
            getPresenter().login(firebaseUser.getUid(), firebaseUser.getDisplayName(), firebaseUser.getEmail());
        }
    }

    public void onLoginSuccess(UserInfoEntity.DataBean data) {
        // An isNew value of 1 is logged as a completed registration, and any other value is logged
        // as a login. Both paths show the sign-in message and close the activity.
        if (data.getIsNew() == 1) {
            AppInitializer.getInstance(activity).logCompleteRegistration("register");
        } else {
            AppInitializer.getInstance(activity).logLogin();
        }
        showErrorToast(getResources().getString(R.string.LoginActivity_Sign_In));
        finish();
    }

}
