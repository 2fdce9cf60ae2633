package com.obbezo.chunyi.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

/**
 * @description：带有空视图、加载失败视图、刷新控件的列表
 */

public class RefreshRecyclerView extends FrameLayout {
    private Context context;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StateView stateView;
    /**
     * Page number handed to the load-more callback; onPageLoaded updates it.
     */
    private int page = 1;

    public RefreshRecyclerView(Context context) {
        this(context, null);
        // Redundant with the three-argument constructor, which already stores the context before
        // inflating.
        this.context = context;
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, 2131427490, this);
        stateView = findViewById(R.id.state_view);
        refreshLayout = findViewById(R.id.refresh_refreshrecyclerview);
        recyclerView = findViewById(R.id.recyclerview_refreshrecyclerview);
        refreshLayout.a(new d_2() {
            @Override
            public void b(j_2 refreshLayout) {
                // Without a listener, refresh and load-more end at once as failures, so the
                // indicators do not spin forever.
                if (refreshClickListener != null) {
                    refreshClickListener.onRefreshClick();
                } else {
                    onLoadFailed();
                }
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public void a(j_2 refreshLayout) {
                if (refreshClickListener != null) {
                    refreshClickListener.onLoadPage(page);
                } else {
                    onLoadFailed();
                }
            }
        });

        stateView.d();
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
        refreshLayout.f(isEnable);
    }

    /**
     * 设置是否可以刷新
     */
    public void setEnableRefresh(boolean isEnable) {
        refreshLayout.g(isEnable);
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
        refreshLayout.d(false);
        refreshLayout.c(false);
    }

    /**
     * 加载完毕
     */
    public void onLoadFinished() {
        refreshLayout.c();
        refreshLayout.a();
    }

    /**
     * 加载完毕，页码加1
     *
     */
    public void onPageLoaded(int page, int size, int totalSize) {
        // Both refresh and load-more are finished, whichever one started the load.
        refreshLayout.c();
        refreshLayout.a();
        refreshLayout.h(false);
        // When size is below totalSize the page stays unchanged and b() is called on the refresh
        // layout; otherwise the page number advances by one for the next load-more.
        if (size < totalSize) {
            this.page = page;
            refreshLayout.b();
        } else {
            this.page = page+1;
        }
    }

}
