/*
 * Shows a paged list of recommended books for a title and type taken from the launching intent,
 * switching the list's state view between loading, content, empty and error. initViews reads the
 * extras, sets up the list and asks the presenter for page 1. initData wires retry, pull-refresh
 * and load-more to the same loadRecommend call with the stored type. The presenter answers through
 * showBookList or onErrorHandled, and a tap on a row opens the book screen for that book.
 */
package com.obbezo.chunyi.ui.activity.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.presenter.RecommendPresenter;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.BookRecommendAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class BookRecommendActivity extends BaseActivity<RecommendPresenter> {

    @BindView(R.id.bookrecommend_back)
    ImageView bookrecommendBack;
    @BindView(R.id.bookrecommend_title)
    TextView bookrecommendTitle;
    @BindView(R.id.bookrecommend_rv)
    RefreshRecyclerView bookrecommendRv;
    private String title;
    private BookRecommendAdapter adapter;
    /**
     * Stays 0 when the intent has no "type" extra; every page request reuses it, so all pages come
     * from the same category.
     */
    private int type = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bookrecommend;
    }

    @Override
    protected void initViews() {
        // status bar styling
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_status_light);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
        // The extras are read before the first request so that loadRecommend(1,type) below already
        // sees the passed type.
        title = this.getIntent().getStringExtra("title");
        type = this.getIntent().getIntExtra("type", 0);
        setupRecyclerView();
        bookrecommendTitle.setText(title);
        // The loading state stays until showBookList or onErrorHandled replaces it.
        bookrecommendRv.getSwitchview().showLoading();

        getPresenter().loadRecommend(1,type);
    }

    @Override
    protected void initData() {
        // A retry from the error view goes back to loading and always restarts at page 1.
        bookrecommendRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                bookrecommendRv.getSwitchview().showLoading();

                getPresenter().loadRecommend(1,type);
            }
        });
        bookrecommendRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getPresenter().loadRecommend(1,type);
            }

            @Override
            public void onLoadPage(int page) {
                // The page number comes from RefreshRecyclerView and is passed through unchanged
                // with the stored type.
                getPresenter().loadRecommend(page,type);
            }
        });
    }

    private void setupRecyclerView() {
        bookrecommendRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        bookrecommendRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.color_list_divider));
        // The adapter is created once, so running setup again keeps its data and its click
        // listener.
        if(adapter == null) {
            adapter = new BookRecommendAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The callback's adapter parameter hides the field, so the item is read
                    // through BookRecommendActivity.this.adapter.
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(BookActivity.class);
                    // The book's id is passed to BookActivity under the key "bookId".
                    router.putExtra("bookId", BookRecommendActivity.this.adapter.getItem(position).getId());
                    router.start();
                }
            });
        }
        bookrecommendRv.getRecyclerView().setAdapter(adapter);
    }

    @OnClick({R.id.bookrecommend_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    /**
     * Only the first element of result is used; its booklist holds the books of this page.
     */
    public void showBookList(int page, List<HomePageEntity.DataBean> result){

        // An empty result shows the empty state on any page and returns before onPageLoaded is
        // told anything.
        if(result.size()==0){
            bookrecommendRv.getSwitchview().showEmpty();
            return;
        }
        // 12 items per page
        bookrecommendRv.onPageLoaded(page, result.get(0).getBooklist().size(), 12);
        // Only an empty first page shows the empty state; an empty later page leaves the loaded
        // books as they are.
        if (page == 1 && result.get(0).getBooklist().size() == 0) {
            bookrecommendRv.getSwitchview().showEmpty();
            return;
        }
        // Page 1 replaces all rows, so a refresh or retry drops earlier pages; later pages are
        // appended.
        if(page==1){
            adapter.replaceData(result.get(0).getBooklist());
        }else{
            adapter.addData(result.get(0).getBooklist());
        }

        bookrecommendRv.getSwitchview().showContent();

    }


    @Override
    public void onErrorHandled(NetError result) {
        super.onErrorHandled(result);
        onError(result);
        // The error view appears only when nothing is loaded; a failed later page keeps the rows
        // already shown.
        if(adapter.getData().size() == 0) {
            bookrecommendRv.getSwitchview().showError();
        }
    }
}
