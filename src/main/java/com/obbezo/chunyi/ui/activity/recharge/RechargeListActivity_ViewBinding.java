/*
 * Butter Knife binding for RechargeListActivity that assigns the back button, tab layout and view
 * pager fields from source and makes a back-button click call onViewClicked; unbind clears those
 * fields and the back button's listener.
 */
package com.obbezo.chunyi.ui.activity.recharge;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RechargeListActivity_ViewBinding implements Unbinder {
    private RechargeListActivity target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View rechargelistBackView;

    public RechargeListActivity_ViewBinding(final RechargeListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rechargelist_back, "field 'rechargelistBack' and method 'onViewClicked'");
        target.rechargelistBack = Utils.castView(view, R.id.rechargelist_back, "field 'rechargelistBack'", ImageView.class);
        rechargelistBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onViewClicked takes no argument, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
        target.rechargelistTablayout = Utils.findRequiredViewAsType(source, R.id.rechargelist_tablayout, "field 'rechargelistTablayout'", SlidingTabLayout.class);
        target.rechargelistViewpager = Utils.findRequiredViewAsType(source, R.id.rechargelist_viewpager, "field 'rechargelistViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RechargeListActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargelistBack = null;
        target.rechargelistTablayout = null;
        target.rechargelistViewpager = null;

        // Detaching the listener stops the back button holding the anonymous callback, which
        // references target.
        rechargelistBackView.setOnClickListener(null);
        rechargelistBackView = null;
    }
}
