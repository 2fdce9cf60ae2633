/*
 * Binds MainActivity's annotated view fields to the views in its layout and routes clicks on the
 * four bar containers to onViewClicked, following ButterKnife's binding pattern. The constructor
 * looks up each view by ID and fails if a required view is missing or has the wrong type. It keeps
 * the four clickable views so that unbind can detach their listeners. unbind clears every field
 * and listener, and a second call throws.
 */
package com.obbezo.chunyi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.viewpage.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept here as well, because unbind nulls the target's fields before it
   * clears the listeners.
   */
  private View mainBookshelfLlView;

  private View mainBookcityLlView;

  private View mainMyLlView;

  private View mainReadcontinueLlView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the ID is absent or the
    // view is not of the given type.
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", NoScrollViewPager.class);
    target.mainBookshelfSpot = Utils.findRequiredViewAsType(source, R.id.main_bookshelf_spot, "field 'mainBookshelfSpot'", ImageView.class);
    target.mainBookshelfIv = Utils.findRequiredViewAsType(source, R.id.main_bookshelf_iv, "field 'mainBookshelfIv'", ImageView.class);
    target.mainBookshelfTv = Utils.findRequiredViewAsType(source, R.id.main_bookshelf_tv, "field 'mainBookshelfTv'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to its field type,
    // saved and given a listener.
    view = Utils.findRequiredView(source, R.id.main_bookshelf_ll, "field 'mainBookshelfLl' and method 'onViewClicked'");
    target.mainBookshelfLl = Utils.castView(view, R.id.main_bookshelf_ll, "field 'mainBookshelfLl'", RelativeLayout.class);
    mainBookshelfLlView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four containers share one handler, which tells them apart by view ID.
        target.onViewClicked(p0);
      }
    });
    target.mainBookcityIv = Utils.findRequiredViewAsType(source, R.id.main_bookcity_iv, "field 'mainBookcityIv'", ImageView.class);
    target.mainBookcityTv = Utils.findRequiredViewAsType(source, R.id.main_bookcity_tv, "field 'mainBookcityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_bookcity_ll, "field 'mainBookcityLl' and method 'onViewClicked'");
    target.mainBookcityLl = Utils.castView(view, R.id.main_bookcity_ll, "field 'mainBookcityLl'", LinearLayout.class);
    mainBookcityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainMySpot = Utils.findRequiredViewAsType(source, R.id.main_my_spot, "field 'mainMySpot'", ImageView.class);
    target.mainMyIv = Utils.findRequiredViewAsType(source, R.id.main_my_iv, "field 'mainMyIv'", ImageView.class);
    target.mainMyTv = Utils.findRequiredViewAsType(source, R.id.main_my_tv, "field 'mainMyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_my_ll, "field 'mainMyLl' and method 'onViewClicked'");
    target.mainMyLl = Utils.castView(view, R.id.main_my_ll, "field 'mainMyLl'", RelativeLayout.class);
    mainMyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainReadcontinueChapter = Utils.findRequiredViewAsType(source, R.id.main_readcontinue_chapter, "field 'mainReadcontinueChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_readcontinue_ll, "field 'mainReadcontinueLl' and method 'onViewClicked'");
    target.mainReadcontinueLl = Utils.castView(view, R.id.main_readcontinue_ll, "field 'mainReadcontinueLl'", LinearLayout.class);
    mainReadcontinueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVp = null;
    target.mainBookshelfSpot = null;
    target.mainBookshelfIv = null;
    target.mainBookshelfTv = null;
    target.mainBookshelfLl = null;
    target.mainBookcityIv = null;
    target.mainBookcityTv = null;
    target.mainBookcityLl = null;
    target.mainMySpot = null;
    target.mainMyIv = null;
    target.mainMyTv = null;
    target.mainMyLl = null;
    target.mainReadcontinueChapter = null;
    target.mainReadcontinueLl = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    mainBookshelfLlView.setOnClickListener(null);
    mainBookshelfLlView = null;
    mainBookcityLlView.setOnClickListener(null);
    mainBookcityLlView = null;
    mainMyLlView.setOnClickListener(null);
    mainMyLlView = null;
    mainReadcontinueLlView.setOnClickListener(null);
    mainReadcontinueLlView = null;
  }
}
