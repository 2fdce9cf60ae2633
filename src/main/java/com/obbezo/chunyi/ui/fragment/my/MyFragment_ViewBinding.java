/*
 * Binds the views of MyFragment's layout to the fragment's fields and forwards their clicks to
 * onViewClicked. The constructor looks up each id under source, casts it to the field's type and
 * assigns it; for the ten clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind reverses this once: it drops
 * the target, nulls every bound field and detaches each stored listener. The constructor must run
 * before the fragment touches any bound field, and unbind may be called at most once per binding.
 */
package com.obbezo.chunyi.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.imageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound-state marker: non-null from construction until unbind sets it to
   * null, which lets a second unbind be detected.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove the click listeners later; views bound without a click handler
   * need no such field.
   */
  private View messageView;
  private View headView;
  private View loginView;
  private View nameView;
  private View voucherLayoutView;
  private View rechargeView;
  private View selfareView;
  private View readHistoryView;
  private View feedbackView;
  private View settingView;

  /**
   * target is final so the anonymous listeners can capture it; they call through that captured
   * reference, not this.target, so clearing the field in unbind does not stop them, which is why
   * unbind also removes each listener.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so a layout missing any of these views fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
    // castView checks the found view against the expected class, so changing a view's type in the
    // layout without updating the field shows up here.
    target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", ImageView.class);
    messageView = view;
    // The debouncing listener drops further clicks until the first has been handled, so a quick
    // double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_head, "field 'myHead' and method 'onViewClicked'");
    target.myHead = Utils.castView(view, R.id.my_head, "field 'myHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_login, "field 'myLogin' and method 'onViewClicked'");
    target.myLogin = Utils.castView(view, R.id.my_login, "field 'myLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored reference.
    target.myHeadVip = Utils.findRequiredViewAsType(source, R.id.my_head_vip, "field 'myHeadVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_name, "field 'myName' and method 'onViewClicked'");
    target.myName = Utils.castView(view, R.id.my_name, "field 'myName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myId = Utils.findRequiredViewAsType(source, R.id.my_id, "field 'myId'", TextView.class);
    target.myTip = Utils.findRequiredViewAsType(source, R.id.my_tip, "field 'myTip'", TextView.class);
    target.myTicket = Utils.findRequiredViewAsType(source, R.id.my_ticket, "field 'myTicket'", TextView.class);
    target.myVoucher = Utils.findRequiredViewAsType(source, R.id.my_voucher, "field 'myVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_voucher_ll, "field 'myVoucherLl' and method 'onViewClicked'");
    target.myVoucherLl = Utils.castView(view, R.id.my_voucher_ll, "field 'myVoucherLl'", LinearLayout.class);
    voucherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_recharge_ll, "field 'myRechargeLl' and method 'onViewClicked'");
    target.myRechargeLl = Utils.castView(view, R.id.my_recharge_ll, "field 'myRechargeLl'", LinearLayout.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_selfare_ll, "field 'mySelfareLl' and method 'onViewClicked'");
    target.mySelfareLl = Utils.castView(view, R.id.my_selfare_ll, "field 'mySelfareLl'", LinearLayout.class);
    selfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_readhistory_ll, "field 'myReadhistoryLl' and method 'onViewClicked'");
    target.myReadhistoryLl = Utils.castView(view, R.id.my_readhistory_ll, "field 'myReadhistoryLl'", LinearLayout.class);
    readHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feedback_ll, "field 'myFeedbackLl' and method 'onViewClicked'");
    target.myFeedbackLl = Utils.castView(view, R.id.my_feedback_ll, "field 'myFeedbackLl'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_ll, "field 'mySettingLl' and method 'onViewClicked'");
    target.mySettingLl = Utils.castView(view, R.id.my_setting_ll, "field 'mySettingLl'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // MyFragment calls methods on myRefresh in initData and updateUserInfo, so those must run only
    // after this constructor has assigned it.
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views; any fragment code that
    // reads these fields after unbind gets null.
    target.myMessage = null;
    target.myHead = null;
    target.myLogin = null;
    target.myHeadVip = null;
    target.myName = null;
    target.myId = null;
    target.myTip = null;
    target.myTicket = null;
    target.myVoucher = null;
    target.myVoucherLl = null;
    target.myRechargeLl = null;
    target.mySelfareLl = null;
    target.myReadhistoryLl = null;
    target.myFeedbackLl = null;
    target.mySettingLl = null;
    target.myRefresh = null;

    // Removing each listener matters because the listeners hold the target captured at
    // construction; after this, the views no longer call back into the fragment.
    messageView.setOnClickListener(null);
    messageView = null;
    headView.setOnClickListener(null);
    headView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    voucherLayoutView.setOnClickListener(null);
    voucherLayoutView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    selfareView.setOnClickListener(null);
    selfareView = null;
    readHistoryView.setOnClickListener(null);
    readHistoryView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
