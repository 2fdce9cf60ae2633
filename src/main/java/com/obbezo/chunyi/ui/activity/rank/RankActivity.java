/*
 * Shows ranked books with a fixed three-item category list on the left and a paged, refreshable
 * book list on the right. Tapping a category selects it, sets categoryId to its position plus one
 * and reloads page 1 through the presenter. Presenter results arrive in showBooks, which replaces
 * or appends rows and switches the state view between loading, empty and content. Network errors
 * come through onErrorHandled, and the retry button and pull-to-refresh reload page 1 of the
 * current category.
 */
package com.obbezo.chunyi.ui.activity.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.presenter.RankPresenter;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.RankLeftAdapter;
import com.obbezo.chunyi.ui.adapter.RankRightAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity<RankPresenter> {
    @BindView(R.id.rank_back)
    ImageView rankBack;
    @BindView(R.id.rank_left_rv)
    RecyclerView rankLeftRv;
    @BindView(R.id.rank_right_rv)
    RefreshRecyclerView rankRightRv;
    private RankLeftAdapter leftAdapter;
    private RankRightAdapter rightAdapter;
    /**
     * Fixed labels for the left list, filled once in initViews from three string resources.
     */
    private List<String> categoryNames = new ArrayList<>();
    private int rankId = 1;
    /**
     * Categories are 1-based: left position 0 maps to 1, position 2 to 3.
     */
    private int categoryId = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_status_light);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

        // Adapters must exist before replaceData below is called on leftAdapter.
        initLists();
        // The loading state covers the right list until showBooks or onErrorHandled switches it.
        rankRightRv.getSwitchview().showLoading();
        categoryNames.add(getResources().getString(R.string.rank_category_1));
        categoryNames.add(getResources().getString(R.string.rank_category_2));
        categoryNames.add(getResources().getString(R.string.rank_category_3));
        leftAdapter.replaceData(categoryNames);
        getPresenter().loadRankBooks(rankId, categoryId, 1);
    }

    private void initLists() {
        rankLeftRv.setLayoutManager(new LinearLayoutManager(context));
        if (leftAdapter == null) {
            leftAdapter = new RankLeftAdapter();
            leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selection is updated before the reload so the highlight moves without
                    // waiting for the network.
                    leftAdapter.setSelectedPosition(position);
                    categoryId = position + 1;
                    getPresenter().loadRankBooks(rankId, categoryId, 1);
                }
            });
        }
        rankLeftRv.setAdapter(leftAdapter);

        rankRightRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // Adds a one-unit vertical divider between rows in the list-divider color.
        rankRightRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.color_list_divider));
        if (rightAdapter == null) {
            rightAdapter = new RankRightAdapter();
            rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(BookActivity.class);
                    // Reads the adapter's current data, so after paging the position still maps to
                    // the row that was tapped.
                    router.putExtra("bookId", rightAdapter.getData().get(position).getId());
                    router.start();
                }
            });
        }
        rankRightRv.getRecyclerView().setAdapter(rightAdapter);
    }

    @Override
    protected void initData() {
        // Retry first puts the list back into the loading state, then asks for page 1 again.
        rankRightRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                rankRightRv.getSwitchview().showLoading();
                getPresenter().loadRankBooks(rankId, categoryId, 1);
            }
        });
        rankRightRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Refresh always restarts at page 1 for the current category.
                getPresenter().loadRankBooks(rankId, categoryId, 1);
            }

            @Override
            public void onLoadPage(int loadPageIndex) {
                // Only the third argument changes with paging. The first is the rankId field,
                // which stays 1.
                getPresenter().loadRankBooks(rankId, categoryId, loadPageIndex);
            }
        });
    }

    @OnClick(R.id.rank_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rank_back) {
            finish();
        }
    }

    public void showBooks(int pageIndex, List<BookListEntity.DataBean> list) {
        // The paging view is told about every page, including empty ones, along with the item
        // count and the value 10.
        rankRightRv.onPageLoaded(pageIndex, list.size(), 10);
        // Only an empty first page means no books; an empty later page keeps the rows already
        // shown.
        if (list.size() == 0 && pageIndex == 1) {
            rankRightRv.getSwitchview().showEmpty();
            return;
        }
        // Page 1 replaces the rows so switching category shows only the new category's books.
        if (pageIndex == 1) {
            rightAdapter.replaceData(list);
        } else {
            rightAdapter.addData(list);
        }
        rankRightRv.getSwitchview().showContent();
    }

    @Override
    public RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    public void onErrorHandled(NetError result) {
        super.onErrorHandled(result);
        onError(result);
        // When rows are already shown, the error only goes through onError and the list stays
        // visible; the error state appears only over an empty list.
        if (rightAdapter.getData().size() == 0) {
            rankRightRv.getSwitchview().showError();
        }
    }
}
