/*
 * Settings screen that routes taps to recharge history, auto-buy, about, login and cache clearing.
 * Views are bound by annotation, and onViewClicked picks an action from the tapped view's id. The
 * login label reads "logout" or "login" from AppGlobals.prefs.getBind(), and onStart refreshes it
 * each time the screen comes back. Clearing the cache empties App.responseCache and deletes all
 * chapter rows through GreenDaoManager. Signing out goes through Firebase AuthUI, and the
 * presenter then reloads user data.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.presenter.SettingPresenter;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeListActivity;
import com.obbezo.chunyi.ui.popwindow.TipsPop;
import com.obbezo.mvp.router.ActivityRouter;
import com.firebase.ui.auth.AuthUI;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import java.io.IOException;

public class SettingActivity extends BaseActivity<SettingPresenter> {

  @BindView(R.id.setting_back)
  ImageView settingBack;
  @BindView(R.id.setttingRechargerecordLl)
  RelativeLayout setttingRechargerecordLl;
  @BindView(R.id.setttingSubscriptionLl)
  RelativeLayout setttingSubscriptionLl;
  @BindView(R.id.setttingCleanTv)
  TextView setttingCleanTv;
  @BindView(R.id.setttingCleanLl)
  LinearLayout setttingCleanLl;
  @BindView(R.id.setttingAboutLl)
  RelativeLayout setttingAboutLl;
  @BindView(R.id.setting_login)
  TextView settingLogin;

  @Override
  protected void initViews() {
    // Dark status-bar icons on the primary colour, with content not inset below the status bar.
    ImmersionBar immersionBar = ImmersionBar.with(activity);
    immersionBar.statusBarDarkFont(true);
    immersionBar.statusBarColor(R.color.colorPrimary);
    immersionBar.fitsSystemWindows(false);
    immersionBar.init();
  }

  @Override
  protected void initData() {
  }

  /**
   * Does the same cleanup as the clean dialog's confirm path, then also resets the login label.
   */
  public void clearCache() {
    try {
      // An IOException from the image cache is only logged, with no success toast, and the
      // chapter data below is still deleted.
      App.responseCache.clear();
      showErrorToast(getResources().getString(R.string.setting_activity_cache_clean));
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Runs whether or not the cache clear above succeeded.
    GreenDaoManager.getInstance().deleteChapterAllData();
    // A bind value of 1 shows "logout"; any other value, including 0, shows "login".
    if (AppGlobals.prefs.getBind() == 1) {
      settingLogin.setText(getResources().getString(R.string.logout));
    } else {
      settingLogin.setText(getResources().getString(R.string.login));
    }
  }

  @Override
  protected void onStart() {
    // Refreshing here updates the label after a return from LoginActivity or after a sign-out
    // elsewhere.
    super.onStart();
    refreshUserInfo();
  }

  public void refreshUserInfo() {
    if (AppGlobals.prefs.getBind() == 1) {
      settingLogin.setText(getResources().getString(R.string.logout));
    } else {
      settingLogin.setText(getResources().getString(R.string.login));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_right_setting;
  }

  @Override
  public SettingPresenter createPresenter() {
    return new SettingPresenter();
  }

  @OnClick({R.id.setting_back, R.id.setttingRechargerecordLl, R.id.setttingSubscriptionLl
      , R.id.setttingCleanLl, R.id.setttingAboutLl, R.id.setting_login})
  public void onViewClicked(View view) {
    // The ids are the same six that the @OnClick annotation lists; any other id falls through with
    // no action.
    switch (view.getId()) {
      case R.id.setting_back: {

        finish();
        break;
      }
      case R.id.setttingRechargerecordLl: {
        // A logged-out user gets a toast and is sent to the login screen instead of the recharge
        // list.
        if (isLoggedIn()) {
          ActivityRouter router = ActivityRouter.with(activity);
          router.to(RechargeListActivity.class);
          router.start();
        }else {
          showErrorToast(getResources().getString(R.string.login_to_see));
          ActivityRouter router = ActivityRouter.with(activity);
          router.to(LoginActivity.class);
          router.start();
        }
        break;
      }
      case R.id.setttingSubscriptionLl: {
        ActivityRouter router = ActivityRouter.with(activity);
        router.to(AutoBuyActivity.class);
        router.start();
        break;
      }
      case R.id.setttingCleanLl: {
        // tipsPop is captured by the listener below, so both buttons dismiss the same dialog.
        TipsPop tipsPop = new TipsPop(activity);
        tipsPop.setTitle(getResources().getString(R.string.clean_tips));
        tipsPop.setCancelText(getResources().getString(R.string.dialog_cancel));
        tipsPop.setConfirmText(getResources().getString(R.string.dialog_confirm));
        tipsPop.setListener(new TipsPop.TipsListener() {
          @Override
          public void onConfirm() {
            // The dialog closes before the cleanup runs; unlike clearCache, this path uses the
            // clean_success text and leaves the login label alone.
            tipsPop.dismiss();
            try {
              App.responseCache.clear();
              showErrorToast(getResources().getString(R.string.clean_success));
            } catch (IOException e) {
              e.printStackTrace();
            }
            GreenDaoManager.getInstance().deleteChapterAllData();
          }

          @Override
          public void onCancel() {
            tipsPop.dismiss();
          }
        });

        // asCustom attaches these settings to tipsPop, so back presses and outside touches do not
        // close it; only the cancel or confirm button does.
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.asCustom(tipsPop);
        tipsPop.show();


        break;
      }
      case R.id.setttingAboutLl: {
        ActivityRouter router = ActivityRouter.with(activity);
        router.to(AboutActivity.class);
        router.start();
        break;
      }
      case R.id.setting_login: {
        // addOnCompleteListener fires on success and on failure, so loadUserData runs after every
        // sign-out attempt.
        if (AppGlobals.prefs.getBind() == 1) {
          AuthUI.getInstance()
              .signOut(SettingActivity.this)
              .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                  getPresenter().loadUserData();
                }
              });

        } else {
          ActivityRouter router = ActivityRouter.with(activity);
          router.to(LoginActivity.class);
          router.start();
        }
        break;
      }
    }
  }
}
