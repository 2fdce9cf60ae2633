/*
 * Binds BookRecommendActivity's back icon, title and list from the inflated layout and sends
 * back-icon clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.obbezo.chunyi.ui.activity.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class BookRecommendActivity_ViewBinding implements Unbinder {
  private BookRecommendActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's fields are nulled.
   */
  private View viewBookrecommendBack;

  public BookRecommendActivity_ViewBinding(final BookRecommendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.bookrecommend_back, "field 'bookrecommendBack' and method 'onViewClicked'");
    target.bookrecommendBack = Utils.castView(view, R.id.bookrecommend_back, "field 'bookrecommendBack'", ImageView.class);
    viewBookrecommendBack = view;
    // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.bookrecommendTitle = Utils.findRequiredViewAsType(source, R.id.bookrecommend_title, "field 'bookrecommendTitle'", TextView.class);
    target.bookrecommendRv = Utils.findRequiredViewAsType(source, R.id.bookrecommend_rv, "field 'bookrecommendRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    BookRecommendActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookrecommendBack = null;
    target.bookrecommendTitle = null;
    target.bookrecommendRv = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    viewBookrecommendBack.setOnClickListener(null);
    viewBookrecommendBack = null;
  }
}
