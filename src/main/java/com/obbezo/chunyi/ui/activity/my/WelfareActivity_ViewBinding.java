/*
 * Connects WelfareActivity's layout views to its fields and sends clicks on the back button and
 * the ad banner to its onViewClicked method. The constructor does all lookups and listener setup
 * at once, and unbind reverses them, clearing the fields and detaching both click listeners.
 */
package com.obbezo.chunyi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class WelfareActivity_ViewBinding implements Unbinder {
  private WelfareActivity target;

  private View backView;

  private View llView;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * and the description string names the field in that error.
   */
  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.welfare_back, "field 'welfareBack' and method 'onViewClicked'");
    target.welfareBack = Utils.castView(view, R.id.welfare_back, "field 'welfareBack'", ImageView.class);
    // The clickable views are kept here because unbind must detach their listeners after the
    // activity's fields are cleared.
    backView = view;
    // ButterKnife's debouncing listener drops a rapid second tap, so one tap can't trigger finish
    // or an ad twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.welfareVoucher = Utils.findRequiredViewAsType(source, R.id.welfare_voucher, "field 'welfareVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.welfare_ll, "field 'welfareLl' and method 'onViewClicked'");
    target.welfareLl = Utils.castView(view, R.id.welfare_ll, "field 'welfareLl'", LinearLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.welfareLlTitle = Utils.findRequiredViewAsType(source, R.id.welfare_ll_title, "field 'welfareLlTitle'", TextView.class);
    target.welfareLlContent = Utils.findRequiredViewAsType(source, R.id.welfare_ll_content, "field 'welfareLlContent'", TextView.class);
    target.welfareRecommendRv = Utils.findRequiredViewAsType(source, R.id.welfare_recommend_rv, "field 'welfareRecommendRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WelfareActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welfareBack = null;
    target.welfareVoucher = null;
    target.welfareLl = null;
    target.welfareLlTitle = null;
    target.welfareLlContent = null;
    target.welfareRecommendRv = null;

    // Detaching the listeners lets the views no longer hold the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    llView.setOnClickListener(null);
    llView = null;
  }
}
