/*
 * Shows one topic and the books in it. initViews reads the topic id and title from the launching
 * intent, sets the title, shows the loading state and asks the presenter for the topic. showTopic
 * then stores the result and fills the logo, name and book list. onErrorHandled switches to the
 * error state, and its retry button requests the same id again. Tapping a book opens BookActivity
 * for that book's id.
 */
package com.obbezo.chunyi.ui.activity.topiclist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.TopicPresenter;
import com.obbezo.chunyi.entity.TopicDetEntity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.TopicBookAdapter;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.obbezo.mvp.image.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;

public class TopicActivity extends BaseActivity<TopicPresenter> {
    @BindView(R.id.topice_back)
    ImageView topiceBack;
    @BindView(R.id.topice_title)
    TextView topiceTitle;
    @BindView(R.id.topice_logo)
    ImageView topiceLogo;
    @BindView(R.id.tipic_content)
    TextView tipicContent;
    @BindView(R.id.topice_book_rv)
    RecyclerView topiceBookRv;
    @BindView(R.id.topice_stateview)
    StateView topiceStateview;

    private TopicBookAdapter bookAdapter;
    /**
     * Comes from the intent's "id" extra and is 0 when the extra is absent. It is kept so the
     * retry button can request the same topic again.
     */
    private long topicId;
    private String topicTitle;
    /**
     * Set only in showTopic. The item click handler reads book ids from it by row position, so its
     * item list has to be the same list the adapter shows.
     */
    private TopicDetEntity.DataBean topicData;

    private void initRecyclerView(){
        topiceBookRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter and its click listener are created once, while the layout manager and
        // adapter are set on the RecyclerView on every call.
        if(bookAdapter == null){
            bookAdapter = new TopicBookAdapter();
            bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(BookActivity.class);
                    // The position indexes topicData.getItem(), which is the list showTopic passed
                    // to replaceData, so row and book stay aligned.
                    router.put("bookId", topicData.getItem().get(position).getId());
                    router.start();
                }
            });

        }
        topiceBookRv.setAdapter(bookAdapter);
    }

    @Override
    protected void initData() {
        // Retry shows the loading state again and reloads the stored topicId.
        topiceStateview.setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                topiceStateview.showLoading();
                getPresenter().loadTopic(topicId);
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
        topicId = getIntent().getLongExtra("id", 0);
        topicTitle = getIntent().getStringExtra("title");
        topiceTitle.setText(topicTitle);
        initRecyclerView();
        // Loading is shown before the request so the state view covers the empty list until
        // showTopic or onErrorHandled changes it.
        topiceStateview.showLoading();
        getPresenter().loadTopic(topicId);

    }

    @OnClick(R.id.topice_back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.topice_back){
            finish();
        }
    }

    public void showTopic(TopicDetEntity.DataBean topic){
        // Stored before the views are filled, so any tap that follows resolves against this
        // topic's books.
        topicData = topic;
        topiceStateview.showContent();
        ImageLoader.getInstance().load(topiceLogo, topic.getLogo(), null);
        tipicContent.setText(topic.getName());
        // replaceData swaps the whole book list for this topic's items.
        bookAdapter.replaceData(topic.getItem());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topice;
    }

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter();
    }

    @Override
    public void onErrorHandled(NetError result) {
        super.onErrorHandled(result);
        onError(result);
        // Showing the error state is what makes the retry listener from initData reachable.
        topiceStateview.showError();
    }
}
