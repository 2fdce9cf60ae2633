/*
 * Connects RankActivity's back button and two lists from its layout to the activity's fields and
 * routes back-button taps to onViewClicked. unbind clears those fields and removes the click
 * listener, and it can run only once per binding.
 */
package com.obbezo.chunyi.ui.activity.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View backView;

  /**
   * Lookups throw if a view id is missing or the view isn't of the expected type, naming the field
   * in the message.
   */
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rank_back, "field 'rankBack' and method 'onViewClicked'");
    target.rankBack = Utils.castView(view, R.id.rank_back, "field 'rankBack'", ImageView.class);
    // Kept because unbind needs the view to remove its listener.
    backView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankLeftRv = Utils.findRequiredViewAsType(source, R.id.rank_left_rv, "field 'rankLeftRv'", RecyclerView.class);
    target.rankRightRv = Utils.findRequiredViewAsType(source, R.id.rank_right_rv, "field 'rankRightRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankBack = null;
    target.rankLeftRv = null;
    target.rankRightRv = null;

    // Removing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
