/*
 * Binds MessageActivity's back button and list fields to views in the layout and sends back-button
 * clicks to onViewClicked. The source view tree must contain both ids. unbind clears the fields
 * and the click listener, and it throws IllegalStateException if called a second time.
 */
package com.obbezo.chunyi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View messageBackView;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_back, "field 'messageBack' and method 'onViewClicked'");
    target.messageBack = Utils.castView(view, R.id.message_back, "field 'messageBack'", ImageView.class);
    messageBackView = view;
    // The clicked view is not passed on, because onViewClicked takes no arguments and simply
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBack = null;
    target.messageRv = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    messageBackView.setOnClickListener(null);
    messageBackView = null;
  }
}
