/*
 * Connects ReadHistoryActivity's two view fields to views in the layout and routes back-button
 * clicks to onViewClicked. unbind undoes both. unbind may run only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.obbezo.chunyi.ui.activity.history;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
  private ReadHistoryActivity target;

  private View readhistoryBackView;

  public ReadHistoryActivity_ViewBinding(final ReadHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.readhistory_back, "field 'readhistoryBack' and method 'onViewClicked'");
    target.readhistoryBack = Utils.castView(view, R.id.readhistory_back, "field 'readhistoryBack'", ImageView.class);
    readhistoryBackView = view;
    // The clicked view is forwarded so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.readhistoryRv = Utils.findRequiredViewAsType(source, R.id.readhistory_rv, "field 'readhistoryRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readhistoryBack = null;
    target.readhistoryRv = null;

    // Clearing the listener removes the view's reference to the anonymous listener, which captures
    // the activity.
    readhistoryBackView.setOnClickListener(null);
    readhistoryBackView = null;
  }
}
