/*
 * Binds TopiclistActivity's back button and refreshable list to its fields by id. Back clicks go
 * through a debouncing listener to onViewClicked. unbind clears both fields, detaches the listener
 * and may run only once.
 */
package com.obbezo.chunyi.ui.activity.topiclist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class TopiclistActivity_ViewBinding implements Unbinder {
  private TopiclistActivity target;

  private View backView;

  public TopiclistActivity_ViewBinding(final TopiclistActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a layout without this id fails binding.
    view = Utils.findRequiredView(source, R.id.topicelist_back, "field 'topicelistBack' and method 'onViewClicked'");
    target.topicelistBack = Utils.castView(view, R.id.topicelist_back, "field 'topicelistBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This activity's handler takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.topicelistRv = Utils.findRequiredViewAsType(source, R.id.topicelist_rv, "field 'topicelistRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    TopiclistActivity target = this.target;
    // The second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicelistBack = null;
    target.topicelistRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
