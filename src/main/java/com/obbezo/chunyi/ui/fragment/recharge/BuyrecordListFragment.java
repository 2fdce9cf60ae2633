/*
 * Shows a paged list of past purchases in a RefreshRecyclerView, loading pages through
 * BuyRecordPresenter. initViews wires pull-to-refresh and load-more to the presenter, and initData
 * sets up the list and requests page 1. The presenter is expected to answer through showRecords,
 * which fills or extends the adapter and switches between the loading, empty and content states.
 * Tapping an item's cancel icon opens BookActivity for that item's id.
 */
package com.obbezo.chunyi.ui.fragment.recharge;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseLazyFragment;
import com.obbezo.chunyi.presenter.BuyRecordPresenter;
import com.obbezo.chunyi.entity.BuyrecordEntity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.BuyRecordListAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.mvp.router.ActivityRouter;

import java.util.List;

public class BuyrecordListFragment extends BaseLazyFragment<BuyRecordPresenter> {
    @BindView(R.id.buyrecord_rv)
    RefreshRecyclerView buyrecordRv;

    private BuyRecordListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buyrecord_list;
    }

    @Override
    public void initViews() {
        buyrecordRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Pull-to-refresh always restarts at page 1, so showRecords replaces the rows
                // instead of appending them.
                getPresenter().loadBuyRecords(1);
            }

            @Override
            public void onLoadPage(int pageNum) {
                getPresenter().loadBuyRecords(pageNum);
            }
        });
    }

    @Override
    public void initData() {
        initRecyclerView();
        // The loading state is shown before the first request, and showRecords later replaces it
        // with the empty or content state.
        buyrecordRv.getSwitchview().showLoading();
        getPresenter().loadBuyRecords(1);
    }

    private void initRecyclerView() {
        buyrecordRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        buyrecordRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.divider));
        // The adapter outlives view recreation, so only the first call builds it and registers the
        // click listener. Later calls just attach it to the new RecyclerView.
        if(adapter == null){
            adapter = new BuyRecordListAdapter();
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId() == R.id.iv_itembuyrecord_cancel){
                        ActivityRouter router = ActivityRouter.with(context);
                        router.to(BookActivity.class);
                        // Reads from the fragment's adapter field, not the callback parameter of
                        // the same name, and passes the row's id as the "bookId" extra.
                        router.putExtra("bookId", BuyrecordListFragment.this.adapter.getItem(position).getId());
                        router.start();
                    }
                }
            });
        }
        buyrecordRv.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public BuyRecordPresenter createPresenter() {
        return new BuyRecordPresenter();
    }

    public void showRecords(int page, List<BuyrecordEntity.DataBean> dataBeans){
        buyrecordRv.onLoadFinished();
        // Hands the widget the page number, the row count and a page size of 30. This runs before
        // the empty check, so it happens for every response.
        buyrecordRv.onPageLoaded(page, dataBeans.size(), 30);
        // Only an empty first page shows the empty state. An empty later page falls through and
        // appends nothing.
        if(page == 1 && dataBeans.size() == 0){
            buyrecordRv.getSwitchview().setEmptyText("暂无消费记录");
            buyrecordRv.getSwitchview().showEmpty();
            return;
        }
        // Page 1 replaces any existing rows, for example after a refresh, while later pages are
        // appended.
        if(page == 1){
            adapter.replaceData(dataBeans);
        }else{
            adapter.addData(dataBeans);
        }
        buyrecordRv.getSwitchview().showContent();
    }
}
