/*
 * A FrameLayout that inflates a StateView, a SmartRefreshLayout and a RecyclerView, and forwards
 * pull-to-refresh and load-more gestures to one OnRefreshClickListener, passing the page number it
 * tracks. The caller reports each outcome back through onLoadFailed, onLoadFinished or
 * onPageLoaded, which end the refresh layout's animations; onPageLoaded also sets the next page.
 * With no listener set, any gesture is ended at once as failed. The state view starts in its
 * loading state.
 */
package com.obbezo.chunyi.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @description：带有空视图、加载失败视图、刷新控件的列表
 */

public class RefreshRecyclerView extends FrameLayout {
    private Context context;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StateView stateView;
    /**
     * The page passed to onLoadPage. It starts at 1 and only onPageLoaded changes it.
     */
    private int page = 1;

    public RefreshRecyclerView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The context must be set before initViews, because inflate uses this field.
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.view_refresh_recyclerview, this);
        stateView = findViewById(R.id.state_view);
        refreshLayout = findViewById(R.id.refresh_refreshrecyclerview);
        recyclerView = findViewById(R.id.recyclerview_refreshrecyclerview);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no listener, the refresh is ended as failed so the spinner does not keep
                // running.
                if (refreshClickListener != null) {
                    refreshClickListener.onRefreshClick();
                } else {
                    onLoadFailed();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (refreshClickListener != null) {
                    refreshClickListener.onLoadPage(page);
                } else {
                    onLoadFailed();
                }
            }
        });

        // Stays in loading until the caller changes it through getSwitchview.
        stateView.showLoading();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefresh() {
        return refreshLayout;
    }

    public StateView getSwitchview() {
        return stateView;
    }

    /**
     * 设置是否可以加载更多
     */
    public void setEnableLoadMore(boolean isEnable) {
        refreshLayout.setEnableLoadMore(isEnable);
    }

    /**
     * 设置是否可以刷新
     */
    public void setEnableRefresh(boolean isEnable) {
        refreshLayout.setEnableRefresh(isEnable);
    }

    public interface OnRefreshClickListener {
        void onRefreshClick();

        void onLoadPage(int page);

    }

    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        this.refreshClickListener = listener;
    }


    private OnRefreshClickListener refreshClickListener;

    /**
     * 加载失败
     */
    public void onLoadFailed() {
        // Passing false reports both operations as failed to the refresh layout.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 加载完毕
     */
    public void onLoadFinished() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载完毕，页码加1
     *
     */
    public void onPageLoaded(int page, int size, int pageSize) {
        // Both are finished no matter which gesture started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Clears any earlier no-more-data state, so a refresh makes load-more available again.
        refreshLayout.setNoMoreData(false);
        // When size is below pageSize the page stays unchanged and the refresh layout is told there
        // is no more data; otherwise the page number advances by one for the next load-more.
        if (size < pageSize) {
            // For example, page 3 returning 7 of 20 items keeps page 3.
            this.page = page;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // For example, page 3 returning a full 20 items sets the page to 4 for the next
            // load-more.
            this.page = page+1;
        }
    }

}
