/*
 * Base class for presenter-backed activities. init saves the window decor view and then calls
 * initViews before initData, and one lazily created LoadingDialog is shared by the show and hide
 * helpers. It also runs a floating red-packet window. Bus events carrying the red-packet code show
 * and update the window, or end the countdown; onStart restarts RedpacketService while a
 * ten-minute countdown stored in prefs is still running; onStop detaches the window from this
 * activity.
 */
package com.obbezo.chunyi.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obbezo.chunyi.config.AppConfig;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.service.RedpacketService;
import com.obbezo.chunyi.ui.activity.redpacket.RedpacketActivity;
import com.obbezo.chunyi.helper.AppUpdateUtils;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.dialog.LoadingDialog;
import com.obbezo.chunyi.widget.floating.OnRedPacketClickListener;
import com.obbezo.chunyi.widget.floating.RedPacketWindow;
import com.obbezo.mvp.event.BusEvent;
import com.obbezo.mvp.mvp.Presenter;
import com.obbezo.mvp.mvp.XActivity;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.orhanobut.logger.Logger;

import lib.toast.core.ToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends Presenter> extends XActivity<P> {

    @Override
    public boolean useEventBus() {
        // Returning true opts this activity into the event bus that onPushReceiveEvent depends on.
        return true;
    }

    /**
     * The loading dialog is hidden even when msg is null or empty; in that case no toast is shown.
     */
    public void showErrorToast(String msg) {
        hideLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.show(msg);
        }
    }

    /**
     * Created on first use by showLoadingMessage or showLoadingDialog and reused afterwards, so
     * both helpers drive one dialog.
     */
    private LoadingDialog loadingDialog;

    public void showLoadingMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        loadingDialog.setMessage(message);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLoggedIn() {
        // A user counts as logged in when the stored user id is non-empty; the pref defaults to
        // "".
        return !TextUtils.isEmpty(AppGlobals.getPrefs().getUserId());
    }

    /**
     * The dialog is hidden here and again inside showErrorToast; the error's message is what gets
     * toasted.
     */
    public void onError(NetError error) {
        hideLoadingDialog();
        //自定义处理
        showErrorToast(error.getMessage());
        if (error != null) {
            error.getType();
        }
    }

    public void onErrorHandled(NetError error) {

    }

    protected abstract void initViews();

    protected abstract void initData();


    public View decorView;

    public void showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The decor view is captured before initViews so that subclasses can use it while building
        // their views.
        decorView = getWindow().getDecorView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceiveEvent(BusEvent event) {
        // Only code 10001 is handled; the data must be a Long. A positive value updates and shows
        // the window, zero ends the countdown, and a negative value does nothing.
        if (event.getCode() == AppConfig.PushType.redpacketType) {
            long time = (Long) event.getData();
            if (time > 0) {

                // The shared window is attached to this activity before it is shown; onStop
                // detaches it.
                RedPacketWindow.getInstance().attach(this);

                RedPacketWindow redPacketWindow = RedPacketWindow.getInstance();
                redPacketWindow.show();
                /**
                 * 点击回调
                 */
                redPacketWindow.setOnClickListener(new OnRedPacketClickListener() {

                    @Override
                    public void onClick() {
                        ActivityRouter router = ActivityRouter.with(context);
                        router.to(RedpacketActivity.class);
                        router.start();
                    }
                });
                redPacketWindow.setTime(TimeUtils.formatDuration(time));

            } else if (time == 0) {
                //结束红包
                RedPacketWindow.getInstance().dismiss();
                // Ending stops the service and writes -1, the "no countdown" marker that onStart
                // checks, then raises the open count by one, for example from 1 to 2.
                stopService(new Intent(context, RedpacketService.class));
                AppGlobals.getPrefs().setOpenRedPacketTime(-1);
                AppGlobals.getPrefs().setOpenRedPacketNum(AppGlobals.getPrefs().getOpenRedPacketNum() + 1);
                RedPacketWindow.getInstance().dismiss();

                Logger.d("结束了");
            }
        }
    }

    /**
     * 红包计时（十分钟）未结束且服务未运行时，重新启动服务
     */
    @Override
    protected void onStart() {
        super.onStart();

        long nowTime = TimeUtils.now();
        long oldTime = AppGlobals.getPrefs().getOpenRedPacketTime();
        // With a start time 240,000 ms ago, 600,000 - 240,000 leaves 360,000 ms, so the service is
        // restarted if it is not already running.
        long millisLeft = 600000L - (nowTime - oldTime);


        // No restart happens when the service is already running, no countdown was ever started
        // (-1), or the ten minutes have passed; in these cases a window that is still showing is
        // dismissed.
        if (AppUpdateUtils.isServiceRunning(RedpacketService.class.getName(), context) || AppGlobals.getPrefs().getOpenRedPacketTime() == -1 ||
                millisLeft <= 0) {

            //已经开启
            if (RedPacketWindow.getInstance().isShowing()) {
                RedPacketWindow.getInstance().dismiss();
            }
        } else {
            startService(new Intent(context, RedpacketService.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        RedPacketWindow.getInstance().detach(this);
    }
}
