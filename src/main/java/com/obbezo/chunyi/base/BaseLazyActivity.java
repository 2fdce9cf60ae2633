/*
 * Base class for lazy-loading activities. init calls GreenDaoManager.getInstance() and then runs
 * initViews before initData. onStartLazy calls lazyLoad only when a subclass overrides isLazyLoad
 * to return true; by default isLazyLoad is false and lazyLoad does nothing. The loading dialog,
 * login check and error toast helpers behave as in BaseActivity.
 */
package com.obbezo.chunyi.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.dialog.LoadingDialog;
import com.obbezo.mvp.mvp.LazyPresenter;
import com.obbezo.mvp.mvp.XLazyActivity;
import com.obbezo.mvp.net.NetError;

import lib.toast.core.ToastHelper;

public abstract class BaseLazyActivity<P extends LazyPresenter> extends XLazyActivity<P> {

    public abstract void initViews();

    public abstract void initData();

    public void lazyLoad() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The returned manager is discarded; the call only makes sure the singleton exists before
        // views and data are set up.
        GreenDaoManager.getInstance();
        initViews();
        initData();
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        // Both hooks must be overridden for anything to load here.
        if (isLazyLoad()) {
            lazyLoad();
        }
    }

    private LoadingDialog loadingDialog;

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLoggedIn() {
        // An empty stored user id, which is the default, means logged out.
        return !TextUtils.isEmpty(AppGlobals.getPrefs().getUserId());
    }

    public void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public void showErrorToast(String msg) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.show(msg);
        }
    }

    /**
     * The dialog is hidden through showErrorToast before the error message is toasted.
     */
    public void onError(NetError error) {
        //自定义处理
        showErrorToast(error.getMessage());
        if (error != null) {
            error.getType();
        }
    }

    public void onErrorHandled(NetError error) {

    }
}
