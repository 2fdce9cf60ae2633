// Stands in for AgentWeb (com.just.agentweb.AgentWeb): builds a WebView with a top progress indicator inside a parent
// view, loads a URL, follows the page's back history on the back key and forwards the Activity's life cycle.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {
    private final WebView mWebView;
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            if (mWebView.getParent() != null) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
    };

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return new CommonBuilder(this, color, heightDp);
        }
    }

    public static final class CommonBuilder {
        private final IndicatorBuilder base;
        private final int color;
        private final int heightDp;
        private WebChromeClient webChromeClient = new WebChromeClient();

        CommonBuilder(IndicatorBuilder base, int color, int heightDp) {
            this.base = base;
            this.color = color;
            this.heightDp = heightDp;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(base.activity);
            WebView webView = new WebView(base.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            final View indicator = new View(base.activity);
            indicator.setBackgroundColor(color);
            indicator.setPivotX(0);
            indicator.setScaleX(0);
            int height = (int) (heightDp * base.activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
            webView.setWebViewClient(new WebViewClient());
            // Only onProgressChanged reaches the client given to setWebChromeClient here. AgentWeb
            // itself also passes the other WebChromeClient callbacks, such as onReceivedTitle, on
            // to that client.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setScaleX(newProgress / 100f);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    webChromeClient.onProgressChanged(view, newProgress);
                }
            });
            base.parent.addView(frame, base.layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            agentWeb.mWebView.getSettings().setJavaScriptEnabled(true);
            agentWeb.mWebView.getSettings().setDomStorageEnabled(true);
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.mWebView.loadUrl(url);
            return agentWeb;
        }
    }
}
