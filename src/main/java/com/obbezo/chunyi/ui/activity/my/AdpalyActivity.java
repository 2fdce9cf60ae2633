/*
 * Plays a video ad from the "adUrl" intent extra and reports back only when playback reaches play
 * state 5. The address passes through the app's proxy cache before it reaches the VideoView, and
 * an AdController supplies the controls. State 5 sets RESULT_OK with "islook" true and finishes.
 * Every other exit leaves no result. Both back paths ask for confirmation while the video plays,
 * and the lifecycle callbacks pause, resume and release the player.
 */
package com.obbezo.chunyi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.ui.popwindow.TipsPop;
import com.obbezo.chunyi.widget.controller.AdController;
import com.obbezo.chunyi.widget.controller.VideoControllerListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.lxj.xpopup.XPopup;

public class AdpalyActivity extends BaseActivity{

    @BindView(R.id.adplay_videoview)
    VideoView adplayVideoView;

    /**
     * Holds the raw address from the launching intent. The player receives the proxied form
     * instead.
     */
    private String adUrl;

    /**
     * Returns null, so this screen runs with no presenter.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adpaly;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        adUrl = getIntent().getStringExtra("adUrl");
        // The player gets the proxy URL rather than adUrl itself, so playback goes through App's
        // proxy cache.
        String url = App.getProxyCache(activity).getProxyUrl(adUrl);
        AdController controller = new AdController(this);
        controller.setControllerListener(new VideoControllerListener() {
            // Left empty, so this controller action has no effect on this screen.
            @Override
            public void onAction() {

            }

            @Override
            public void onBackClick() {
                // The controller's back button follows the same rule as onBackPressed: ask first
                // when isPlaying() is true, otherwise just close.
                if(adplayVideoView.isPlaying()){
                    showExitDialog();
                }else {
                    finish();
                }
            }
        });
        Logger.d(url);
        adplayVideoView.setUrl(url);
        adplayVideoView.setVideoController(controller);
        adplayVideoView.addOnVideoViewStateChangeListener(new com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // Only state 5 is handled, and every other play state is ignored. The caller
                // receives islook=true only on this path.
                if(state==5){//完成
                    Intent intent=new Intent();
                    intent.putExtra("islook",true);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                // Each player state change is forwarded unchanged to the controller.
                controller.setPlayerState(playerState);
            }
        });
        // Playback begins as soon as the views are set up, with no user action needed.
        adplayVideoView.start();
    }

    public void showExitDialog() {
        // The video is paused while the dialog is open. Confirm dismisses the dialog and resumes
        // the player. Cancel dismisses it and closes without a result.
        adplayVideoView.pause();
        final TipsPop tipsPop = new TipsPop(activity);
        tipsPop.setTitle(getResources().getString(R.string.JumpPagePop_Title));
        tipsPop.setCancelText(getResources().getString(R.string.JumpPagePop_Cancel));
        tipsPop.setConfirmText(getResources().getString(R.string.JumpPagePop_Confirm));
        tipsPop.setListener(new TipsPop.TipsListener() {
            @Override
            public void onConfirm() {
                tipsPop.dismiss();
                adplayVideoView.resume();
            }

            @Override
            public void onCancel() {
                tipsPop.dismiss();
                finish();
            }
        });
        // Back presses and outside touches cannot close the dialog, so one of its two buttons must
        // be chosen.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(tipsPop)
                .show();
    }

    @Override
    public void onBackPressed() {
        // When isPlaying() is false, back closes at once with no result set.
        if (adplayVideoView.isPlaying()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs after super.onDestroy and frees the player once the activity is gone.
        adplayVideoView.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the activity leaves the foreground, and onResume
        // resumes it.
        adplayVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adplayVideoView.resume();
    }



}
