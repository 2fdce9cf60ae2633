/*
 * Looks up the VideoView by id in the source view and assigns it to AdpalyActivity's
 * adplayVideoView. unbind clears that field. A second call to unbind throws IllegalStateException
 * because target is already null.
 */
package com.obbezo.chunyi.ui.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbezo.chunyi.R;
import com.dueeeke.videoplayer.player.VideoView;

public class AdpalyActivity_ViewBinding implements Unbinder {
  private AdpalyActivity target;

  public AdpalyActivity_ViewBinding(AdpalyActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or if the view found is not a VideoView.
    target.adplayVideoView = Utils.findRequiredViewAsType(source, R.id.adplay_videoview, "field 'adplayVideoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    AdpalyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adplayVideoView = null;
  }
}
