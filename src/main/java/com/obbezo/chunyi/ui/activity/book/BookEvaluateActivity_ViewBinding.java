/*
 * Binds BookEvaluateActivity's four fields to views found by id in source. Taps on the back button
 * and the submit button go through DebouncingOnClickListener to target.onViewClicked. unbind
 * clears the fields, removes both listeners and throws if called a second time.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.StarBarView;

public class BookEvaluateActivity_ViewBinding implements Unbinder {
  private BookEvaluateActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; bookevaluateBtnView does the same
   * for the submit button.
   */
  private View bookevaluateBackView;

  private View bookevaluateBtnView;

  public BookEvaluateActivity_ViewBinding(final BookEvaluateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bookevaluate_back, "field 'bookevaluateBack' and method 'onViewClicked'");
    target.bookevaluateBack = Utils.castView(view, R.id.bookevaluate_back, "field 'bookevaluateBack'", ImageView.class);
    bookevaluateBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input and the star bar are only looked up and cast; they get no listener.
    target.bookevaluateInput = Utils.findRequiredViewAsType(source, R.id.bookevaluate_input, "field 'bookevaluateInput'", EditText.class);
    target.bookevaluateStar = Utils.findRequiredViewAsType(source, R.id.bookevaluate_star, "field 'bookevaluateStar'", StarBarView.class);
    view = Utils.findRequiredView(source, R.id.bookevaluate_btn, "field 'bookevaluateBtn' and method 'onViewClicked'");
    target.bookevaluateBtn = Utils.castView(view, R.id.bookevaluate_btn, "field 'bookevaluateBtn'", Button.class);
    bookevaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookEvaluateActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookevaluateBack = null;
    target.bookevaluateInput = null;
    target.bookevaluateStar = null;
    target.bookevaluateBtn = null;

    // Removing the listeners stops the two views from calling back into a finished activity.
    bookevaluateBackView.setOnClickListener(null);
    bookevaluateBackView = null;
    bookevaluateBtnView.setOnClickListener(null);
    bookevaluateBtnView = null;
  }
}
