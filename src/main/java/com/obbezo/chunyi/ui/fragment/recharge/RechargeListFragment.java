/*
 * Shows the paged recharge history through RechargeListPresenter, using the same refresh,
 * load-more and state flow as the purchase list. initData requests page 1 and the presenter
 * answers through showRecords. Failures arrive at onErrorHandled, which shows the error screen
 * only when no rows are on display.
 */
package com.obbezo.chunyi.ui.fragment.recharge;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseLazyFragment;
import com.obbezo.chunyi.presenter.RechargeListPresenter;
import com.obbezo.chunyi.entity.RechargeEntity;
import com.obbezo.chunyi.ui.adapter.RechargeListAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.net.NetError;

import java.util.List;

public class RechargeListFragment extends BaseLazyFragment<RechargeListPresenter> {
  @BindView(R.id.recgargelist_rv)
  RefreshRecyclerView recgargelistRv;

  private RechargeListAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_recharge_list;
  }

  @Override
  public void initViews() {
    recgargelistRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
      @Override
      public void onRefreshClick() {
        getPresenter().loadRechargeList(1);
      }

      @Override
      public void onLoadPage(int pageNum) {
        getPresenter().loadRechargeList(pageNum);
      }
    });
    // Retrying from the error screen shows loading and restarts at page 1.
    recgargelistRv.getSwitchview().setErrorListener(new StateView.StateListener() {
      @Override
      public void onRetryClick() {
        recgargelistRv.getSwitchview().showLoading();
        getPresenter().loadRechargeList(1);
      }
    });
  }

  @Override
  public void initData() {
    initRecyclerView();
    recgargelistRv.getSwitchview().showLoading();
    getPresenter().loadRechargeList(1);
  }

  private void initRecyclerView() {
    recgargelistRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
    recgargelistRv.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.divider));
    if(adapter == null){
      adapter = new RechargeListAdapter();
    }
    recgargelistRv.getRecyclerView().setAdapter(adapter);
  }

  @Override
  public RechargeListPresenter createPresenter() {
    return new RechargeListPresenter();
  }

  public void showRecords(int page, List<RechargeEntity.DataBean> dataBeans){
    recgargelistRv.onLoadFinished();
    // Reports the page, its row count and a page size of 30 before the empty check, so every
    // response resets the widget's loading state.
    recgargelistRv.onPageLoaded(page, dataBeans.size(), 30);
    // Only an empty first page shows the empty state, with its text taken from the recharge_none
    // string resource.
    if(page == 1 && dataBeans.size() == 0){
      recgargelistRv.getSwitchview().setEmptyText(getResources().getString(R.string.recharge_none));
      recgargelistRv.getSwitchview().showEmpty();
      return;
    }
    if(page == 1){
      adapter.replaceData(dataBeans);
    }else{
      adapter.addData(dataBeans);
    }
    recgargelistRv.getSwitchview().showContent();
  }

  @Override
  public void onErrorHandled(NetError result) {
    super.onErrorHandled(result);
    onError(result);
    // If rows are already shown, for example when loading page 2 fails, the list stays and only
    // onError handles the failure. The error screen replaces the list only when it is empty.
    if(adapter.getData().size() == 0){
      recgargelistRv.getSwitchview().showError();
    }
  }
}
