// Stands in for DKVideoPlayer's com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
