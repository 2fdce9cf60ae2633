/*
 * Butter Knife binding for RechargeErrorActivity. The constructor finds each required view in
 * source, casts it into the matching activity field, and wires the back and download views to
 * onViewClicked; unbind reverses all of it. The two clickable views are also kept in this object
 * so their listeners can be removed later.
 */
package com.obbezo.chunyi.ui.activity.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class RechargeErrorActivity_ViewBinding implements Unbinder {
    private RechargeErrorActivity target;

    /**
     * Kept only so unbind can detach the click listeners after the activity fields are cleared.
     */
    private View rechargeerrorBackView;
    private View rechargeerrorDownView;

    public RechargeErrorActivity_ViewBinding(final RechargeErrorActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split because the untyped view is also needed for the listener as
        // well as the field.
        view = Utils.findRequiredView(source, R.id.rechargeerror_back, "field 'rechargeerrorBack' and method 'onViewClicked'");
        target.rechargeerrorBack = Utils.castView(view, R.id.rechargeerror_back, "field 'rechargeerrorBack'", ImageView.class);
        rechargeerrorBackView = view;
        // The debouncing listener passes the clicked view through, which onViewClicked needs to
        // tell the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rechargeerrorTitle = Utils.findRequiredViewAsType(source, R.id.rechargeerror_title, "field 'rechargeerrorTitle'", TextView.class);
        target.rechargeerrorContent = Utils.findRequiredViewAsType(source, R.id.rechargeerror_content, "field 'rechargeerrorContent'", TextView.class);
        target.rechargeerrorApplogo = Utils.findRequiredViewAsType(source, R.id.rechargeerror_applogo, "field 'rechargeerrorApplogo'", ImageView.class);
        target.rechargeerrorAppname = Utils.findRequiredViewAsType(source, R.id.rechargeerror_appname, "field 'rechargeerrorAppname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rechargeerror_down, "field 'rechargeerrorDown' and method 'onViewClicked'");
        target.rechargeerrorDown = Utils.castView(view, R.id.rechargeerror_down, "field 'rechargeerrorDown'", TextView.class);
        rechargeerrorDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rechargeerrorTips = Utils.findRequiredViewAsType(source, R.id.rechargeerror_tips, "field 'rechargeerrorTips'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeErrorActivity target = this.target;
        // A second unbind call fails here, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rechargeerrorBack = null;
        target.rechargeerrorTitle = null;
        target.rechargeerrorContent = null;
        target.rechargeerrorApplogo = null;
        target.rechargeerrorAppname = null;
        target.rechargeerrorDown = null;
        target.rechargeerrorTips = null;

        // Clearing the listeners stops the views referencing target through the anonymous
        // callbacks.
        rechargeerrorBackView.setOnClickListener(null);
        rechargeerrorBackView = null;
        rechargeerrorDownView.setOnClickListener(null);
        rechargeerrorDownView = null;
    }
}
