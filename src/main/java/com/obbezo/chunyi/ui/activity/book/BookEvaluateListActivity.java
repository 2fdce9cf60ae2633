/*
 * Shows a paged list of reviews for one book. The book id is read from the launching intent under
 * "bookId", with 0 if it is missing. initViews sets up the list and requests page 1 from the
 * presenter. onReviewsLoaded and onErrorHandled take the results and switch the
 * RefreshRecyclerView's state view between loading, empty, content and error. Refresh and retry
 * reload page 1, while paging passes on the page number the list widget supplies. The write button
 * opens LoginActivity when the user is not logged in, and otherwise opens the review editor for
 * the same book.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.BookEvaluateListPresenter;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.adapter.BookReviewAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * desc   : 查看全部评论
 */
public class BookEvaluateListActivity extends BaseActivity<BookEvaluateListPresenter> {
    /**
     * Created once and reused. Its current contents decide in onErrorHandled whether a failure
     * replaces the screen with the error view.
     */
    private BookReviewAdapter reviewAdapter;
    @BindView(R.id.bookevaluatelist_back)
    ImageView bookevaluatelistBack;
    @BindView(R.id.bookevaluatelist_rv)
    RefreshRecyclerView bookevaluatelistRv;
    @BindView(R.id.bookevaluatelist_write)
    LinearLayout bookevaluatelistWrite;
    /**
     * Set from the intent in initViews before the first request, then passed to every load and to
     * the review editor.
     */
    private long bookId = 0;

    /**
     * Must run before any result arrives, because onReviewsLoaded and onErrorHandled both
     * dereference reviewAdapter.
     */
    private void initRecyclerView() {
        bookevaluatelistRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));

        //分割线：方向、高度、颜色
        bookevaluatelistRv.getRecyclerView()
            .addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.color_list_divider));

        // The null check keeps an existing adapter, and the reviews it holds, if this method runs
        // again.
        if (reviewAdapter == null) {
            reviewAdapter = new BookReviewAdapter();
        }
        //绑定适配器
        bookevaluatelistRv.getRecyclerView().setAdapter(reviewAdapter);
    }

    @Override
    protected void initData() {
        //设置刷新点击事件
        bookevaluatelistRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // A refresh starts over from page 1, so onReviewsLoaded replaces the list rather
                // than appending to it.
                getPresenter().loadReviews(bookId, 1);
            }

            @Override
            public void onLoadPage(int page) {
                // The page number comes from the list widget, and any value other than 1 makes
                // onReviewsLoaded append.
                getPresenter().loadReviews(bookId, page);
            }
        });
        //设置报错点击事件
        bookevaluatelistRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                // The loading view replaces the error view while the new request is pending.
                bookevaluatelistRv.getSwitchview().showLoading();//显示等待
                getPresenter().loadReviews(bookId, 1);
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(context).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(false).init();//白色底黑色字

        bookId = getIntent().getLongExtra("bookId", 0);//获取书id

        initRecyclerView();
        bookevaluatelistRv.getSwitchview().showLoading();//显示等待
        // Page 1 is requested only after the adapter exists and the loading view is shown.
        getPresenter().loadReviews(bookId, 1);//加载第一页数据
    }


    @OnClick({R.id.bookevaluatelist_back, R.id.bookevaluatelist_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookevaluatelist_back:
                finish();
                break;
            case R.id.bookevaluatelist_write:
                if (!isLoggedIn()) {
                    showErrorToast(getResources().getString(R.string.revi_ty_to_login));
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(LoginActivity.class);
                    router.start();
                } else {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(BookEvaluateActivity.class);
                    router.putExtra("bookId", bookId);
                    router.start();
                }
                break;
        }
    }

    @Override
    public BookEvaluateListPresenter createPresenter() {
        return new BookEvaluateListPresenter();
    }

    /**
     * 加载评论回调
     *
     * @param page
     * @param reviewList
     */
    public void onReviewsLoaded(int page, List<BookReviewEntity.DataBean> reviewList) {
        bookevaluatelistRv.onLoadFinished();
        bookevaluatelistRv.onPageLoaded(page, reviewList.size(), 10);
        // An empty first page means the book has no reviews, so the empty view is shown and the
        // adapter keeps its old rows. An empty later page falls through, appends nothing and shows
        // content.
        if (page == 1 && reviewList.size() == 0) {
            bookevaluatelistRv.getSwitchview().showEmpty();//展示空页面
            return;
        }

        // Page 1 replaces the data and later pages append to it. For example, 10 reviews from page
        // 1 followed by 10 from page 2 leave 20 rows.
        if (page == 1) {
            reviewAdapter.replaceData(reviewList);
        } else {
            reviewAdapter.addData(reviewList);
        }
        bookevaluatelistRv.getSwitchview().showContent();
    }

    @Override
    public void onErrorHandled(NetError error) {
        super.onErrorHandled(error);
        onError(error);
        // The error view is shown only when nothing is listed yet. Rows from earlier pages stay
        // visible, and onError alone reports the failure.
        if (reviewAdapter.getData().size() == 0) {
            bookevaluatelistRv.getSwitchview().showError();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookevaluatelist;
    }
}
