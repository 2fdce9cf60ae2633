/*
 * Shows an agreement page chosen by the "type" extra. initViews sets the title from the type,
 * shows the loading state and asks AgreementPresenter to load that type. The presenter answers
 * with showContent, passing HTML, or with onErrorHandled, which switches to the error state whose
 * retry button repeats the same load.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.AgreementPresenter;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.gyf.immersionbar.ImmersionBar;

public class AgreementActivity extends BaseActivity<AgreementPresenter> {

    @BindView(R.id.agreement_back)
    ImageView agreementBack;
    @BindView(R.id.agreement_title)
    TextView agreementTitle;
    @BindView(R.id.agreement_content)
    WebView agreementContent;
    @BindView(R.id.agreement_stateview)
    StateView agreementStateview;
    /**
     * Read once in initViews and reused by the retry listener, so a retry loads the same page.
     */
    private String agreementType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {
        agreementStateview.setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                agreementStateview.showLoading();
                getPresenter().loadAgreement(agreementType);
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(context).statusBarDarkFont(true).statusBarColor(R.color.iv_white).fitsSystemWindows(false).init();
        agreementType = getIntent().getStringExtra("type");
        // A type that matches none of the cases leaves the title unchanged but still goes on to
        // load.
        switch (agreementType) {
            case "yinsi":
                agreementTitle.setText(getResources().getString(R.string.pravacy_agreement));
                break;
            case "shiyong":
                agreementTitle.setText(getResources().getString(R.string.service_agreement));
                break;
            case "qiandao":
                agreementTitle.setText(getResources().getString(R.string.signin_agreement));


                break;
        }
        agreementStateview.showLoading();
        getPresenter().loadAgreement(agreementType);
    }

    @OnClick(R.id.agreement_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void onErrorHandled(NetError res) {
        super.onErrorHandled(res);

        onError(res);

        // Showing the error view makes the retry listener set in initData reachable.
        agreementStateview.showError();

    }

    public void showContent(String html) {
        //不调用第三方浏览器即可处理
        agreementContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The charset is given inside the MIME type and the encoding argument is null, so the data
        // is not treated as base64.
        agreementContent.loadData(html, "text/html; charset=UTF-8", null);//这种写法可以正确解码
        // The content view is shown only after loadData is called, and the spinner stays up until
        // then.
        agreementStateview.showContent();
    }
}
