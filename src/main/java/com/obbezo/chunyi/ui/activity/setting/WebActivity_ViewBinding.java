/*
 * Looks up the back button, title text and web container in the view tree and stores each in its
 * WebActivity field. The back button's debouncing listener calls onViewClicked, which finishes the
 * activity. unbind clears the target before anything else, so a second call throws, and then it
 * nulls the fields and removes the listener.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.web_back, "field 'webBack' and method 'onViewClicked'");
    target.webBack = Utils.castView(view, R.id.web_back, "field 'webBack'", ImageView.class);
    // Kept only so unbind can remove this view's click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    // webWeb must be bound before initViews runs, because loadUrl uses it as the AgentWeb parent.
    target.webWeb = Utils.findRequiredViewAsType(source, R.id.web_web, "field 'webWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webBack = null;
    target.webTitle = null;
    target.webWeb = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
