/*
 * Shows search results for the keyword passed in the "keyword" extra. initViews reads the keyword,
 * builds the list and asks the presenter for page 1, and pull-to-refresh, load-more and the retry
 * button all call searchBooks with that same keyword. The presenter answers through onBooksLoaded,
 * which fills the shared books list behind the adapter, or through onErrorHandled. Tapping a row
 * opens BookActivity with that book's id.
 */
package com.obbezo.chunyi.ui.activity.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.presenter.SearchlistPresenter;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.SearchBookListAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SearchlistActivity extends BaseActivity<SearchlistPresenter> {

    @BindView(R.id.search_rv)
    RefreshRecyclerView searchRv;
    /**
     * Owned by this activity and handed to the adapter. It is changed in place, so the adapter
     * only shows the changes after notifyDataSetChanged.
     */
    private List<BookListEntity.DataBean> books = new ArrayList<>();
    private SearchBookListAdapter adapter;
    private String keyword;
    @BindView(R.id.search_title)
    TextView searchTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchlist;
    }

    private void initRecyclerView() {
        searchRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        searchRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.xsbq_white));
        // The adapter is built once and receives the keyword, so keyword must already be read when
        // this runs, as initViews ensures.
        if (adapter == null) {
            adapter = new SearchBookListAdapter(keyword, books);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes books directly, which lines up because the adapter was
                    // built over this same list.
                    ActivityRouter.with(context).to(BookActivity.class)
                            .putExtra("bookId", books.get(position).getId())
                            .start();
                }
            });
        }
        searchRv.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        searchRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                searchRv.getSwitchview().showLoading();
                getPresenter().searchBooks(keyword, 1);
            }

        });
        searchRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getPresenter().searchBooks(keyword, 1);
            }

            @Override
            public void onLoadPage(int page) {
                getPresenter().searchBooks(keyword, page);
            }
        });
    }


    @Override
    protected void initViews() {
        ImmersionBar.with(context).statusBarDarkFont(true).statusBarColor(R.color.iv_white).fitsSystemWindows(false).init();
        // This value goes unchanged into the title, the adapter and every searchBooks call.
        keyword = getIntent().getStringExtra("keyword");
        searchTitle.setText(keyword);
        initRecyclerView();
        searchRv.getSwitchview().showLoading();
        getPresenter().searchBooks(keyword, 1);
    }

    @OnClick(R.id.search_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public SearchlistPresenter createPresenter() {
        return new SearchlistPresenter();
    }


    public void onBooksLoaded(int page, List<BookListEntity.DataBean> data) {
        // Reported before the empty check so the list widget ends its refresh or load-more state
        // even when no rows came back.
        searchRv.onPageLoaded(page, data.size(), 10);
        // Only an empty first page shows the empty state. An empty later page, for example page 3
        // with 0 rows, falls through and adds nothing.
        if (data.size() == 0 && page == 1) {
            searchRv.getSwitchview().setEmptyText("搜索不到书籍");
            searchRv.getSwitchview().showEmpty();
            return;
        }
        // A page-1 result replaces the rows, so refresh and retry don't duplicate them, while
        // later pages append.
        if (page == 1) {
            books.clear();
        }
        books.addAll(data);
        adapter.notifyDataSetChanged();

        searchRv.getSwitchview().showContent();
    }


    @Override
    public void onErrorHandled(NetError res) {
        super.onErrorHandled(res);
        onError(res);
        // Rows already loaded stay on screen after a failed later page. The view switches to the
        // empty state only when nothing has been loaded.
        if (books.size() == 0) {
            searchRv.getSwitchview().showEmpty();
        }
    }
}
