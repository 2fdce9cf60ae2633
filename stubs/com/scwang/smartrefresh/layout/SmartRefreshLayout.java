// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a FrameLayout around one
// content view with the default header and footer; pull down to refresh, pull up or scroll to the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mFooterNoMoreData;
    private int[] mPrimaryColors;
    private final int mTouchSlop;
    private final int mTrigger;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        // With no creator set, this stub has no header or footer. SmartRefreshLayout itself falls
        // back to its built-in default header and footer.
        if (sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(context, this);
            addEdge(mRefreshHeader, Gravity.TOP);
        }
        if (sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(context, this);
            addEdge(mRefreshFooter, Gravity.BOTTOM);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private void addEdge(RefreshInternal edge, int gravity) {
        View view = edge.getView();
        view.setVisibility(GONE);
        view.setTranslationZ(1);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        if (mPrimaryColors != null) {
            edge.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if ((mRefreshHeader == null || child != mRefreshHeader.getView()) && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
            mContent = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getContext().getColor(primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) mRefreshHeader.setPrimaryColors(colors);
        if (mRefreshFooter != null) mRefreshFooter.setPrimaryColors(colors);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        start(mRefreshHeader, RefreshState.RefreshReleased, RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) return false;
        start(mRefreshFooter, RefreshState.LoadReleased, RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    /**
     * Finishes at once, unlike SmartRefreshLayout's own finishRefresh(), which waits until the
     * refresh has shown for a short minimum time.
     */
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) finish(mRefreshHeader, success, RefreshState.RefreshFinish);
        return this;
    }

    /**
     * Finishes at once, unlike the library's finishLoadMore(), which also keeps loading on screen
     * for a short minimum time.
     */
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) finish(mRefreshFooter, success, RefreshState.LoadFinish);
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    private void start(RefreshInternal edge, RefreshState released, RefreshState running) {
        setState(released);
        if (edge != null) {
            edge.getView().setVisibility(VISIBLE);
            edge.onReleased(this, edge.getView().getHeight(), mTrigger);
        }
        setState(running);
        if (edge != null) edge.onStartAnimator(this, edge.getView().getHeight(), mTrigger);
    }

    private void finish(final RefreshInternal edge, boolean success, RefreshState finished) {
        int delay = edge == null ? 0 : edge.onFinish(this, success);
        setState(finished);
        setState(RefreshState.None);
        if (edge != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.None) edge.getView().setVisibility(GONE);
                }
            }, Math.max(delay, 0));
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    private boolean canPull(float dy) {
        if (mContent == null || (mState != RefreshState.None && !isPulling())) return false;
        return dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)
                || dy < -mTouchSlop && mEnableLoadMore && !mFooterNoMoreData && !mContent.canScrollVertically(1);
    }

    private boolean isPulling() {
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - mDownY)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canPull(dy)) {
                    boolean down = dy > 0;
                    boolean over = Math.abs(dy) > mTrigger;
                    RefreshInternal edge = down ? mRefreshHeader : mRefreshFooter;
                    if (edge != null) edge.getView().setVisibility(VISIBLE);
                    setState(down ? (over ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                            : (over ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
                    mContent.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content snaps back at once, unlike SmartRefreshLayout, which animates it
                // back and holds it open at the header or footer height while refreshing or
                // loading.
                if (mContent != null) mContent.setTranslationY(0);
                RefreshState state = mState;
                if (isPulling()) setState(RefreshState.None);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == RefreshState.ReleaseToRefresh) {
                    autoRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == RefreshState.ReleaseToLoad) {
                    autoLoadMore();
                } else {
                    if (mRefreshHeader != null && mState == RefreshState.None) mRefreshHeader.getView().setVisibility(GONE);
                    if (mRefreshFooter != null && mState == RefreshState.None) mRefreshFooter.getView().setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
