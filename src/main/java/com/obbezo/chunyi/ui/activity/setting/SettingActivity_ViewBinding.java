/*
 * Binds the seven SettingActivity view fields from the layout and gives six of them click
 * listeners. Each listener passes the clicked view to onViewClicked(View), which chooses the
 * action from that view's id. Every view with a listener is also kept in a field of its own, so
 * unbind can detach it after nulling the activity's references. Unbind works only once and only
 * after construction.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * One field per clickable view, each used only by unbind to remove its listener.
   */
  private View settingBackView;
  private View rechargeRecordView;
  private View subscriptionView;
  private View cleanView;
  private View aboutView;
  private View loginView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'onViewClicked'");
    target.settingBack = Utils.castView(view, R.id.setting_back, "field 'settingBack'", ImageView.class);
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets the activity's single handler tell the six sources apart
        // by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setttingRechargerecordLl, "field 'setttingRechargerecordLl' and method 'onViewClicked'");
    target.setttingRechargerecordLl = Utils.castView(view, R.id.setttingRechargerecordLl, "field 'setttingRechargerecordLl'", RelativeLayout.class);
    rechargeRecordView = view;
    // Each listener is a separate debouncing instance, but all of them call the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setttingSubscriptionLl, "field 'setttingSubscriptionLl' and method 'onViewClicked'");
    target.setttingSubscriptionLl = Utils.castView(view, R.id.setttingSubscriptionLl, "field 'setttingSubscriptionLl'", RelativeLayout.class);
    subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This TextView is bound without a click listener, so it needs no saved view field.
    target.setttingCleanTv = Utils.findRequiredViewAsType(source, R.id.setttingCleanTv, "field 'setttingCleanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setttingCleanLl, "field 'setttingCleanLl' and method 'onViewClicked'");
    target.setttingCleanLl = Utils.castView(view, R.id.setttingCleanLl, "field 'setttingCleanLl'", LinearLayout.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setttingAboutLl, "field 'setttingAboutLl' and method 'onViewClicked'");
    target.setttingAboutLl = Utils.castView(view, R.id.setttingAboutLl, "field 'setttingAboutLl'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login, "field 'settingLogin' and method 'onViewClicked'");
    target.settingLogin = Utils.castView(view, R.id.setting_login, "field 'settingLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views it no longer owns.
    target.settingBack = null;
    target.setttingRechargerecordLl = null;
    target.setttingSubscriptionLl = null;
    target.setttingCleanTv = null;
    target.setttingCleanLl = null;
    target.setttingAboutLl = null;
    target.settingLogin = null;

    // Removing the listeners stops late clicks from reaching an activity that has been unbound.
    settingBackView.setOnClickListener(null);
    settingBackView = null;
    rechargeRecordView.setOnClickListener(null);
    rechargeRecordView = null;
    subscriptionView.setOnClickListener(null);
    subscriptionView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
