package com.obbezo.chunyi.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.obbezo.chunyi.R;

/**
 * Controls over a rewarded video: a back button and an action button, no seeking or skipping.
 */
public class AdController extends BaseVideoController {

    private VideoControllerListener listener;

    public AdController(Context context) {
        super(context);
        findViewById(R.id.widget_ad_back).setOnClickListener(v -> listener.onBackClick());
        findViewById(R.id.widget_ad_action).setOnClickListener(v -> listener.onAction());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_ad_controller;
    }

    public void setControllerListener(VideoControllerListener listener) {
        this.listener = listener;
    }
}
