/*
 * Shows a paged list of topics. initViews sets up the list, shows loading and requests page 1.
 * showTopicList either replaces or extends topicList, the same list object the adapter was built
 * on, and then notifies the adapter. Pull-to-refresh and the error view's retry both request page
 * 1, and loading more requests the page number RefreshRecyclerView passes in. Tapping a row opens
 * TopicActivity with that topic's id and title.
 */
package com.obbezo.chunyi.ui.activity.topiclist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.TopiclistPresenter;
import com.obbezo.chunyi.entity.TopicListEntity;
import com.obbezo.chunyi.helper.DensityUtils;
import com.obbezo.chunyi.ui.adapter.TopicListAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class TopiclistActivity extends BaseActivity<TopiclistPresenter> {

    @BindView(R.id.topicelist_back)
    ImageView topicelistBack;
    @BindView(R.id.topicelist_rv)
    RefreshRecyclerView topicelistRv;
    /**
     * Shared by the adapter, which is built around this instance, and by the click handler.
     * Changing it and then calling notifyDataSetChanged is how the rows update.
     */
    private List<TopicListEntity.DataBean> topicList = new ArrayList<>();

    private TopicListAdapter adapter;
    private void initRecyclerView(){
        topicelistRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // The divider is 1 dp converted to pixels and drawn in the line color.
        topicelistRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(1f), R.color.line));
        if(adapter == null){
            adapter = new TopicListAdapter(topicList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(TopicActivity.class);
                    // TopicActivity reads "id" with getLongExtra and "title" with getStringExtra.
                    router.put("id", topicList.get(position).getId());
                    router.put("title", topicList.get(position).getName());
                    router.start();
                }
            });
        }
        topicelistRv.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        topicelistRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                topicelistRv.getSwitchview().showLoading();
                // A retry restarts from page 1, so showTopicList clears whatever rows remain.
                getPresenter().loadTopics(1);
            }
        });
        topicelistRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // A refresh also loads page 1, which replaces the list instead of appending.
                getPresenter().loadTopics(1);
            }

            @Override
            public void onLoadPage(int nextPage) {
                getPresenter().loadTopics(nextPage);
            }
        });

    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.store_bg);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

        initRecyclerView();
        topicelistRv.getSwitchview().showLoading();
        getPresenter().loadTopics(1);


    }

    @OnClick(R.id.topicelist_back)
    public void onViewClicked() {
        finish();
    }

    public void showTopicList(int page, List<TopicListEntity.DataBean> topics){
        // This runs for every page, empty ones included, with 4 as the page size.
        topicelistRv.onPageLoaded(page, topics.size(), 4);
        // The empty view appears only when the first page is empty. An empty later page goes to
        // the else branch, appends nothing and keeps the rows already shown.
        if (topics.size() == 0 && page == 1) {
            topicelistRv.getSwitchview().setEmptyText("暂无专题");
            topicelistRv.getSwitchview().showEmpty();

        } else {
            // Page 1 replaces the list and later pages append. A page 1 of 4 followed by a page 2
            // of 3 gives 7 rows.
            if(page == 1){
                topicList.clear();
            }
            topicList.addAll(topics);
            adapter.notifyDataSetChanged();
            topicelistRv.getSwitchview().showContent();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topiclist;
    }

    @Override
    public TopiclistPresenter createPresenter() {
        return new TopiclistPresenter();
    }

    @Override
    public void onErrorHandled(NetError result) {
        super.onErrorHandled(result);
        onError(result);
        // On failure, rows already loaded stay on screen, and the empty view appears only when
        // nothing has been loaded.
        if(topicList.size() == 0){
            topicelistRv.getSwitchview().showEmpty();
        }
    }

}
