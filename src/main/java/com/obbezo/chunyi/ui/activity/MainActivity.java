/*
 * Hosts the app's three main tabs (bookshelf, book city and my) in a pager that cannot be swiped,
 * switched by clicks on the bottom bar, and shows what MainPresenter sends back. initViews builds
 * the fragments and opens the book-city tab on first launch, otherwise the bookshelf. It then logs
 * the signing-certificate hashes and the messaging instance token and asks the presenter for the
 * reading history. onStart refreshes the sign-in state, checks for an update and, once per
 * calendar day, loads a recommendation. The callbacks showUpdateDialog, showRecommendPop and
 * showContinueReading display results, and the last one stores the history book used when the
 * continue-reading bar is clicked.
 */
package com.obbezo.chunyi.ui.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.base.FragmentListAdapter;
import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.RecommedEntity;
import com.obbezo.chunyi.entity.VersionEntity;
import com.obbezo.chunyi.helper.AppUpdateUtils;
import com.obbezo.chunyi.helper.DensityUtils;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.chunyi.presenter.MainPresenter;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.fragment.bookcity.BookCityFragment;
import com.obbezo.chunyi.ui.fragment.bookshelf.BookshelfFragment;
import com.obbezo.chunyi.ui.fragment.my.MyFragment;
import com.obbezo.chunyi.ui.popwindow.RecommendPop;
import com.obbezo.chunyi.dialog.UpdateDialog;
import com.obbezo.chunyi.widget.viewpage.NoScrollViewPager;
import com.obbezo.mvp.router.ActivityRouter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.toast.core.ToastHelper;

public class MainActivity extends BaseActivity<MainPresenter> {
    @BindView(R.id.main_vp)
    NoScrollViewPager mainVp;
    @BindView(R.id.main_bookshelf_spot)
    ImageView mainBookshelfSpot;
    @BindView(R.id.main_bookshelf_iv)
    ImageView mainBookshelfIv;
    @BindView(R.id.main_bookshelf_tv)
    TextView mainBookshelfTv;
    @BindView(R.id.main_bookshelf_ll)
    RelativeLayout mainBookshelfLl;
    @BindView(R.id.main_bookcity_iv)
    ImageView mainBookcityIv;
    @BindView(R.id.main_bookcity_tv)
    TextView mainBookcityTv;
    @BindView(R.id.main_bookcity_ll)
    LinearLayout mainBookcityLl;
    @BindView(R.id.main_my_spot)
    ImageView mainMySpot;
    @BindView(R.id.main_my_iv)
    ImageView mainMyIv;
    @BindView(R.id.main_my_tv)
    TextView mainMyTv;
    @BindView(R.id.main_my_ll)
    RelativeLayout mainMyLl;
    @BindView(R.id.main_readcontinue_chapter)
    TextView mainReadcontinueChapter;
    @BindView(R.id.main_readcontinue_ll)
    LinearLayout mainReadcontinueLl;

    private FragmentListAdapter pagerAdapter;
    /**
     * List order defines the tab indices used by switchTab and the pager: 0 bookshelf, 1 book
     * city, 2 my.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BookshelfFragment bookshelfFragment;
    private BookCityFragment bookCityFragment;
    private MyFragment myFragment;
    private UpdateDialog updateDialog;

    @Override
    protected void initViews() {
        mainBookshelfIv = findViewById(R.id.main_bookshelf_iv);
        bookshelfFragment = new BookshelfFragment();
        bookCityFragment = new BookCityFragment();
        myFragment = new MyFragment();

        // The list is cleared before refilling, so a repeated initViews call still leaves exactly
        // three fragments.
        fragments.clear();
        fragments.add(bookshelfFragment);
        fragments.add(bookCityFragment);
        fragments.add(myFragment);

        // The adapter is created once and keeps this same list instance, so it sees the refilled
        // fragments.
        if (pagerAdapter == null)
            pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        mainVp.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        mainVp.setOffscreenPageLimit(2);

        // The first-open flag is cleared at once, so only the very first launch lands on the
        // book-city tab.
        if (AppGlobals.prefs.isFirstOpen()) {
            AppGlobals.prefs.setFirstOpen(false);
            switchTab(1);
        } else
            switchTab(0);

        checkSignature();

        // The lookup is asynchronous. The token is only logged here, and on failure the exception
        // is logged and nothing else happens.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Logger.d("getInstanceId failed" + task.getException());
                    return;
                }

                InstanceIdResult token = task.getResult();
                Logger.d("--------------------->" + token.getToken());
            }
        });

        // The loaded history comes back through showContinueReading.
        getPresenter().loadHistory();
    }

    /**
     * Logs the Base64 SHA-1 digest of each signing certificate. Base64.DEFAULT adds a trailing
     * newline. Failures are logged, not rethrown.
     */
    public void checkSignature() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Logger.d(keyHash);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e1) {
            Logger.d(e1);
        }

    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0L;

    @Override
    public void onBackPressed() {
        long backPressTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit the app. For example, presses at 10000 and 11500 ms
        // differ by 1500, so the second one exits. Presses at 10000 and 12500 ms show the toast
        // again and restart the window.
        if (backPressTime - lastBackPressTime > 2000) {
            showErrorToast(getResources().getString(R.string.prompt_not_back));
            lastBackPressTime = backPressTime;
        } else {
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @OnClick({R.id.main_bookshelf_ll, R.id.main_bookcity_ll, R.id.main_my_ll, R.id.main_readcontinue_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_bookshelf_ll:
                // An analytics event with fixed parameter values is logged only when the bookshelf
                // tab is clicked.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "name");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                App.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                switchTab(0);
                break;
            case R.id.main_bookcity_ll:
                switchTab(1);
                break;
            case R.id.main_my_ll:
                switchTab(2);

                break;
            case R.id.main_readcontinue_ll:
                // This uses historyBook set by showContinueReading, and the bar is only made
                // visible inside that call.
                ActivityRouter router = ActivityRouter.with(context);
                router.to(ReadActivity.class);
                router.putExtra("bookTitle", historyBook.getBookTitle());
                router.putExtra("bookId", historyBook.getBookId().longValue());
                router.putExtra("chapterId", historyBook.getLastReadId());
                router.start();
                break;
        }
    }

    /**
     * Puts all three tabs back to their unselected icon and color, so switchTab can then highlight
     * a single one.
     */
    private void resetTabIcons() {
        mainBookshelfIv.setBackgroundResource(R.mipmap.ic_bookshelf);
        mainBookshelfTv.setTextColor(getResources().getColor(R.color.color_tab_normal));
        mainBookcityIv.setBackgroundResource(R.mipmap.ic_bookcity);
        mainBookcityTv.setTextColor(getResources().getColor(R.color.color_tab_normal));
        mainMyIv.setBackgroundResource(R.mipmap.ic_my);
        mainMyTv.setTextColor(getResources().getColor(R.color.color_tab_normal));
    }

    /**
     * Each case styles the status bar and then highlights its tab. An index outside 0 to 2 leaves
     * every tab unselected and only moves the pager.
     */
    public void switchTab(int index) {
        resetTabIcons();
        switch (index) {
            case 0: {
                ImmersionBar immersionBar = ImmersionBar.with(context);
                immersionBar.statusBarDarkFont(true);
                immersionBar.statusBarColor(R.color.color_status_light);
                immersionBar.fitsSystemWindows(false);
                immersionBar.init();
                mainBookshelfIv.setBackgroundResource(R.mipmap.ic_bookshelf_selected);
                mainBookshelfTv.setTextColor(getResources().getColor(R.color.color_tab_selected));
                break;
            }
            case 1: {
                ImmersionBar immersionBar = ImmersionBar.with(context);
                immersionBar.statusBarDarkFont(true);
                immersionBar.statusBarColor(R.color.color_status_light);
                immersionBar.fitsSystemWindows(false);
                immersionBar.init();
                resetTabIcons();
                mainBookcityIv.setBackgroundResource(R.mipmap.ic_bookcity_selected);
                mainBookcityTv.setTextColor(getResources().getColor(R.color.color_tab_selected));
                break;
            }
            // The my tab uses its own status-bar color and fitsSystemWindows(true), unlike the
            // other two tabs.
            case 2: {
                ImmersionBar immersionBar = ImmersionBar.with(context);
                immersionBar.statusBarDarkFont(true);
                immersionBar.statusBarColor(R.color.color_status_my);
                immersionBar.fitsSystemWindows(true);
                immersionBar.init();
                mainMyIv.setBackgroundResource(R.mipmap.ic_my_selected);
                mainMyTv.setTextColor(getResources().getColor(R.color.color_tab_selected));
                break;
            }
        }
        mainVp.setCurrentItem(index);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isLoggedIn()) {
            getPresenter().loadSignStatus();
            mainMyTv.setText(getResources().getString(R.string.my));
        } else
            mainMyTv.setText(getResources().getString(R.string.not_login));

        getPresenter().checkVersion();

        // The stored date string is compared with today's formatted date. The first start on a new
        // day resets the daily count to 1, stores today and fetches a recommendation. Later starts
        // on the same day skip all of this.
        if (!AppGlobals.prefs.getLastUse().equals(TimeUtils.formatDate(TimeUtils.now()))) {
            // 达到新的一天记录登陆
            AppGlobals.prefs.setDailyCount(1);
            AppGlobals.prefs.setLastUse(TimeUtils.formatDate(TimeUtils.now()));

            getPresenter().loadRecommedData();
        }
    }

    public void showSigninTips(String tips) {
        ToastHelper.show(tips);
    }

    public void showUpdateDialog(VersionEntity.DataBean version) {
        // The dialog shows only when the installed version code is lower than the server's. For
        // example, installed 12 and server 12 returns here.
        if (AppUpdateUtils.getVersionCode(context) >= version.getVersionCode())
            return;
        // The dialog is built once, with the first version object passed in, and reused
        // afterwards. The isShowing check keeps repeated onStart checks from showing it twice.
        if (updateDialog == null)
            updateDialog = new UpdateDialog(context, version);
        if (updateDialog.isShowing())
            return;
        updateDialog.show();
        // The listener is set after show. It opens the market only for a download value that does
        // not start with "http", and does nothing for http links.
        updateDialog.setOnUpdateListener(() -> {
            if (!version.getDownUrl().startsWith("http"))
                AppUpdateUtils.openMarket(context, version.getDownUrl());
        });
    }

    public void showRecommendPop(RecommedEntity.DataBean recommedEntity) {
        XPopup.Builder builder = new XPopup.Builder(context);
        // Caps the popup width at 360 dp converted to pixels.
        builder.maxWidth(DensityUtils.dpToPx(360.0F));
        BasePopupView popupView = RecommendPop.create(context, recommedEntity);
        builder.asCustom(popupView);
        popupView.show();
    }

    private HistoryBookBean historyBook;

    public void showContinueReading(HistoryBookBean historyBook) {
        this.historyBook = historyBook;

        mainReadcontinueLl.setVisibility(View.VISIBLE);
        // The underline is applied twice: through the paint flag and through the u tag in the HTML
        // text.
        mainReadcontinueChapter.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mainReadcontinueChapter.getPaint().setAntiAlias(true);
        // intervalRange emits 0 through 4 at seconds 0 to 4 and completes after the last one, so
        // the bar is hidden about four seconds after it appears. bindUntilEvent(DESTROY) ends the
        // sequence if the activity is destroyed first, so GONE is then never applied.
        mainReadcontinueChapter.setText(Html.fromHtml("<u>" + historyBook.getLastReadTitle() + "</u>"));
        // Hide the continue-reading bar after five seconds
        io.reactivex.Flowable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    // The ticks are ignored; they only pace the completion.
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                })
                .doOnComplete(() -> mainReadcontinueLl.setVisibility(View.GONE))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }
}
