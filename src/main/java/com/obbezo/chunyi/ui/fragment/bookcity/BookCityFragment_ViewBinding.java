/*
 * Connects BookCityFragment's annotated view fields to an inflated layout and routes clicks on the
 * four header shortcuts to its onViewClicked. The constructor looks up each view by id and fails
 * at once if one is absent or of the wrong type. It keeps the four clickable views so their
 * listeners can be removed later. unbind reverses all of this and can run only once per binding.
 */
package com.obbezo.chunyi.ui.fragment.bookcity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class BookCityFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private BookCityFragment target;

  /**
   * Kept only so unbind can detach the click listener set on it; the next three fields serve the
   * same role for their views.
   */
  private View searchView;

  private View rankView;

  private View completeView;

  private View specialView;

  public BookCityFragment_ViewBinding(final BookCityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names both the field and the click
    // method, so a layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.bookcity_search, "field 'bookcitySearch' and method 'onViewClicked'");
    target.bookcitySearch = Utils.castView(view, R.id.bookcity_search, "field 'bookcitySearch'", LinearLayout.class);
    searchView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // rapid double tap reaches onViewClicked once and opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner, list, refresh layout, state view and notice views take no clicks, so they are
    // only looked up and cast to their types.
    target.bookcityBanner = Utils.findRequiredViewAsType(source, R.id.bookcity_banner, "field 'bookcityBanner'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.bookcity_rank, "field 'bookcityRank' and method 'onViewClicked'");
    target.bookcityRank = Utils.castView(view, R.id.bookcity_rank, "field 'bookcityRank'", LinearLayout.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookcity_complete, "field 'bookcityComplete' and method 'onViewClicked'");
    target.bookcityComplete = Utils.castView(view, R.id.bookcity_complete, "field 'bookcityComplete'", LinearLayout.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookcity_special, "field 'bookcitySpecial' and method 'onViewClicked'");
    target.bookcitySpecial = Utils.castView(view, R.id.bookcity_special, "field 'bookcitySpecial'", LinearLayout.class);
    specialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookcityHomepageRv = Utils.findRequiredViewAsType(source, R.id.bookcity_homepage_rv, "field 'bookcityHomepageRv'", RecyclerView.class);
    target.bookcityRefresh = Utils.findRequiredViewAsType(source, R.id.bookcity_refresh, "field 'bookcityRefresh'", SmartRefreshLayout.class);
    target.bookcityStateview = Utils.findRequiredViewAsType(source, R.id.bookcity_stateview, "field 'bookcityStateview'", StateView.class);
    target.bookcityNoticeLl = Utils.findRequiredViewAsType(source, R.id.bookcity_notice_ll, "field 'bookcityNoticeLl'", LinearLayout.class);
    target.bookcityNoticeTv = Utils.findRequiredViewAsType(source, R.id.bookcity_notice_tv, "field 'bookcityNoticeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BookCityFragment target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookcitySearch = null;
    target.bookcityBanner = null;
    target.bookcityRank = null;
    target.bookcityComplete = null;
    target.bookcitySpecial = null;
    target.bookcityHomepageRv = null;
    target.bookcityRefresh = null;
    target.bookcityStateview = null;
    target.bookcityNoticeLl = null;
    target.bookcityNoticeTv = null;

    // Removing the anonymous listeners stops these views from holding references back to the
    // fragment through target.
    searchView.setOnClickListener(null);
    searchView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    specialView.setOnClickListener(null);
    specialView = null;
  }
}
