/*
 * Supplies the load-more footer for a SmartRefreshLayout list. Each constructor inflates a layout
 * holding a spinner and an empty-state text, and gives the spinner a ThreeBounce animation. The
 * refresh layout calls setNoMoreData to switch between the spinner and the text, and calls
 * onFinish to get a 500 ms delay before the footer springs back. The drag and animation callbacks
 * are left empty.
 */
package com.obbezo.chunyi.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obbezo.chunyi.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LoadFootView extends LinearLayout implements RefreshFooter {

    private TextView emptyTextView;
    private SpinKitView spinner;
    /**
     * Holds the last flag passed to setNoMoreData, so a repeated call with the same value skips
     * the visibility changes; it starts false.
     */
    private boolean noMoreData = false;


    public LoadFootView(Context context) {
        super(context);
        initView();
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            switch (newState) {
                case None:
                case PullUpToLoad:
                case LoadReleased:
                case ReleaseToLoad:
                    break;
            }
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
    public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change of the flag swaps the views. For example, true followed by true hides
        // the spinner once and then does nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                spinner.setVisibility(GONE);
                emptyTextView.setVisibility(VISIBLE);
            } else {
                spinner.setVisibility(VISIBLE);
                emptyTextView.setVisibility(GONE);
            }
        }
        // Returns true on every call, even when the flag did not change.
        return true;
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
        return 500;//延迟500毫秒之后再弹回
    }


    /**
     * Every constructor calls this, so the spinner and text fields exist before the layout calls
     * setNoMoreData or a caller uses setEmptyText.
     */
    public void initView() {
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // findViewById calls below find them.
        LoadFootView.inflate(getContext(), R.layout.view_load_footer, this);
        spinner = findViewById(R.id.foot_spinner);
        emptyTextView = findViewById(R.id.foot_empty_text);
        ThreeBounce spinnerDrawable = new ThreeBounce();

        spinner.setIndeterminateDrawable(spinnerDrawable);
    }

    /**
     * Changes only the wording; whether the text is visible is decided by setNoMoreData.
     */
    public void setEmptyText(String text) {
        emptyTextView.setText(text);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }



    public LoadFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
