/*
 * Shows a recharge error screen. Its title, text, app icon, app name and tips come from
 * RechargeErrorEntity data, which the presenter is asked for in initViews. showRechargeError also
 * keeps the entity's app id, and the download button uses it to open the app market page; the back
 * button closes the screen.
 */
package com.obbezo.chunyi.ui.activity.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.entity.RechargeErrorEntity;
import com.obbezo.chunyi.helper.AppUpdateUtils;
import com.obbezo.chunyi.presenter.RechargeErrorPresenter;
import com.obbezo.mvp.image.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;

public class RechargeErrorActivity
        extends BaseActivity<RechargeErrorPresenter> {

    @BindView(R.id.rechargeerror_back)
    ImageView rechargeerrorBack;
    @BindView(R.id.rechargeerror_title)
    TextView rechargeerrorTitle;
    @BindView(R.id.rechargeerror_content)
    TextView rechargeerrorContent;
    @BindView(R.id.rechargeerror_applogo)
    ImageView rechargeerrorApplogo;
    @BindView(R.id.rechargeerror_appname)
    TextView rechargeerrorAppname;
    @BindView(R.id.rechargeerror_down)
    TextView rechargeerrorDown;
    @BindView(R.id.rechargeerror_tips)
    TextView rechargeerrorTips;

    /**
     * Null until showRechargeError runs, so download clicks before then are ignored.
     */
    private String appId;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rechargeerror;
    }

    /**
     * Called with the presenter's data; it replaces any earlier appId, so the last entity
     * delivered decides which market page opens.
     */
    public void showRechargeError(RechargeErrorEntity.DataBean error) {
        appId = error.getAppId();
        rechargeerrorTitle.setText(error.getTitle());
        rechargeerrorContent.setText(error.getContent());
        ImageLoader.getInstance().load(rechargeerrorApplogo, error.getAppIcon(), null);
        rechargeerrorAppname.setText(error.getAppName());
        rechargeerrorTips.setText(error.getTips());
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_black0b0b);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

        // The screen starts empty, and its texts are filled only when showRechargeError is called.
        getPresenter().loadRechargeErrors();
    }

    @Override
    public RechargeErrorPresenter createPresenter() {
        return new RechargeErrorPresenter();
    }

    @OnClick({R.id.rechargeerror_back, R.id.rechargeerror_down})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rechargeerror_back) {
            finish();
        } else if (id == R.id.rechargeerror_down) {
            // A null or empty app id, including before any data has arrived, makes the download
            // click do nothing.
            if (TextUtils.isEmpty(appId)){
                return;
            }
            AppUpdateUtils.openMarket(context,appId);
        }
    }

}
