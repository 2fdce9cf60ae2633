/*
 * Runs a rewards screen with a tappable ad banner, a voucher count and a four-column grid of
 * recommended books that each open BookActivity. initViews asks the presenter for ad settings,
 * page 1 of the recommendations and user info, and the public methods refreshWelfareInfo,
 * updateRecommendData and showVoucher take the results. Ad entries whose id starts with "http"
 * play in AdpalyActivity and report back through onActivityResult. Other entries are preloaded as
 * Google rewarded ads into adList, whose slots follow the presenter's ad list order. The adIndex
 * field ties the ad being shown to the ticket later passed to watchAdvertising.
 */
package com.obbezo.chunyi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.entity.HottodayEntity;
import com.obbezo.chunyi.presenter.WelfarePresenter;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.adapter.HotTodayAdapter;
import com.obbezo.chunyi.ui.popwindow.TipsPop;
import com.obbezo.mvp.router.ActivityRouter;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelfareActivity extends BaseActivity<WelfarePresenter> {
    @BindView(R.id.welfare_back)
    ImageView welfareBack;
    @BindView(R.id.welfare_ll)
    LinearLayout welfareLl;
    @BindView(R.id.welfare_recommend_rv)
    RecyclerView welfareRecommendRv;
    private HotTodayAdapter recommendAdapter;
    /**
     * One slot per entry of the presenter's ad list, in the same order, so a position here and
     * there refer to the same ad; "http" entries hold null.
     */
    private List<RewardedAd> adList = new ArrayList<>();
    /**
     * Shared by showRewardAd, its callback and onActivityResult, so the ticket reported after
     * playback belongs to the entry that was picked.
     */
    private int adIndex = 0;
    @BindView(R.id.welfare_ll_title)
    TextView welfareLlTitle;
    @BindView(R.id.welfare_ll_content)
    TextView welfareLlContent;
    @BindView(R.id.welfare_voucher)
    TextView welfareVoucher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_status_light);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
        //初始化推荐列表
        initRecommendList();
        // The grid is set up on the line above so recommendAdapter exists before
        // updateRecommendData can deliver page 1.
        getPresenter().loadAdvertising();
        getPresenter().loadHotToday(1);
        getPresenter().loadUserInfo();
    }

    public void refreshWelfareInfo() {
        // Whatever getNumber gives is replaced by a random pick in showRewardAd before adIndex is
        // read anywhere else.
        adIndex = getPresenter().getAdvertising().getNumber();
        welfareLlTitle.setText(getPresenter().getAdvertising().getTitle());
        welfareLlContent.setText(getPresenter().getAdvertising().getContent());
        // With a null or empty ad list the texts still show but nothing is preloaded, so adList
        // stays empty and showRewardAd returns at once.
        if (getPresenter().getAdvertising().getAdList() == null || getPresenter().getAdvertising().getAdList().size() == 0) {
            return;
        }
        // Starts the chained preload at the first entry; isLoadAll makes each finished load
        // request the next index.
        loadAd(0,true);
    }

    private void initRecommendList() {
        welfareRecommendRv.setLayoutManager(new GridLayoutManager(context, 4));
        if (recommendAdapter == null) {
            recommendAdapter = new HotTodayAdapter();
            recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(BookActivity.class);
                    // The clicked position indexes the adapter's current data, so the id is that
                    // of the book shown in that cell.
                    router.putExtra("bookId", recommendAdapter.getItem(position).getId());
                    router.start();
                }
            });

        }
        welfareRecommendRv.setAdapter(recommendAdapter);

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.welfare_back, R.id.welfare_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welfare_back:
                finish();
                break;
            case R.id.welfare_ll:
                // With a count of 10 or more the user must confirm in a popup first; below that
                // the ad plays directly.
                if (getPresenter().getCount() >= 10) {
                    TipsPop tipsPop = new TipsPop(context);
                    tipsPop.setTitle(getResources().getString(R.string.welfare_tips_title));
                    tipsPop.setCancelText(getResources().getString(R.string.welfare_tips_cancel));
                    tipsPop.setConfirmText(getResources().getString(R.string.welfare_tips_confirm));
                    tipsPop.setListener(new TipsPop.TipsListener() {
                        @Override
                        public void onConfirm() {
                            tipsPop.dismiss();
                            showRewardAd();
                        }

                        @Override
                        public void onCancel() {
                            tipsPop.dismiss();
                        }
                    });
                    com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(context);
                    // Back and outside touches are disabled, so only the confirm or cancel button
                    // closes the popup.
                    popupBuilder.dismissOnBackPressed(false);
                    popupBuilder.dismissOnTouchOutside(false);
                    popupBuilder.asCustom(tipsPop);
                    tipsPop.show();
                } else {
                    showRewardAd();
                }
                break;
        }
    }
    public void showRewardAd(){
        // Nothing has been queued yet, either because loading has not started or the ad list was
        // empty.
        if (adList.size() == 0) {
            return;
        }
        // Picks only among slots queued so far; with three slots nextInt(3) yields 0, 1 or 2, and
        // a slot still loading can be picked.
        adIndex = new Random().nextInt(adList.size());
        Logger.d(adIndex);
        // The same index reads the presenter's list, which works because adList keeps that list's
        // order.
        if (getPresenter().getAdvertising().getAdList().get(adIndex).getId().startsWith("http")) {
            ActivityRouter router = ActivityRouter.with(context);
            router.to(AdpalyActivity.class);
            router.putExtra("adUrl", getPresenter().getAdvertising().getAdList().get(adIndex).getId());
            // Request code 1000 is the value onActivityResult checks before crediting the reward.
            router.requestCode(1000);
            router.start();
            return;
        }
        if (adList.get(adIndex) == null) {
            return;
        }
        // A slot whose load is pending or failed shows a toast instead of playing.
        if (!adList.get(adIndex).isLoaded()) {
            showErrorToast(getResources().getString(R.string.ad_not_ready));
            return;
        }
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                Logger.d("广告关闭");
                // Only this slot is reloaded (isLoadAll false), giving it a fresh ad for the next
                // show without restarting the chain.
                loadAd(adIndex,false);
            }

            @Override
            public void onRewardedAdOpened() {
                Logger.d("广告打开");
            }

            @Override
            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                Logger.d("广告" + rewardItem.getType() + "=======" + rewardItem.getAmount());
                // Reports the ticket of the entry that was just watched.
                getPresenter().watchAdvertising(getPresenter().getAdvertising().getAdList().get(adIndex).getTicket());
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                Logger.d("广告播放失败" + errorCode);
            }
        };
        adList.get(adIndex).show(context, adCallback);
    }
    /**
     * 加载激励广告
     */
    public void loadAd(int index,boolean isLoadAll) {
        // Ends the chain once index passes the last entry; for a list of 3, index 3 stops here.
        if(index > getPresenter().getAdvertising().getAdList().size() - 1){
            return;
        }
        if (getPresenter().getAdvertising().getAdList().get(index).getId().startsWith("http")) {
            // The null placeholder keeps later positions aligned; the next index is handled right
            // away, since there is nothing to wait for.
            adList.add(null);
            loadAd(index + 1,isLoadAll);
            return;
        }
        RewardedAd rewardedAd = new RewardedAd(this, getPresenter().getAdvertising().getAdList().get(index).getId());
        Logger.d("开始加载广告" + getPresenter().getAdvertising().getAdList().get(index).getId());
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                Logger.d("广告加载成功");
                // The next index is requested only after this load finishes, on success or
                // failure, so loads run one after another rather than all at once.
                if(isLoadAll) {
                    loadAd(index + 1,isLoadAll);
                }
                Logger.d(adList.size());
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Logger.d("广告加载失败" + errorCode);
                showErrorToast(getResources().getString(R.string.ad_load_failed));
                // A failed load still moves the chain on, so one bad entry doesn't stop the rest;
                // each failure shows its own toast.
                if(isLoadAll) {
                    loadAd(index + 1,isLoadAll);
                }
                Logger.d(adList.size());
            }
        };
        rewardedAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build(), loadCallback);

        // A reload replaces its own slot (closing slot 1 of 3 swaps position 1); a first load
        // appends, which lands at index because earlier slots are filled first.
        if (adList.size() > index) {
            adList.remove(index);
            adList.add(index, rewardedAd);
        } else {
            adList.add(rewardedAd);
        }
    }

    /**
     * 激励广告的回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the playback screen started with code 1000 credits the
        // ticket at adIndex.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getPresenter().watchAdvertising(getPresenter().getAdvertising().getAdList().get(adIndex).getTicket());
        }
    }

    @Override
    public WelfarePresenter createPresenter() {
        return new WelfarePresenter();
    }


    public void updateRecommendData(int pageIndex, List<HottodayEntity.DataBean> list) {
        // Page 1 replaces the grid, so a refresh drops old items; later pages append.
        if (pageIndex == 1) {
            recommendAdapter.replaceData(list);
        } else {
            recommendAdapter.addData(list);
        }
    }

    public void showVoucher(int voucher) {
        welfareVoucher.setText(String.valueOf(voucher));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
