package com.obbezo.chunyi.widget.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 不可滑动的viewpage
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * true:可以滑动
     * false:不可以滑动
     */
    private boolean scrollEnabled = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When scrollEnabled is false, touches are neither intercepted nor consumed, so child views and
     * parents still get them and swipes never change pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // performClick once a gesture ends keeps accessibility click handling aligned with the
        // overridden onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        if (scrollEnabled)
            return super.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setCurrentItem(int currentItem) {
        // Page changes animate only when scrolling is enabled; with the default false they jump
        // without a smooth scroll.
        super.setCurrentItem(currentItem, scrollEnabled);
    }

    /**
     * @param scrollEnabled true:可以滑动
     *                   false:不可以滑动
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
