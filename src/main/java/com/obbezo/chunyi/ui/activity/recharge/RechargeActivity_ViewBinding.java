/*
 * Butter Knife binding that finds the required recharge_fl FrameLayout in source, stores it in
 * RechargeActivity.rechargeFl, and clears that field again on unbind.
 */
package com.obbezo.chunyi.ui.activity.recharge;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        target.rechargeFl = Utils.findRequiredViewAsType(source, R.id.recharge_fl, "field 'rechargeFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeFl = null;
    }
}
