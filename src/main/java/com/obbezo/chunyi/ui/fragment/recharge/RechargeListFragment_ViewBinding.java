/*
 * Binds recgargelist_rv into RechargeListFragment's recgargelistRv field and fails at bind time if
 * the view is missing or of another type. unbind nulls the field.
 */
package com.obbezo.chunyi.ui.fragment.recharge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class RechargeListFragment_ViewBinding implements Unbinder {
  private RechargeListFragment target;

  public RechargeListFragment_ViewBinding(RechargeListFragment target, View source) {
    this.target = target;

    target.recgargelistRv = Utils.findRequiredViewAsType(source, R.id.recgargelist_rv, "field 'recgargelistRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    RechargeListFragment target = this.target;
    // Nulling target before clearing the field makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recgargelistRv = null;
  }
}
