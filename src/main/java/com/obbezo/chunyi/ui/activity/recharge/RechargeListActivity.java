/*
 * Shows two tabs, a recharge list and a purchase history list, each a fragment paged by a
 * ViewPager and labelled through a SlidingTabLayout; the back button closes the screen, and no
 * presenter is used.
 */
package com.obbezo.chunyi.ui.activity.recharge;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.ui.fragment.recharge.BuyrecordListFragment;
import com.obbezo.chunyi.ui.fragment.recharge.RechargeListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class RechargeListActivity extends BaseActivity {


    @BindView(R.id.rechargelist_back)
    ImageView rechargelistBack;
    @BindView(R.id.rechargelist_tablayout)
    SlidingTabLayout rechargelistTablayout;
    @BindView(R.id.rechargelist_viewpager)
    ViewPager rechargelistViewpager;

    /**
     * Tab order follows insertion order here and must match the title array passed to
     * setViewPager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rechargelist;
    }

    @Override
    public Object createPresenter() {
        // Returns null because this screen has no presenter, so getPresenter() has nothing to
        // return here.
        return null;
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBar = ImmersionBar.with(context);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_black0b0b);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

        // Cleared first so a repeated initViews call would not append duplicate tabs.
        fragments.clear();
        RechargeListFragment rechargeListFragment = new RechargeListFragment();
        BuyrecordListFragment buyrecordListFragment = new BuyrecordListFragment();
        fragments.add(rechargeListFragment);
        fragments.add(buyrecordListFragment);


        // The tab layout builds the pager's adapter from this activity and the fragment list, and
        // titles are matched to fragments by position.
        rechargelistTablayout.setViewPager(rechargelistViewpager,
                new String[]{
                        getResources().getString(R.string.recharge_title2),
                        getResources().getString(R.string.title_buy_history)
                }, RechargeListActivity.this, fragments);
    }


    @OnClick(R.id.rechargelist_back)
    public void onViewClicked() {
        finish();
    }
}
