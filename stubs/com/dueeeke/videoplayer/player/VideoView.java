// Stands in for DKVideoPlayer's com.dueeeke.videoplayer.player.VideoView: plays a URL with android.media.MediaPlayer on
// a SurfaceView, shows the controller on top and reports play states (5 = completed) to the controller and listeners.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * DKVideoPlayer also reports buffering states (6 and 7) during playback; this stub never does.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Only the normal player state exists here; DKVideoPlayer also has full-screen and tiny-window
     * states.
     */
    public static final int PLAYER_NORMAL = 10;

    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private MediaPlayer mPlayer;
    private SurfaceHolder mHolder;
    private BaseVideoController mController;
    private String mUrl;
    private int mPlayState = STATE_IDLE;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Renders on a SurfaceView, while DKVideoPlayer renders through a TextureView-based render
        // view.
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        if (mPlayState == STATE_PAUSED || mPlayState == STATE_PREPARED || mPlayState == STATE_PLAYBACK_COMPLETED) {
            mPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mPlayState != STATE_IDLE && mPlayState != STATE_ERROR) return;
        release();
        setPlayerState(PLAYER_NORMAL);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        mPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        try {
            mPlayer.setDataSource(mUrl);
            if (mHolder != null) mPlayer.setDisplay(mHolder);
            mPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING) {
            mPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) {
            mPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            setPlayState(STATE_IDLE);
        }
    }

    public int getDuration() {
        return mPlayer == null || mPlayState < STATE_PREPARED ? 0 : mPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mPlayer == null || mPlayState < STATE_PREPARED ? 0 : mPlayer.getCurrentPosition();
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        if (mController != null) mController.setPlayerState(playerState);
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mPlayer != null) mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mPlayer != null) mPlayer.setDisplay(null);
    }
}
