/*
 * Shows messages in a paged list served by MessagePresenter. initViews shows the loading state and
 * requests page 1. The presenter answers through showMessages, which uses a page size of 20,
 * replaces the rows for page 1 and appends them for later pages. Refresh and retry reload page 1.
 * A failed load switches to the error view only when no rows are loaded yet.
 */
package com.obbezo.chunyi.ui.activity.my;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.MessagePresenter;
import com.obbezo.chunyi.entity.GetMessageEntity;
import com.obbezo.chunyi.ui.adapter.MessageAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> {

    @BindView(R.id.message_back)
    ImageView messageBack;
    @BindView(R.id.message_rv)
    RefreshRecyclerView messageRv;

    /**
     * Created once in initRecyclerView. showMessages and onErrorHandled both read it without a
     * null check, so initRecyclerView must run first.
     */
    private MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        messageRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getPresenter().loadMessages(1);
            }

            @Override
            public void onLoadPage(int page) {
                getPresenter().loadMessages(page);
            }
        });
        messageRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                messageRv.getSwitchview().showLoading();
                getPresenter().loadMessages(1);
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.ff_1d1e20).fitsSystemWindows(false).init();
        initRecyclerView();
        messageRv.getSwitchview().showLoading();
        // Loading is shown before the first request, so the presenter's reply or error handling
        // replaces it.
        getPresenter().loadMessages(1);
    }

    private void initRecyclerView() {
        messageRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider =
                new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 1, R.color.dddddd);
        messageRv.getRecyclerView().addItemDecoration(divider);
        if (adapter == null) {
            adapter = new MessageAdapter();
        }
        messageRv.getRecyclerView().setAdapter(adapter);
    }

    @OnClick(R.id.message_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    public void showMessages(int startPage, List<GetMessageEntity.DataBean> messageBeans) {
        // Ends the list widget's loading state, then passes it the page number, the rows received
        // and a page size of 20.
        messageRv.onLoadFinished();
        messageRv.onPageLoaded(startPage, messageBeans.size(), 20);
        // An empty first page clears the adapter and shows the empty state.
        if (startPage == 1&& messageBeans.size() == 0) {
            adapter.replaceData(messageBeans);
            messageRv.getSwitchview().showEmpty();
            return;
        }
        // Page 1 replaces the list, so a refresh discards earlier pages. An empty later page
        // appends nothing and keeps the content shown.
        if (startPage == 1) {
            adapter.replaceData(messageBeans);
        } else {
            adapter.addData(messageBeans);
        }
        messageRv.getSwitchview().showContent();
    }

    @Override
    public void onErrorHandled(NetError error) {
        super.onErrorHandled(error);
        onError(error);
        // When rows are already shown, a failed load leaves them visible and only passes the error
        // to onError. The error view appears only for an empty list.
        if (adapter.getData().size() == 0) {
            messageRv.getSwitchview().showError();
        }
    }
}
