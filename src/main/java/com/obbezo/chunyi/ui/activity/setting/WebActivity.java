/*
 * Shows a web page inside the activity, with its title and address taken from the intent extras
 * "title" and "url". initViews reads these, sets the header text and calls loadUrl, which builds
 * an AgentWeb inside the webWeb container. The activity passes pause, resume and destroy on to
 * agentWeb's lifecycle and offers key events to agentWeb before its own handling. agentWeb is set
 * only in loadUrl, so those overrides depend on initViews having run first.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;

public class WebActivity extends BaseActivity {


  @BindView(R.id.web_back)
  ImageView webBack;
  @BindView(R.id.web_title)
  TextView webTitle;
  @BindView(R.id.web_web)
  LinearLayout webWeb;

  /**
   * Copies of the intent extras; each is null if the caller left that extra out.
   */
  private String title;
  private String url;
  private AgentWeb agentWeb;

  @SuppressLint("ResourceAsColor")
  public void loadUrl(String url) {
    // The web view fills the container, with AgentWeb's default progress bar in the primary colour
    // at thickness 1.
    AgentWeb.CommonBuilder builder = AgentWeb.with(this)
        .setAgentWebParent(webWeb, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))
        .useDefaultIndicator(getResources().getColor(R.color.colorPrimary),1);
    builder.setWebChromeClient(new WebChromeClient());
    // Building, then ready(), then go(url) is the order that returns the live AgentWeb stored in
    // the field.
    AgentWeb.PreAgentWeb preAgentWeb = builder.createAgentWeb();
    preAgentWeb.ready();
    agentWeb = preAgentWeb.go(url);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    ImmersionBar immersionBar = ImmersionBar.with(activity);
    immersionBar.statusBarDarkFont(true);
    immersionBar.statusBarColor(R.color.colorPrimary);
    immersionBar.fitsSystemWindows(false);
    immersionBar.init();
    title = getIntent().getStringExtra("title");
    url = getIntent().getStringExtra("url");
    webTitle.setText(title);
    loadUrl(url);
  }

  @Override
  public void onDestroy() {
    // The web view is torn down before the activity finishes its own destruction.
    agentWeb.getWebLifeCycle().onDestroy();
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  public Object createPresenter() {
    return null;
  }

  @OnClick(R.id.web_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // AgentWeb gets each key first; only keys it does not handle reach the activity's default
    // handling.
    if (agentWeb.handleKeyEvent(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    agentWeb.getWebLifeCycle().onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    agentWeb.getWebLifeCycle().onResume();
    super.onResume();
  }
}
