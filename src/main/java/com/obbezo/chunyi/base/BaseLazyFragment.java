/*
 * Fragment counterpart of BaseLazyActivity. Unlike the activities, init calls initData before
 * initViews. lazyLoad runs whenever the fragment is shown again through onHiddenChanged(false),
 * and only if isLazyLoad returns true, so it does not run at first creation; by default nothing
 * runs.
 */
package com.obbezo.chunyi.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.dialog.LoadingDialog;
import com.obbezo.mvp.mvp.Presenter;
import com.obbezo.mvp.mvp.XFragment;
import com.obbezo.mvp.net.NetError;

import lib.toast.core.ToastHelper;

public abstract class BaseLazyFragment<P extends Presenter> extends XFragment<P> {

    public abstract void initViews();

    public abstract void initData();

    public void lazyLoad() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The result is discarded; the call only ensures the database manager exists before
        // initData.
        GreenDaoManager.getInstance();
        initData();
        initViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fires on every hidden-to-visible switch, so toggling the fragment repeatedly
        // reloads each time.
        if (!hidden && isLazyLoad()) {
            lazyLoad();
        }
    }

    private LoadingDialog loadingDialog;

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showErrorToast(String msg) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.show(msg);
        }
    }

    /**
     * The loading dialog is dismissed via showErrorToast, and the toast is skipped for an empty
     * message.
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
