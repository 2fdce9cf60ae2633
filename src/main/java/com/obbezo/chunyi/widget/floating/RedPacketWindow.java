/*
 * Keeps one floating red-packet view, inflated into the content frame of a single activity at a
 * time and centred on its end edge. attach moves it: it removes the view from the previous
 * activity and inflates a fresh one. Visibility and the click listener are held on the shared
 * instance, so they carry over to each new activity. The countdown text is not, and only reaches
 * the view currently attached.
 */
package com.obbezo.chunyi.widget.floating;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obbezo.chunyi.R;

/**
 * Red-packet icon with its countdown, laid over the content of the activity in front. Only one
 * activity holds it at a time; attach ignores activities that are not visible.
 */
public class RedPacketWindow {

    private static RedPacketWindow instance;
    private Activity activity;
    private View view;
    private TextView timeText;
    private OnRedPacketClickListener listener;
    /**
     * Survives re-attachment; attach uses it to give the new view the same visibility.
     */
    private boolean showing;

    public static RedPacketWindow getInstance() {
        if (instance == null) instance = new RedPacketWindow();
        return instance;
    }

    public void attach(Activity activity) {
        // Attaching the activity already held does nothing, and an activity whose decor view is
        // not visible is skipped.
        if (this.activity == activity || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) return;
        // detach ignores null, so the very first attach passes through it harmlessly.
        detach(this.activity);
        this.activity = activity;
        view = View.inflate(activity, R.layout.widget_red_packet, null);
        timeText = view.findViewById(R.id.widget_red_packet_time);
        // The lambda reads the listener field at click time, so a listener set later still
        // receives taps.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        view.setVisibility(showing ? View.VISIBLE : View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void detach(Activity activity) {
        // Only the activity currently holding the view can remove it; a detach from an earlier
        // activity that has already been replaced does nothing.
        if (activity == null || this.activity != activity) return;
        ((ViewGroup) view.getParent()).removeView(view);
        this.activity = null;
        view = null;
        timeText = null;
    }

    public void show() {
        showing = true;
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        showing = false;
        if (view != null) view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Text set while nothing is attached is dropped, and a newly inflated view shows the layout's
     * own text until the next call.
     */
    public void setTime(String time) {
        if (timeText != null) timeText.setText(time);
    }

    public void setOnClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }
}
