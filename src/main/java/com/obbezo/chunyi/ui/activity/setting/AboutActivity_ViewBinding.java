/*
 * Connects AboutActivity's six annotated fields to views from the layout by id and gives five of
 * them a debouncing click listener. All five listeners go to onViewClicked(View), which switches
 * on the clicked view's id. aboutVersion is looked up only as a field because it takes no clicks.
 * unbind nulls every field on the activity, removes each listener and drops the held views.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null also marks the bindings as already cleared.
   */
  private AboutActivity target;

  /**
   * One field is kept per clickable view so unbind can detach the listener it set, and views that
   * take no clicks need none.
   */
  private View aboutBackView;

  private View aboutUpdateView;

  private View aboutUrlView;

  private View aboutServiceagreementView;

  private View aboutPrivacyagreementView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and then used both for the cast into the field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.about_back, "field 'aboutBack' and method 'onViewClicked'");
    // castView fails with the given description if the view is not an ImageView.
    target.aboutBack = Utils.castView(view, R.id.about_back, "field 'aboutBack'", ImageView.class);
    aboutBackView = view;
    // The listener passes the clicked view through, so onViewClicked can tell the five rows apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_update, "field 'aboutUpdate' and method 'onViewClicked'");
    target.aboutUpdate = Utils.castView(view, R.id.about_update, "field 'aboutUpdate'", TextView.class);
    aboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_url, "field 'aboutUrl' and method 'onViewClicked'");
    target.aboutUrl = Utils.castView(view, R.id.about_url, "field 'aboutUrl'", TextView.class);
    aboutUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_serviceagreement, "field 'aboutServiceagreement' and method 'onViewClicked'");
    target.aboutServiceagreement = Utils.castView(view, R.id.about_serviceagreement, "field 'aboutServiceagreement'", TextView.class);
    aboutServiceagreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacyagreement, "field 'aboutPrivacyagreement' and method 'onViewClicked'");
    target.aboutPrivacyagreement = Utils.castView(view, R.id.about_privacyagreement, "field 'aboutPrivacyagreement'", TextView.class);
    aboutPrivacyagreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutBack = null;
    target.aboutUpdate = null;
    target.aboutVersion = null;
    target.aboutUrl = null;
    target.aboutServiceagreement = null;
    target.aboutPrivacyagreement = null;

    // Listeners are removed through the views held here, because the activity's fields were nulled
    // just above.
    aboutBackView.setOnClickListener(null);
    aboutBackView = null;
    aboutUpdateView.setOnClickListener(null);
    aboutUpdateView = null;
    aboutUrlView.setOnClickListener(null);
    aboutUrlView = null;
    aboutServiceagreementView.setOnClickListener(null);
    aboutServiceagreementView = null;
    aboutPrivacyagreementView.setOnClickListener(null);
    aboutPrivacyagreementView = null;
  }
}
