/*
 * Recharge screen hosted by RechargeActivity, showing a header image and a selectable list of
 * recharge or subscription options. Loading and purchasing are delegated to that activity.
 * initData caches the activity and shows the loading state, and the activity is expected either to
 * call showRecharge with data or to reach onErrorHandled, which shows the error state. Pressing
 * submit queries the selected option as an in-app or subscription product and logs its price.
 */
package com.obbezo.chunyi.ui.fragment.recharge;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseLazyFragment;
import com.obbezo.chunyi.entity.RechargeliszEntity;
import com.obbezo.chunyi.helper.AppInitializer;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.adapter.RechrgeListAdapter;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.image.ImageLoader;
import com.obbezo.mvp.net.NetError;
import com.gyf.immersionbar.ImmersionBar;

public class RechargeFragment extends BaseLazyFragment {
  @BindView(R.id.recharge_title)
  RelativeLayout rechargeTitle;
  @BindView(R.id.recharge_back)
  ImageView rechargeBack;
  @BindView(R.id.recharge_iv)
  ImageView rechargeIv;
  @BindView(R.id.recharge_pay_rv)
  RefreshRecyclerView rechargePayRv;
  @BindView(R.id.recharge_submit)
  TextView rechargeSubmit;
  @BindView(R.id.recharge_help)
  TextView rechargeHelp;

  private RechrgeListAdapter adapter;
  /**
   * Set in initData by casting getActivity(), so the host must be a RechargeActivity. The click
   * and retry handlers rely on initData having run first.
   */
  private RechargeActivity activity;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_recharge1;
  }

  @Override
  public void initViews() {
    rechargePayRv.setOnRefreshClickListener(new RefreshRecyclerView.OnRefreshClickListener() {
      @Override
      public void onRefreshClick() {
        activity.loadRechargeData();
      }

      @Override
      public void onLoadPage(int pageNum) {

      }
    });
    // Retry shows loading again before asking the activity to reload, which repeats the initial
    // flow.
    rechargePayRv.getSwitchview().setErrorListener(new StateView.StateListener() {
      @Override
      public void onRetryClick() {
        rechargePayRv.getSwitchview().showLoading();
        activity.loadRechargeData();
      }
    });
  }

  @Override
  public void initData() {
    // Gives the status bar dark icons on a transparent background and fits system windows so
    // content is not drawn beneath it.
    ImmersionBar immersionBar = ImmersionBar.with(context);
    immersionBar.statusBarDarkFont(true);
    immersionBar.statusBarColor(R.color.colorTransparent);
    immersionBar.fitsSystemWindows(true);
    immersionBar.init();
    // Underlines the help text. setFlags replaces the paint's existing flags with this one rather
    // than adding it.
    rechargeHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    activity = (RechargeActivity) getActivity();
    initRecyclerView();
    rechargePayRv.getSwitchview().showLoading();
  }

  @OnClick({R.id.recharge_back, R.id.recharge_submit, R.id.recharge_help})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.recharge_back:
        activity.finish();
        break;
      case R.id.recharge_submit:
        // There is nothing to buy until showRecharge has delivered options.
        if(adapter.getData().size() == 0){
          return;
        }
        // An item without a one-time recharge is bought as a subscription
        if(adapter.getSelectedItem().getRecharge() != null){
          activity.querySkuDetails("inapp",
                  adapter.getSelectedItem().getRecharge().getId(),
                  adapter.getSelectedItem().getRecharge().getPrice());

        }else{
          activity.querySkuDetails("subs",
                  adapter.getSelectedItem().getSubscribe().getId(),
                  adapter.getSelectedItem().getSubscribe().getPresentPrice());
        }
        // Logs the price after the query starts, for either product type.
        AppInitializer.getInstance(context).logPay(adapter.getSelectedItem().getRecharge() != null
            ? adapter.getSelectedItem().getRecharge().getPrice() : adapter.getSelectedItem().getSubscribe().getPresentPrice());
        break;
      case R.id.recharge_help:
        activity.showLoadFailed();
        break;
    }
  }

  private void initRecyclerView() {
    // Options arrive as one unpaged list, so load-more is switched off and only pull-to-refresh
    // applies.
    rechargePayRv.getRefresh().setEnableLoadMore(false);
    rechargePayRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
    // Built once and kept across view recreation, so the selected position stored in the adapter
    // survives with it.
    if(adapter == null){
      adapter = new RechrgeListAdapter();
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Stores the tapped position and rebinds every row, so both the old and the new
          // selection are redrawn.
          RechargeFragment.this.adapter.setSelectedPosition(position);
          RechargeFragment.this.adapter.notifyDataSetChanged();
        }
      });
    }
    rechargePayRv.getRecyclerView().setAdapter(adapter);
  }

  @Override
  public Object createPresenter() {
    return null;
  }

  public void showRecharge(RechargeliszEntity.DataBean data){
    // TextUtils.isEmpty treats null and "" alike, so either value hides the image view.
    if(TextUtils.isEmpty(data.getImage())){
      rechargeIv.setVisibility(View.GONE);
    }else{
      rechargeIv.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().load(rechargeIv, data.getImage(), null);
    }
    rechargePayRv.onLoadFinished();
    // The selection is reset to the first option before the new data arrives. If the user had
    // picked position 3 and a reload returns 2 options, the selection goes back to 0 instead of
    // pointing past the end.
    adapter.setSelectedPosition(0);
    adapter.replaceData(data.getRechargeList());
    rechargePayRv.getSwitchview().showContent();
  }
  @Override
  public void onErrorHandled(NetError result) {
    super.onErrorHandled(result);
    // Every network error switches to the error state, even when options are already on screen.
    rechargePayRv.getSwitchview().showError();
  }

}
