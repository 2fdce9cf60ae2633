/*
 * Callback RedPacketWindow runs when its floating view is tapped.
 */
package com.obbezo.chunyi.widget.floating;

public interface OnRedPacketClickListener {

    void onClick();
}
