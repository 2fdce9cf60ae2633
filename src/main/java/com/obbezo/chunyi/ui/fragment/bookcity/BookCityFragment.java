/*
 * Shows the book-city home screen. initViews sets up the list, shows a loading state and asks the
 * presenter for home-page sections, topics and an announcement, and pull-to-refresh repeats the
 * same three requests. Results enter through showHomePages, showTopicList and showNotice. The
 * section list handed to showHomePages is kept in the adapter, and both the recycler and the
 * completed-books shortcut read from it. Header shortcuts and each section's change-group control
 * open other screens through ActivityRouter, passing a section's title and type where a section is
 * involved.
 */
package com.obbezo.chunyi.ui.fragment.bookcity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseLazyActivity;
import com.obbezo.chunyi.entity.HomePageEntity;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.chunyi.presenter.BookCityPresenter;
import com.obbezo.chunyi.ui.activity.rank.RankActivity;
import com.obbezo.chunyi.ui.activity.recommend.BookRecommendActivity;
import com.obbezo.chunyi.ui.activity.search.SearchActivity;
import com.obbezo.chunyi.ui.activity.topiclist.TopiclistActivity;
import com.obbezo.chunyi.ui.adapter.HomePageAdapter;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.router.ActivityRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class BookCityFragment extends BaseLazyActivity<BookCityPresenter> {

    @BindView(R.id.bookcity_search)
    LinearLayout bookcitySearch;
    @BindView(R.id.bookcity_banner)
    BannerViewPager bookcityBanner;
    @BindView(R.id.bookcity_rank)
    LinearLayout bookcityRank;
    @BindView(R.id.bookcity_complete)
    LinearLayout bookcityComplete;
    @BindView(R.id.bookcity_special)
    LinearLayout bookcitySpecial;
    @BindView(R.id.bookcity_homepage_rv)
    RecyclerView bookcityHomepageRv;
    @BindView(R.id.bookcity_refresh)
    SmartRefreshLayout bookcityRefresh;
    @BindView(R.id.bookcity_stateview)
    StateView bookcityStateview;
    @BindView(R.id.bookcity_notice_ll)
    LinearLayout bookcityNoticeLl;
    @BindView(R.id.bookcity_notice_tv)
    TextView bookcityNoticeTv;

    /**
     * Created on the first setupRecycler call and reused afterward. It holds the section list that
     * both the recycler rows and the completed-books shortcut read.
     */
    private HomePageAdapter homePageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookcity;
    }

    @Override
    public BookCityPresenter createPresenter() {
        return new BookCityPresenter();
    }

    /**
     * Sets a new layout manager on every call but builds the adapter and its listener only once. A
     * repeat call reattaches the same adapter with the data it already holds.
     */
    private void setupRecycler() {
        bookcityHomepageRv.setLayoutManager(new LinearLayoutManager(context));
        if (homePageAdapter == null) {
            homePageAdapter = new HomePageAdapter();
            homePageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the change-group control inside a section reacts. It opens the
                    // recommendation list with that section's title and type, read from the
                    // adapter at the clicked position.
                    if (view.getId() == R.id.iv_homepage_changegroup) {
                        ActivityRouter router = ActivityRouter.with(context);
                        router.to(BookRecommendActivity.class);
                        router.putExtra("title", homePageAdapter.getItem(position).getTitle());
                        router.putExtra("type", homePageAdapter.getItem(position).getType());
                        router.start();
                    }
                }
            });
        }
        bookcityHomepageRv.setAdapter(homePageAdapter);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Guarded because the bound banner may already be null at this point. Stopping the loop
        // halts the banner's automatic paging once the view goes away.
        if (bookcityBanner != null) {
            bookcityBanner.stopLoop();
        }
    }

    @OnClick({R.id.bookcity_search, R.id.bookcity_rank, R.id.bookcity_complete, R.id.bookcity_special})
    public void onViewClicked(View view) {
        ActivityRouter router = null;
        switch (view.getId()) {
            case R.id.bookcity_search:
                router = ActivityRouter.with(context);
                router.to(SearchActivity.class);
                router.start();
                break;
            case R.id.bookcity_rank:
                router = ActivityRouter.with(context);
                router.to(RankActivity.class);
                router.start();
                break;
            case R.id.bookcity_complete:
                // Uses the second section (index 1) as the completed books list, so at least two
                // sections must be loaded.
                if (homePageAdapter != null && homePageAdapter.getData().size() > 1) {
                    router = ActivityRouter.with(context);
                    router.to(BookRecommendActivity.class);
                    router.putExtra("title", homePageAdapter.getItem(1).getTitle());
                    router.putExtra("type", homePageAdapter.getItem(1).getType());
                    router.start();
                }
                break;
            case R.id.bookcity_special:
                router = ActivityRouter.with(context);
                router.to(TopiclistActivity.class);
                router.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Pull-to-refresh issues exactly the same three requests as initViews. The refresh
        // indicator is ended in showHomePages, not in this listener.
        bookcityRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().loadHomePage(1, 3);
                getPresenter().loadTopics(1);
                getPresenter().loadAnnounce();
            }
        });
    }

    @Override
    public void initViews() {
        // Load-more is turned off, so the page is only ever reloaded as a whole by
        // pull-to-refresh.
        bookcityRefresh.setEnableLoadMore(false);
        setupRecycler();
        // The loading state remains until showHomePages switches the state view to content.
        bookcityStateview.showLoading();
        getPresenter().loadHomePage(1, 3);
        getPresenter().loadTopics(1);
        getPresenter().loadAnnounce();
    }

    /**
     * Switches to content, ends any running refresh and replaces every section at once, so a
     * refresh never appends duplicates. It relies on setupRecycler having created the adapter,
     * since the adapter is only built there.
     */
    public void showHomePages(List<HomePageEntity.DataBean> sections) {
        bookcityStateview.showContent();
        bookcityRefresh.finishRefresh(false);
        homePageAdapter.replaceData(sections);
    }

    public void showTopicList(List<TopicListEntity.DataBean> topics) {

    }

    /**
     * A null or empty message hides the whole notice bar. Otherwise the text is shown and the
     * TextView is marked selected, the state an Android marquee TextView needs before it scrolls.
     */
    public void showNotice(String message) {
        if (!TextUtils.isEmpty(message)) {
            bookcityNoticeLl.setVisibility(View.VISIBLE);
            bookcityNoticeTv.setText(message);
            bookcityNoticeTv.setSelected(true);
        } else {
            bookcityNoticeLl.setVisibility(View.GONE);
        }
    }
}
