/*
 * Finds the back button, tip layout and refreshable list in the given view tree and stores each in
 * the matching AutoBuyActivity field, so the views are ready once the constructor returns. The
 * back button also gets a click listener that calls the activity's no-argument onViewClicked.
 * unbind undoes this and may run only once, after the constructor.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class AutoBuyActivity_ViewBinding implements Unbinder {
  private AutoBuyActivity target;

  private View backView;

  public AutoBuyActivity_ViewBinding(final AutoBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.autobuy_back, "field 'autobuyBack' and method 'onViewClicked'");
    target.autobuyBack = Utils.castView(view, R.id.autobuy_back, "field 'autobuyBack'", ImageView.class);
    // Kept so unbind can later remove the listener set on this view.
    backView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.autobuyTip = Utils.findRequiredViewAsType(source, R.id.autobuy_tip, "field 'autobuyTip'", LinearLayout.class);
    target.autobuyRv = Utils.findRequiredViewAsType(source, R.id.autobuy_rv, "field 'autobuyRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AutoBuyActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autobuyBack = null;
    target.autobuyTip = null;
    target.autobuyRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
