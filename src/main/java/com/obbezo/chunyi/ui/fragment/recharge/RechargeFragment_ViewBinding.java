/*
 * Connects RechargeFragment's six view fields to the inflated layout and routes clicks on the
 * back, submit and help views to its onViewClicked. Each lookup fails at bind time if the id is
 * missing or the view is of another type. The three clickable views are kept in fields so that
 * unbind can detach their listeners and drop the references.
 */
package com.obbezo.chunyi.ui.fragment.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  /**
   * Held only so unbind can clear the listener set in the constructor.
   */
  private View viewBack;

  private View viewSubmit;

  private View viewHelp;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    target.rechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'rechargeTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recharge_back, "field 'rechargeBack' and method 'onViewClicked'");
    target.rechargeBack = Utils.castView(view, R.id.recharge_back, "field 'rechargeBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked
    // with the clicked view, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeIv = Utils.findRequiredViewAsType(source, R.id.recharge_iv, "field 'rechargeIv'", ImageView.class);
    target.rechargePayRv = Utils.findRequiredViewAsType(source, R.id.recharge_pay_rv, "field 'rechargePayRv'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_submit, "field 'rechargeSubmit' and method 'onViewClicked'");
    target.rechargeSubmit = Utils.castView(view, R.id.recharge_submit, "field 'rechargeSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_help, "field 'rechargeHelp' and method 'onViewClicked'");
    target.rechargeHelp = Utils.castView(view, R.id.recharge_help, "field 'rechargeHelp'", TextView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // target is cleared first, so unbinding twice throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeTitle = null;
    target.rechargeBack = null;
    target.rechargeIv = null;
    target.rechargePayRv = null;
    target.rechargeSubmit = null;
    target.rechargeHelp = null;

    // Listeners are removed as well as the fields nulled, so the views no longer reach the
    // fragment through the anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
