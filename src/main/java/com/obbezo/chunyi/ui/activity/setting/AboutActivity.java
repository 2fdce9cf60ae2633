/*
 * About screen that shows "v" plus the app's version name and has rows for checking updates and
 * opening agreement pages. The update row asks AboutPresenter to loadVersion, and showUpdateDialog
 * takes the resulting version data. The agreement rows open AgreementActivity with a "type" extra,
 * which that activity switches on to pick its title and content.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.entity.VersionEntity;
import com.obbezo.chunyi.helper.AppUpdateUtils;
import com.obbezo.chunyi.presenter.AboutPresenter;
import com.obbezo.chunyi.dialog.UpdateDialog;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

public class AboutActivity extends BaseActivity<AboutPresenter> {

    @BindView(R.id.about_back)
    ImageView aboutBack;
    @BindView(R.id.about_update)
    TextView aboutUpdate;
    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.about_url)
    TextView aboutUrl;
    @BindView(R.id.about_serviceagreement)
    TextView aboutServiceagreement;
    @BindView(R.id.about_privacyagreement)
    TextView aboutPrivacyagreement;
    /**
     * Created on the first call that finds a newer version and reused afterwards, since dataBean
     * reaches the constructor only on that first call.
     */
    private UpdateDialog updateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews() {
        ImmersionBar.with(context).statusBarDarkFont(true).statusBarColor(R.color.iv_white).fitsSystemWindows(false).init();
        aboutVersion.setText("v" + AppUpdateUtils.getVersionName(context));

    }


    @OnClick({R.id.about_back, R.id.about_update, R.id.about_url, R.id.about_serviceagreement, R.id.about_privacyagreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_update:
                getPresenter().loadVersion();
                break;
            case R.id.about_url:
                break;
            case R.id.about_serviceagreement:
                // The "shiyong" and "yinsi" values have to match the cases in
                // AgreementActivity.initViews.
                ActivityRouter.with(context).to(AgreementActivity.class).putExtra("type", "shiyong").start();
                break;
            case R.id.about_privacyagreement:
                ActivityRouter.with(context).to(AgreementActivity.class).putExtra("type", "yinsi").start();
                break;
        }
    }

    public void showUpdateDialog(VersionEntity.DataBean dataBean) {
        int versionCode = AppUpdateUtils.getVersionCode(context);
        // Compares integer version codes: an installed 12 against a server 13 goes on to the
        // dialog, while 13 against 13, or against a lower server code, returns without showing
        // anything.
        if (versionCode >= dataBean.getVersionCode())
            return;
        if (updateDialog == null) updateDialog = new UpdateDialog(context, dataBean);
        // Stops the dialog from being shown again if the update row is tapped while it is still
        // open.
        if (updateDialog.isShowing()) return;
        updateDialog.show();
        // The listener is set again after each show, capturing the dataBean passed to this call.
        updateDialog.setOnUpdateListener(new UpdateDialog.DownloadListener() {
            @Override
            public void onDownload() {
                // Only a download URL that does not start with "http" is handed to openMarket.
                if (!dataBean.getDownUrl().startsWith("http")) {
                    AppUpdateUtils.openMarket(context, dataBean.getDownUrl());
                }
            }
        });
    }


    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

}
