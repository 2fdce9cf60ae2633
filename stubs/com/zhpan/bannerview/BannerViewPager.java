// Stands in for BannerViewPager (com.zhpan.bannerview.BannerViewPager): a RelativeLayout around a ViewPager that
// turns its pages in a loop while attached.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * This stub starts paging on every attach at a fixed 3000 ms, while the library lets setAutoPlay
 * and setInterval choose whether it loops and how often.
 */
public class BannerViewPager<T> extends RelativeLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager mViewPager;
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(mLoop, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public void stopLoop() {
        removeCallbacks(mLoop);
    }
}
