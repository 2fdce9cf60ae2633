/*
 * Binds BookshelfFragment's seven view fields from a layout and sends clicks on recharge, menu,
 * email submit and banner to its onViewClicked. Each lookup fails at once if the id is missing or
 * the view has the wrong type. The four clickable views are kept so that unbind can detach their
 * listeners after nulling the fragment's fields. unbind throws if it is called a second time.
 */
package com.obbezo.chunyi.ui.fragment.bookshelf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class BookshelfFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BookshelfFragment target;

  /**
   * Saved so unbind can remove this view's click listener; the next three fields serve the same
   * role.
   */
  private View rechargeView;

  private View menuView;

  private View emailSubmitView;

  private View bannerView;

  public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bookshelf_recharge, "field 'bookshelfRecharge' and method 'onViewClicked'");
    target.bookshelfRecharge = Utils.castView(view, R.id.bookshelf_recharge, "field 'bookshelfRecharge'", LinearLayout.class);
    rechargeView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so one
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookshelf_menu, "field 'bookshelfMenu' and method 'onViewClicked'");
    target.bookshelfMenu = Utils.castView(view, R.id.bookshelf_menu, "field 'bookshelfMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, email layout and email input take no click handler here, so each is only looked up
    // and cast.
    target.bookshelfRv = Utils.findRequiredViewAsType(source, R.id.bookshelf_rv, "field 'bookshelfRv'", RefreshRecyclerView.class);
    target.bookshelfEmailLl = Utils.findRequiredViewAsType(source, R.id.bookshelf_email_ll, "field 'bookshelfEmailLl'", LinearLayout.class);
    target.bookshelfEmailInput = Utils.findRequiredViewAsType(source, R.id.bookshelf_email_input, "field 'bookshelfEmailInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bookshelf_email_submit, "field 'bookshelfEmailSubmit' and method 'onViewClicked'");
    target.bookshelfEmailSubmit = Utils.castView(view, R.id.bookshelf_email_submit, "field 'bookshelfEmailSubmit'", TextView.class);
    emailSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookshelf_banner, "field 'bookshelfBanner' and method 'onViewClicked'");
    target.bookshelfBanner = Utils.castView(view, R.id.bookshelf_banner, "field 'bookshelfBanner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookshelfFragment target = this.target;
    // The target is copied to a local first, so the fragment's fields can still be nulled after
    // this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookshelfRecharge = null;
    target.bookshelfMenu = null;
    target.bookshelfRv = null;
    target.bookshelfEmailLl = null;
    target.bookshelfEmailInput = null;
    target.bookshelfEmailSubmit = null;
    target.bookshelfBanner = null;

    // Detaching the listeners drops these views' references to the fragment held by the anonymous
    // click handlers.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    emailSubmitView.setOnClickListener(null);
    emailSubmitView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
