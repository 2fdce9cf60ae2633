/*
 * Binds TopicActivity's views to its fields by id from the given source view, and routes
 * back-button clicks to onViewClicked through a debouncing listener. The constructor must run
 * before the activity uses these fields. unbind clears every field and detaches the click
 * listener, and it may run only once per binding.
 */
package com.obbezo.chunyi.ui.activity.topiclist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.stateview.StateView;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: Butter Knife fails here if the layout has no view with this id, and the
    // description string names the field in that failure.
    view = Utils.findRequiredView(source, R.id.topice_back, "field 'topiceBack' and method 'onViewClicked'");
    target.topiceBack = Utils.castView(view, R.id.topice_back, "field 'topiceBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topiceTitle = Utils.findRequiredViewAsType(source, R.id.topice_title, "field 'topiceTitle'", TextView.class);
    target.topiceLogo = Utils.findRequiredViewAsType(source, R.id.topice_logo, "field 'topiceLogo'", ImageView.class);
    target.tipicContent = Utils.findRequiredViewAsType(source, R.id.tipic_content, "field 'tipicContent'", TextView.class);
    target.topiceBookRv = Utils.findRequiredViewAsType(source, R.id.topice_book_rv, "field 'topiceBookRv'", RecyclerView.class);
    target.topiceStateview = Utils.findRequiredViewAsType(source, R.id.topice_stateview, "field 'topiceStateview'", StateView.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topiceBack = null;
    target.topiceTitle = null;
    target.topiceLogo = null;
    target.tipicContent = null;
    target.topiceBookRv = null;
    target.topiceStateview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
