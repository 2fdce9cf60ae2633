/*
 * Shows the user profile page: login state, nickname, ID, two balances and a membership badge,
 * plus rows that open other screens. updateUserInfo redraws the header from values held in
 * AppGlobals prefs, while applyUserData takes a loaded UserInfoEntity.DataBean to toggle the
 * welfare row and record the recharge state. The presenter's loadUserInfo is requested on lazy
 * load and again on each pull-to-refresh, and updateUserInfo ends the refresh animation whenever
 * it runs. Clicks from the bound views all land in onViewClicked, which opens an activity, or
 * sends users who fail the login check to LoginActivity instead.
 */
package com.obbezo.chunyi.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseLazyActivity;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.presenter.MyPresenter;
import com.obbezo.chunyi.entity.UserInfoEntity;
import com.obbezo.chunyi.ui.activity.history.ReadHistoryActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.my.MessageActivity;
import com.obbezo.chunyi.ui.activity.my.WelfareActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeErrorActivity;
import com.obbezo.chunyi.ui.activity.setting.SettingActivity;
import com.obbezo.chunyi.widget.imageview.CircleImageView;
import com.obbezo.mvp.router.ActivityRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyFragment extends BaseLazyActivity<MyPresenter> {

    @BindView(R.id.my_message)
    ImageView myMessage;
    @BindView(R.id.my_head)
    CircleImageView myHead;
    @BindView(R.id.my_login)
    TextView myLogin;
    @BindView(R.id.my_head_vip)
    ImageView myHeadVip;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_id)
    TextView myId;
    @BindView(R.id.my_tip)
    TextView myTip;
    @BindView(R.id.my_ticket)
    TextView myTicket;
    @BindView(R.id.my_voucher)
    TextView myVoucher;
    @BindView(R.id.my_voucher_ll)
    LinearLayout myVoucherLl;
    @BindView(R.id.my_recharge_ll)
    LinearLayout myRechargeLl;
    @BindView(R.id.my_selfare_ll)
    LinearLayout mySelfareLl;
    @BindView(R.id.my_readhistory_ll)
    LinearLayout myReadhistoryLl;
    @BindView(R.id.my_feedback_ll)
    LinearLayout myFeedbackLl;
    @BindView(R.id.my_setting_ll)
    LinearLayout mySettingLl;
    @BindView(R.id.my_refresh)
    SmartRefreshLayout myRefresh;

    /**
     * Read only by the recharge click and written only by applyUserData, so it stays 0 and
     * recharge opens the normal screen until user data has been applied.
     */
    private int rechargeError = 0;//0-正常，其他-充值异常


    @Override
    protected void initLazyData() {
        // The base setup runs first, so whatever the base class prepares is in place before the
        // presenter request starts.
        super.initLazyData();
        getPresenter().loadUserInfo();
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void initData() {
        // Only pull-down refresh is used here, and each pull re-requests the same user info rather
        // than loading more.
        myRefresh.setEnableLoadMore(false);
        myRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadUserInfo();
            }
        });
    }

    @Override
    public void initViews() {
        updateUserInfo();
    }

    public void updateUserInfo() {
        // Stops the pull-to-refresh spinner started by the listener in initData, so the spinner
        // ends whenever the header is redrawn.
        myRefresh.finishRefresh();
        // A bind value of 1 shows the nickname and hides the login prompt and tip; any other
        // value, such as 0, shows the prompt and tip and hides the name, leaving its old text as
        // it was.
        if (AppGlobals.prefs.getBind() == 1) {
            myLogin.setVisibility(View.GONE);
            myTip.setVisibility(View.GONE);
            myName.setVisibility(View.VISIBLE);
            myName.setText(AppGlobals.getPrefs().getNickname());
        } else {
            myLogin.setVisibility(View.VISIBLE);
            myTip.setVisibility(View.VISIBLE);
            myName.setVisibility(View.GONE);
        }
        // The ID and both balances are written in either login state; myTicket shows the money
        // value and myVoucher the ticket value.
        myId.setText("ID:" + AppGlobals.getPrefs().getUserId());
        myTicket.setText(AppGlobals.prefs.getMoney() + "");
        myVoucher.setText(AppGlobals.prefs.getTicket() + "");
        // Levels 1 to 4 pick the bronze, silver, gold and diamond badges; any other level, for
        // example 0 or 5, hides the badge with INVISIBLE, which unlike GONE keeps its space so the
        // header layout does not shift.
        switch (AppGlobals.prefs.getVip()) {
            case 1:
                myHeadVip.setVisibility(View.VISIBLE);
                myHeadVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_member_bronze));
                break;
            case 2:
                myHeadVip.setVisibility(View.VISIBLE);
                myHeadVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_member_silver));
                break;
            case 3:
                myHeadVip.setVisibility(View.VISIBLE);
                myHeadVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_member_gold));
                break;
            case 4:
                myHeadVip.setVisibility(View.VISIBLE);
                myHeadVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_member_diamond));
                break;
            default:
                myHeadVip.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick({R.id.my_message, R.id.my_head, R.id.my_login, R.id.my_name, R.id.my_voucher_ll, R.id.my_recharge_ll, R.id.my_readhistory_ll, R.id.my_selfare_ll, R.id.my_feedback_ll, R.id.my_setting_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_message: {
                // Messages need a signed-in user: a failed check shows the not-login toast, opens
                // LoginActivity and returns so MessageActivity is not also started.
                if (!isLoggedIn()) {//判断是否已经登录
                    showErrorToast(getResources().getString(R.string.not_login));//提示错误信息
                    //跳转到登录页
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(LoginActivity.class);
                    router.start();
                    return;
                }
                ActivityRouter router = ActivityRouter.with(context);
                router.to(MessageActivity.class);
                router.start();
                break;
            }

            case R.id.my_login: {
                ActivityRouter router = ActivityRouter.with(context);
                router.to(LoginActivity.class);
                router.start();
                break;
            }

            case R.id.my_recharge_ll: {
                // Same login gate as messages; the early return keeps a signed-out user from
                // reaching either recharge screen.
                if (!isLoggedIn()) {//判断是否已经登录
                    showErrorToast(getResources().getString(R.string.not_login));//提示错误信息
                    //跳转到登录页
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(LoginActivity.class);
                    router.start();
                    return;
                }
                // rechargeError comes from the last applyUserData call: 0 opens RechargeActivity,
                // while any other value, e.g. 1, opens RechargeErrorActivity.
                if (rechargeError == 0) {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(RechargeActivity.class);
                    router.start();
                } else {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(RechargeErrorActivity.class);
                    router.start();
                }
                break;
            }

            // Read history, welfare and settings open without a login check.
            case R.id.my_readhistory_ll: {
                ActivityRouter router = ActivityRouter.with(context);
                router.to(ReadHistoryActivity.class);
                router.start();
                break;
            }

            case R.id.my_selfare_ll: {
                ActivityRouter router = ActivityRouter.with(context);
                router.to(WelfareActivity.class);
                router.start();
                break;
            }

            case R.id.my_feedback_ll:
                // Feedback opens no screen here; the work is handed to the presenter's
                // loadFacebook.
                getPresenter().loadFacebook();
                break;

            case R.id.my_setting_ll: {
                ActivityRouter router = ActivityRouter.with(context);
                router.to(SettingActivity.class);
                router.start();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Applies fields from a loaded user record; dataBean must be non-null since both getters are
     * called on it directly.
     */
    public void applyUserData(UserInfoEntity.DataBean dataBean) {
        // An adverList of 0 hides the welfare row; any other value, such as 1, shows it again, so
        // a later load can undo an earlier hide.
        if (dataBean.getAdverList() == 0) {
            mySelfareLl.setVisibility(View.GONE);
        } else {
            mySelfareLl.setVisibility(View.VISIBLE);
        }
        // Stored for the next recharge tap rather than acted on now.
        rechargeError = dataBean.getRechargeError();
    }
}
