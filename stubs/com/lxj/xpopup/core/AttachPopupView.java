// Stands in for XPopup's com.lxj.xpopup.core.AttachPopupView: a popup placed below the atView (plus offsetY), aligned
// to its left edge, or to its right edge when the atView sits in the right half of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent(LayoutParams params) {
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] at = new int[2];
        int[] root = new int[2];
        atView.getLocationInWindow(at);
        ((View) getParent()).getLocationInWindow(root);
        int left = at[0] - root[0];
        int width = ((View) getParent()).getWidth();
        params.topMargin = at[1] - root[1] + atView.getHeight() + popupInfo.offsetY;
        if (left + atView.getWidth() / 2 > width / 2) {
            params.gravity = Gravity.TOP | Gravity.END;
            params.rightMargin = width - left - atView.getWidth();
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = left;
        }
    }
}
