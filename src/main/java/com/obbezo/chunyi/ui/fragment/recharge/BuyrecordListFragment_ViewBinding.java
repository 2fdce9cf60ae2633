/*
 * Binds buyrecord_rv from the inflated layout into BuyrecordListFragment's buyrecordRv field and
 * fails at bind time if the view is missing or of another type. unbind clears the field again.
 */
package com.obbezo.chunyi.ui.fragment.recharge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class BuyrecordListFragment_ViewBinding implements Unbinder {
  private BuyrecordListFragment target;

  public BuyrecordListFragment_ViewBinding(BuyrecordListFragment target, View source) {
    this.target = target;

    target.buyrecordRv = Utils.findRequiredViewAsType(source, R.id.buyrecord_rv, "field 'buyrecordRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyrecordListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyrecordRv = null;
  }
}
