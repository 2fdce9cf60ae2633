/*
 * Lists history books from the presenter, each with an auto-buy toggle. initViews builds the list,
 * hides the tip bar, shows the loading state and calls loadAutoBuyHistory, pull-to-refresh calls
 * it again, and the presenter hands results to showBooks. Tapping a row opens BookActivity for
 * that book's id. Tapping a child view in a row flips that book's auto-buy flag in the adapter and
 * passes the row to GreenDaoManager.updateHistoryBookData.
 */
package com.obbezo.chunyi.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.presenter.AutoBuyPresenter;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.AutobuyAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class AutoBuyActivity extends BaseActivity<AutoBuyPresenter> {

    @BindView(R.id.autobuy_back)
    ImageView autobuyBack;
    @BindView(R.id.autobuy_rv)
    RefreshRecyclerView autobuyRv;
    private AutobuyAdapter adapter;
    @BindView(R.id.autobuy_tip)
    LinearLayout autobuyTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_buy;
    }

    private void initRecyclerView() {
        // Load-more is turned off, so onLoadPage is left empty and only full reloads happen.
        autobuyRv.getRefresh().setEnableLoadMore(false);
        autobuyRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        autobuyRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.xsbq_white));
        autobuyRv.getRefresh().setEnableLoadMore(false);

        // The adapter and its listeners are created once. Rows arrive later through replaceData in
        // showBooks.
        if (adapter == null) {
            adapter = new AutobuyAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter parameter here is this same AutobuyAdapter, and its items are
                    // cast to HistoryBookBean to read the book id.
                    ActivityRouter.with(context).to(BookActivity.class)
                            .putExtra("bookId", ((HistoryBookBean) adapter.getItem(position)).getBookId())
                            .start();
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The new flag is the inverse of the row's current one, so a row with auto-buy
                    // on turns it off.
                    boolean autoBuy = !((HistoryBookBean) AutoBuyActivity.this.adapter.getItem(position)).getIsAutoBuy();
                    AutoBuyActivity.this.adapter.updateAutoBuy(position, autoBuy);
                    // The row is read back after updateAutoBuy, so whatever that call changed on
                    // it is what gets passed to the database manager.
                    GreenDaoManager.getInstance().updateHistoryBookData(AutoBuyActivity.this.adapter.getData().get(position));
                }
            });


        }

        autobuyRv.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        autobuyRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getPresenter().loadAutoBuyHistory();
            }

            @Override
            public void onLoadPage(int page) {

            }
        });
        autobuyRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getPresenter().loadAutoBuyHistory();
            }

            @Override
            public void onLoadPage(int page) {

            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(context).statusBarDarkFont(true).statusBarColor(R.color.iv_white).fitsSystemWindows(false).init();
        initRecyclerView();
        // The tip stays hidden until showBooks receives at least one book.
        autobuyTip.setVisibility(View.GONE);
        autobuyRv.getSwitchview().showLoading();

        getPresenter().loadAutoBuyHistory();
    }

    @OnClick(R.id.autobuy_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public AutoBuyPresenter createPresenter() {
        return new AutoBuyPresenter();
    }

    public void showBooks(List<HistoryBookBean> books) {
        // The refresh indicator is ended before either outcome, so a pull-to-refresh that returns
        // nothing still stops.
        autobuyRv.onLoadFinished();
        // An empty result hides the tip and shows the empty state, leaving the adapter's earlier
        // rows untouched behind that view.
        if (books.size() == 0) {
            autobuyTip.setVisibility(View.GONE);
            autobuyRv.getSwitchview().setEmptyText(getResources().getString(R.string.autobuy_none));
            autobuyRv.getSwitchview().showEmpty();
            return;
        }
        // replaceData swaps in the whole list, which matches loadAutoBuyHistory always returning
        // the full set.
        adapter.replaceData(books);
        autobuyTip.setVisibility(View.VISIBLE);
        autobuyRv.getSwitchview().showContent();
    }
}
