/*
 * Connects BookActivity to its inflated layout. The constructor finds each required view in source
 * by id, casts it to the field's type and stores it into the activity's fields. Eight clickable
 * views get a DebouncingOnClickListener that forwards the tap to target.onViewClicked, which then
 * branches on the view id. Those eight views are also kept in fields here so unbind can detach
 * their listeners. unbind clears all fields and listeners and may be called only once; a second
 * call throws.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.idlestar.ratingstar.RatingStarView;
import com.zly.widget.CollapsedTextView;

public class BookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other *View fields below serve
   * the same purpose.
   */
  private View bookBackView;

  private View bookHeadView;

  private View bookEvaluateLlView;

  private View bookEvaluateMoreView;

  private View bookSimilarNewView;

  private View bookReadView;

  private View bookAddbookshelfView;

  private View bookChapterView;

  /**
   * source is the root view to search. Each description string names the field or method, and
   * ButterKnife puts it in the error it raises if the id is missing or the view has another type.
   */
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: after findRequiredView it is cast into the field,
    // stored in its own *View field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.book_back, "field 'bookBack' and method 'onViewClicked'");
    target.bookBack = Utils.castView(view, R.id.book_back, "field 'bookBack'", ImageView.class);
    bookBackView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are found and cast in one call and get no listener.
    target.bookTitle2 = Utils.findRequiredViewAsType(source, R.id.book_title2, "field 'bookTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_head, "field 'bookHead' and method 'onViewClicked'");
    target.bookHead = Utils.castView(view, R.id.book_head, "field 'bookHead'", LinearLayout.class);
    bookHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookLogo = Utils.findRequiredViewAsType(source, R.id.book_logo, "field 'bookLogo'", ImageView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitle'", TextView.class);
    target.bookCategory = Utils.findRequiredViewAsType(source, R.id.book_category, "field 'bookCategory'", TextView.class);
    target.bookScore = Utils.findRequiredViewAsType(source, R.id.book_score, "field 'bookScore'", RatingStarView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'bookAuthor'", TextView.class);
    target.bookReadnum = Utils.findRequiredViewAsType(source, R.id.book_readnum, "field 'bookReadnum'", TextView.class);
    target.bookContent = Utils.findRequiredViewAsType(source, R.id.book_content, "field 'bookContent'", CollapsedTextView.class);
    view = Utils.findRequiredView(source, R.id.book_evaluate_ll, "field 'bookEvaluateLl' and method 'onViewClicked'");
    target.bookEvaluateLl = Utils.castView(view, R.id.book_evaluate_ll, "field 'bookEvaluateLl'", LinearLayout.class);
    bookEvaluateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookEvaluateRv = Utils.findRequiredViewAsType(source, R.id.book_evaluate_rv, "field 'bookEvaluateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.book_evaluate_more, "field 'bookEvaluateMore' and method 'onViewClicked'");
    target.bookEvaluateMore = Utils.castView(view, R.id.book_evaluate_more, "field 'bookEvaluateMore'", TextView.class);
    bookEvaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_similar_new, "field 'bookSimilarNew' and method 'onViewClicked'");
    target.bookSimilarNew = Utils.castView(view, R.id.book_similar_new, "field 'bookSimilarNew'", LinearLayout.class);
    bookSimilarNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookSimilarRv = Utils.findRequiredViewAsType(source, R.id.book_similar_rv, "field 'bookSimilarRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.book_read, "field 'bookRead' and method 'onViewClicked'");
    target.bookRead = Utils.castView(view, R.id.book_read, "field 'bookRead'", TextView.class);
    bookReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_addbookshelf, "field 'bookAddbookshelf' and method 'onViewClicked'");
    target.bookAddbookshelf = Utils.castView(view, R.id.book_addbookshelf, "field 'bookAddbookshelf'", LinearLayout.class);
    bookAddbookshelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookScrollview = Utils.findRequiredViewAsType(source, R.id.book_scrollview, "field 'bookScrollview'", NestedScrollView.class);
    target.bookStateview = Utils.findRequiredViewAsType(source, R.id.book_stateview, "field 'bookStateview'", StateView.class);
    target.bookAddbookshelfIv = Utils.findRequiredViewAsType(source, R.id.book_addbookshelf_iv, "field 'bookAddbookshelfIv'", ImageView.class);
    target.bookAddbookshelfTv = Utils.findRequiredViewAsType(source, R.id.book_addbookshelf_tv, "field 'bookAddbookshelfTv'", TextView.class);
    // book_chapter has no field in BookActivity, so its view is looked up only to attach the click
    // handler and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.book_chapter, "method 'onViewClicked'");
    bookChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's references so the views can be released along with it, then removes and
   * drops every click listener set above.
   */
  @Override
  public void unbind() {
    BookActivity target = this.target;
    // target is checked and cleared first, so a second unbind fails here instead of reaching
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in BookActivity, including the ones that have a view but no click
    // handler.
    target.bookBack = null;
    target.bookTitle2 = null;
    target.bookHead = null;
    target.bookLogo = null;
    target.bookTitle = null;
    target.bookCategory = null;
    target.bookScore = null;
    target.bookAuthor = null;
    target.bookReadnum = null;
    target.bookContent = null;
    target.bookEvaluateLl = null;
    target.bookEvaluateRv = null;
    target.bookEvaluateMore = null;
    target.bookSimilarNew = null;
    target.bookSimilarRv = null;
    target.bookRead = null;
    target.bookAddbookshelf = null;
    target.bookScrollview = null;
    target.bookStateview = null;
    target.bookAddbookshelfIv = null;
    target.bookAddbookshelfTv = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    bookBackView.setOnClickListener(null);
    bookBackView = null;
    bookHeadView.setOnClickListener(null);
    bookHeadView = null;
    bookEvaluateLlView.setOnClickListener(null);
    bookEvaluateLlView = null;
    bookEvaluateMoreView.setOnClickListener(null);
    bookEvaluateMoreView = null;
    bookSimilarNewView.setOnClickListener(null);
    bookSimilarNewView = null;
    bookReadView.setOnClickListener(null);
    bookReadView = null;
    bookAddbookshelfView.setOnClickListener(null);
    bookAddbookshelfView = null;
    bookChapterView.setOnClickListener(null);
    bookChapterView = null;
  }
}
