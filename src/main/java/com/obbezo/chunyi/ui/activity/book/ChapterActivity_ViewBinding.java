/*
 * Binds ChapterActivity's six views by id into its fields. Clicks on the back, previous and next
 * views go to onViewClicked through debouncing listeners. Those three clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears the activity's fields and may run
 * only once.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.readview.RecyclerViewBar;
import com.obbezo.chunyi.widget.stateview.StateView;

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  private View chapterBackView;

  private View chapterPreviousView;

  private View chapterNextView;

  public ChapterActivity_ViewBinding(final ChapterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // handler that need it.
    view = Utils.findRequiredView(source, R.id.chapter_back, "field 'chapterBack' and method 'onViewClicked'");
    target.chapterBack = Utils.castView(view, R.id.chapter_back, "field 'chapterBack'", ImageView.class);
    chapterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state view, list and slider are only looked up and cast to their types, with no listener
    // attached.
    target.chapterStateView = Utils.findRequiredViewAsType(source, R.id.chapter_state_view, "field 'chapterStateView'", StateView.class);
    target.chapterRv = Utils.findRequiredViewAsType(source, R.id.chapter_rv, "field 'chapterRv'", RecyclerView.class);
    target.chapterSlider = Utils.findRequiredViewAsType(source, R.id.chapter_slider, "field 'chapterSlider'", RecyclerViewBar.class);
    view = Utils.findRequiredView(source, R.id.chapter_previous, "field 'chapterPrevious' and method 'onViewClicked'");
    target.chapterPrevious = Utils.castView(view, R.id.chapter_previous, "field 'chapterPrevious'", TextView.class);
    chapterPreviousView = view;
    // Like the back view, previous and next forward debounced clicks to onViewClicked, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chapter_next, "field 'chapterNext' and method 'onViewClicked'");
    target.chapterNext = Utils.castView(view, R.id.chapter_next, "field 'chapterNext'", TextView.class);
    chapterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterBack = null;
    target.chapterStateView = null;
    target.chapterRv = null;
    target.chapterSlider = null;
    target.chapterPrevious = null;
    target.chapterNext = null;

    // Each stored view loses its listener, so none keeps a reference to the activity after
    // unbinding.
    chapterBackView.setOnClickListener(null);
    chapterBackView = null;
    chapterPreviousView.setOnClickListener(null);
    chapterPreviousView = null;
    chapterNextView.setOnClickListener(null);
    chapterNextView = null;
  }
}
