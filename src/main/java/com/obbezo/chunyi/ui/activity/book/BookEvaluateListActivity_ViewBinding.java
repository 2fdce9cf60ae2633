/*
 * Connects BookEvaluateListActivity to its inflated layout. The constructor looks up three views
 * by id and stores them in the activity's fields. Clicks on the back and write views go to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may be called only
 * once.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class BookEvaluateListActivity_ViewBinding implements Unbinder {
  private BookEvaluateListActivity target;

  private View bookevaluatelistBackView;

  private View bookevaluatelistWriteView;

  public BookEvaluateListActivity_ViewBinding(final BookEvaluateListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the message names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.bookevaluatelist_back, "field 'bookevaluatelistBack' and method 'onViewClicked'");
    target.bookevaluatelistBack = Utils.castView(view, R.id.bookevaluatelist_back, "field 'bookevaluatelistBack'", ImageView.class);
    bookevaluatelistBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view receives no click handler, so it only needs a typed lookup.
    target.bookevaluatelistRv = Utils.findRequiredViewAsType(source, R.id.bookevaluatelist_rv, "field 'bookevaluatelistRv'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bookevaluatelist_write, "field 'bookevaluatelistWrite' and method 'onViewClicked'");
    target.bookevaluatelistWrite = Utils.castView(view, R.id.bookevaluatelist_write, "field 'bookevaluatelistWrite'", LinearLayout.class);
    bookevaluatelistWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookEvaluateListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookevaluatelistBack = null;
    target.bookevaluatelistRv = null;
    target.bookevaluatelistWrite = null;

    // Removing the listeners stops the views from holding callbacks into the activity after
    // unbinding.
    bookevaluatelistBackView.setOnClickListener(null);
    bookevaluatelistBackView = null;
    bookevaluatelistWriteView.setOnClickListener(null);
    bookevaluatelistWriteView = null;
  }
}
