/*
 * Supplies the pull-to-refresh header for a SmartRefreshLayout. Each constructor inflates a layout
 * with a spinner that uses a Wave animation. The spinner is made visible when the state becomes
 * Refreshing and is hidden in onFinish, which returns a 500 ms delay before the header springs
 * back. The other drag and animation callbacks do nothing.
 */
package com.obbezo.chunyi.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obbezo.chunyi.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Wave;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LoadHeadView extends LinearLayout implements RefreshHeader {

    private SpinKitView spinner;

    public LoadHeadView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Refreshing is handled; every other state leaves the spinner's visibility as it is.
        switch (newState){
            case Refreshing:
                spinner.setVisibility(VISIBLE);
                break;
        }

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int max) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int max) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int max) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//不能null
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The spinner is hidden whether success is true or false, so it stays hidden until the
        // next Refreshing state shows it again.
        spinner.setVisibility(GONE);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Called from all three constructors, so spinner is set before any callback uses it.
     */
    private void initView() {
        // Using this as the root attaches the layout's children here, so findViewById on this
        // finds head_spinner.
        LoadHeadView.inflate(getContext(), R.layout.view_load_header, this);
        spinner = findViewById(R.id.head_spinner);
        Wave spinnerDrawable = new Wave();
        spinner.setIndeterminateDrawable(spinnerDrawable);
    }


    /**
     * Constructor
     */
    public LoadHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
