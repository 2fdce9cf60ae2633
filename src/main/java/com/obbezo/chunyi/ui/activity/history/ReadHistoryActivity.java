/*
 * Lists reading-history rows page by page and lets each row be put on or taken off the bookshelf,
 * removed, or opened. initViews shows the loading state and asks the presenter for page 1. The
 * presenter answers through showHistory, which replaces the rows for page 1 and appends them for
 * later pages. Pull-to-refresh and the error view's retry both go back to page 1, and paging
 * requests whatever page number the RefreshRecyclerView supplies. Row edits are written through
 * GreenDaoManager directly, not through the presenter.
 */
package com.obbezo.chunyi.ui.activity.history;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.ReadHistoryPresenter;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.ReadHistoryAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class ReadHistoryActivity extends BaseActivity<ReadHistoryPresenter> {

    @BindView(R.id.readhistory_back)
    ImageView readhistoryBack;
    @BindView(R.id.readhistory_rv)
    RefreshRecyclerView readhistoryRv;

    /**
     * Created once in initRecyclerView and kept, so its listeners are attached only once.
     * showHistory uses it without a null check, so initRecyclerView must run before any result
     * arrives.
     */
    private ReadHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_history;
    }

    @Override
    protected void initData() {
        // Refresh always restarts at page 1, while onLoadPage forwards the page number the list
        // widget computes.
        readhistoryRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getPresenter().loadReadHistory(1);
            }

            @Override
            public void onLoadPage(int page) {
                getPresenter().loadReadHistory(page);
            }
        });
        // Retry shows the loading state first, so the error view is replaced while the page-1
        // request runs.
        readhistoryRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                readhistoryRv.getSwitchview().showLoading();
                getPresenter().loadReadHistory(1);
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.ff_1d1e20).fitsSystemWindows(false).init();
        initRecyclerView();
        // The loading view goes up before the request, so showHistory can later switch it to the
        // content or empty state.
        readhistoryRv.getSwitchview().showLoading();
        getPresenter().loadReadHistory(1);
    }

    private void initRecyclerView(){
        readhistoryRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider =
                new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 1, R.color.dddddd);
        readhistoryRv.getRecyclerView().addItemDecoration(divider);
        // The null check keeps a single adapter with its listeners if this method runs again. The
        // layout manager and divider are still added on each call.
        if (adapter == null) {
            adapter = new ReadHistoryAdapter();
            // Child clicks are told apart by view id. The listener's own parameter named adapter
            // hides the field, so the field is reached through ReadHistoryActivity.this.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.layout_book_shelf:
                            // The flag is toggled on the adapter's item first, and then that same
                            // item object is written to storage, so the stored row matches what is
                            // shown.
                            ReadHistoryActivity.this.adapter.toggleBookShelf(position);
                            GreenDaoManager.getInstance().updateHistoryBookData(ReadHistoryActivity.this.adapter.getItem(position));
                            break;
                        case R.id.tv_delete:
                            // Both branches remove the row from the list. The stored history
                            // record is deleted only when the book is not on the bookshelf, so a
                            // shelved book keeps its record.
                            if (!ReadHistoryActivity.this.adapter.getItem(position).getIsInBookShelf()) {
                                GreenDaoManager.getInstance().deleteHistoryBookData(ReadHistoryActivity.this.adapter.getItem(position).getBookId());
                                ReadHistoryActivity.this.adapter.remove(position);
                            } else {
                                ReadHistoryActivity.this.adapter.remove(position);
                            }
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opening a row starts BookActivity with that row's book id under the extra
                    // key "bookId".
                    ActivityRouter router =ActivityRouter.with(activity);
                    router.to(BookActivity.class);
                    router.putExtra("bookId", ReadHistoryActivity.this.adapter.getItem(position).getBookId());
                    router.start();
                }
            });
        }
        readhistoryRv.getRecyclerView().setAdapter(adapter);
    }

    @OnClick(R.id.readhistory_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.readhistory_back:
                finish();
                break;
        }
    }

    public void showHistory(int startPage, List<HistoryBookBean> historyBookList) {
        // Passes the page number, the number of rows received and a page size of 12 to the list
        // widget, which keeps its own paging state.
        readhistoryRv.onPageLoaded(startPage, historyBookList.size(), 12);
        // An empty page 1 shows the empty state and returns without touching the adapter. An empty
        // later page falls through, appends nothing and keeps the content view.
        if (startPage == 1&& historyBookList.size() == 0) {
            readhistoryRv.getSwitchview().showEmpty();
            return;
        }
        // Page 1 replaces every row, so a refresh discards earlier pages. Any other page number
        // appends.
        if (startPage == 1) {
            adapter.replaceData(historyBookList);
        } else {
            adapter.addData(historyBookList);
        }
        readhistoryRv.getSwitchview().showContent();
    }

    @Override
    public ReadHistoryPresenter createPresenter() {
        return new ReadHistoryPresenter();
    }
}
