/*
 * Binds six views of RedpacketActivity from its layout. Clicks on the closed packet, the close
 * icon and the buy button all go to onViewClicked(View), which tells them apart by id. unbind
 * clears the fields and listeners and may run only once.
 */
package com.obbezo.chunyi.ui.activity.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;

public class RedpacketActivity_ViewBinding implements Unbinder {
  private RedpacketActivity target;

  /**
   * Each clickable view is kept, together with the other two below, so that unbind can detach its
   * listener.
   */
  private View viewRedpacketView1;

  private View viewRedpacketClose;

  private View viewRedpacketBtn;

  public RedpacketActivity_ViewBinding(final RedpacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id. The description string then names both
    // the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.redpacket_view1, "field 'redpacketView1' and method 'onViewClicked'");
    target.redpacketView1 = Utils.castView(view, R.id.redpacket_view1, "field 'redpacketView1'", ImageView.class);
    viewRedpacketView1 = view;
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession, which keeps a
    // double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity's switch can match its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_close, "field 'redpacketClose' and method 'onViewClicked'");
    target.redpacketClose = Utils.castView(view, R.id.redpacket_close, "field 'redpacketClose'", ImageView.class);
    viewRedpacketClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.redpacketContent = Utils.findRequiredViewAsType(source, R.id.redpacket_content, "field 'redpacketContent'", TextView.class);
    target.redpacketTip = Utils.findRequiredViewAsType(source, R.id.redpacket_tip, "field 'redpacketTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redpacket_btn, "field 'redpacketBtn' and method 'onViewClicked'");
    target.redpacketBtn = Utils.castView(view, R.id.redpacket_btn, "field 'redpacketBtn'", ImageView.class);
    viewRedpacketBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The opened-offer container is the only LinearLayout; showRedpacket and onViewClicked toggle
    // its visibility against redpacketView1.
    target.redpacketView2 = Utils.findRequiredViewAsType(source, R.id.redpacket_view2, "field 'redpacketView2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RedpacketActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds the views after unbinding.
    target.redpacketView1 = null;
    target.redpacketClose = null;
    target.redpacketContent = null;
    target.redpacketTip = null;
    target.redpacketBtn = null;
    target.redpacketView2 = null;

    // Each anonymous listener captures target, so removing them drops those references to the
    // activity.
    viewRedpacketView1.setOnClickListener(null);
    viewRedpacketView1 = null;
    viewRedpacketClose.setOnClickListener(null);
    viewRedpacketClose = null;
    viewRedpacketBtn.setOnClickListener(null);
    viewRedpacketBtn = null;
  }
}
