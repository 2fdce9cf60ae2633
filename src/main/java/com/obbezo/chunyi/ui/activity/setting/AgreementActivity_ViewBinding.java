/*
 * Binds AgreementActivity's back button, title, WebView and state view by id. Only the back button
 * gets a listener, a debouncing one that calls onViewClicked(), and unbind nulls the four fields
 * and removes that listener.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.stateview.StateView;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Held only so that unbind can remove the listener from this view.
   */
  private View agreementBackView;

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agreement_back, "field 'agreementBack' and method 'onViewClicked'");
    target.agreementBack = Utils.castView(view, R.id.agreement_back, "field 'agreementBack'", ImageView.class);
    agreementBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.agreementTitle = Utils.findRequiredViewAsType(source, R.id.agreement_title, "field 'agreementTitle'", TextView.class);
    // findRequiredViewAsType fails with this description if the view is missing or is not a
    // WebView.
    target.agreementContent = Utils.findRequiredViewAsType(source, R.id.agreement_content, "field 'agreementContent'", WebView.class);
    target.agreementStateview = Utils.findRequiredViewAsType(source, R.id.agreement_stateview, "field 'agreementStateview'", StateView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // The first unbind nulls target, so running unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementBack = null;
    target.agreementTitle = null;
    target.agreementContent = null;
    target.agreementStateview = null;

    agreementBackView.setOnClickListener(null);
    agreementBackView = null;
  }
}
