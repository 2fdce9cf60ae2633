/*
 * Binds SearchlistActivity's title, refreshable list and back button by id. The back button gets a
 * debouncing click listener that calls the no-argument onViewClicked, and unbind nulls these
 * fields and removes that listener.
 */
package com.obbezo.chunyi.ui.activity.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class SearchlistActivity_ViewBinding implements Unbinder {
  private SearchlistActivity target;

  private View searchBackView;

  public SearchlistActivity_ViewBinding(final SearchlistActivity target, View source) {
    this.target = target;

    View view;
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RefreshRecyclerView.class);
    // The back button has a click handler but no field on the activity, so only this view
    // reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchlistActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitle = null;
    target.searchRv = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}
