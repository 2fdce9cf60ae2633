// Stands in for XPopup's com.lxj.xpopup.core.PopupInfo: the options a Builder sets on a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public View atView;
    public int maxWidth;
    public int offsetY;
}
