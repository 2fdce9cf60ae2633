/*
 * Shows the user's bookshelf built from stored reading-history records, with a per-book popup, a
 * header menu, a recharge entry, an email box and a promotional banner. initViews sets up the list
 * and shows a loading state. loadData asks the presenter for the shelf, the email box state and
 * the case banners, and results come back through showHistory, setEmailVisible and showBanner.
 * Tapping a row opens the reader at its last-read chapter. The popup opens the book or its chapter
 * list, removes the book from the local database and the list, or toggles auto-buy and saves the
 * change.
 */
package com.obbezo.chunyi.ui.fragment.bookshelf;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseLazyActivity;
import com.obbezo.chunyi.presenter.BookshelfPresenter;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.CaseBannerEntity;
import com.obbezo.chunyi.helper.DensityUtils;
import com.obbezo.chunyi.helper.MapIntentFactory;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.ui.activity.book.ChapterActivity;
import com.obbezo.chunyi.ui.activity.book.ReadActivity;
import com.obbezo.chunyi.ui.activity.history.ReadHistoryActivity;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.activity.rank.RankActivity;
import com.obbezo.chunyi.ui.activity.recharge.RechargeActivity;
import com.obbezo.chunyi.ui.activity.setting.AutoBuyActivity;
import com.obbezo.chunyi.ui.adapter.BookShelfAdapter;
import com.obbezo.chunyi.ui.popwindow.BookPop;
import com.obbezo.chunyi.ui.popwindow.BookShelfMenu;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.recyclerview.RefreshRecyclerView;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.image.ImageLoader;
import com.obbezo.mvp.router.ActivityRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookshelfFragment extends BaseLazyActivity<BookshelfPresenter> {
    @BindView(R.id.bookshelf_recharge)
    LinearLayout bookshelfRecharge;
    @BindView(R.id.bookshelf_menu)
    ImageView bookshelfMenu;
    @BindView(R.id.bookshelf_rv)
    RefreshRecyclerView bookshelfRv;
    @BindView(R.id.bookshelf_email_ll)
    LinearLayout bookshelfEmailLl;
    @BindView(R.id.bookshelf_email_input)
    EditText bookshelfEmailInput;
    @BindView(R.id.bookshelf_email_submit)
    TextView bookshelfEmailSubmit;
    @BindView(R.id.bookshelf_banner)
    ImageView bookshelfBanner;

    /**
     * Built once in setupRecycler. Its items are the HistoryBookBean records that the popup
     * actions read, update and delete.
     */
    private BookShelfAdapter shelfAdapter;
    /**
     * Holds the last value passed to showBanner, which may be null. The banner click reads its
     * type, title and id.
     */
    private CaseBannerEntity.DataBean bannerData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public BookshelfPresenter createPresenter() {
        return new BookshelfPresenter();
    }

    /**
     * The adapter and its two listeners are created only when none exists, so later calls reuse
     * the same instance and its rows.
     */
    private void setupRecycler() {
        bookshelfRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        bookshelfRv.getRecyclerView().addItemDecoration(
                new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 1, R.color.readhistory_type_divider));
        if (shelfAdapter == null) {
            shelfAdapter = new BookShelfAdapter();
            shelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the reader directly with the stored last-read chapter id, so reading
                    // resumes from that chapter.
                    ActivityRouter router = ActivityRouter.with(context);
                    router.to(ReadActivity.class);
                    router.putExtra("bookTitle", shelfAdapter.getItem(position).getBookTitle());
                    router.putExtra("bookId", shelfAdapter.getItem(position).getBookId().longValue());
                    router.putExtra("chapterId", shelfAdapter.getItem(position).getLastReadId());
                    router.start();
                }
            });
            shelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the row's expand control opens the per-book popup, which is built from
                    // that row's record.
                    if (view.getId() == R.id.book_item_expend) {
                        BookPop popup = BookPop.create(context, shelfAdapter.getItem(position));
                        // Each callback looks the book up again by the captured row position; none
                        // of them uses its bookId argument.
                        popup.setOnBookListener(new BookPop.BookListener() {
                            @Override
                            public void onOpenBook(long bookId) {
                                ActivityRouter router = ActivityRouter.with(context);
                                router.to(BookActivity.class);
                                router.putExtra("bookId", shelfAdapter.getItem(position).getBookId().longValue());
                                router.start();
                                popup.dismiss();
                            }

                            @Override
                            public void onOpenContents(long bookId) {
                                ActivityRouter router = ActivityRouter.with(context);
                                router.to(ChapterActivity.class);
                                router.putExtra("bookTitle", shelfAdapter.getItem(position).getBookTitle());
                                router.putExtra("bookId", shelfAdapter.getItem(position).getBookId().longValue());
                                router.putExtra("isRead", false);
                                router.putExtra("chapterId", shelfAdapter.getItem(position).getLastReadId());
                                router.start();
                                popup.dismiss();
                            }

                            @Override
                            public void onRemoveBook(long bookId) {
                                // The record is deleted from the database before the row is
                                // removed. remove(position) shifts later rows up, so
                                // getItem(position) would afterward return a different book.
                                GreenDaoManager.getInstance().deleteHistoryBookData(shelfAdapter.getItem(position).getBookId());
                                shelfAdapter.remove(position);
                                popup.dismiss();
                            }

                            @Override
                            public void onAutoBuyChanged(long bookId, int open) {
                                // toggleAutoBuy updates the row first, and the same record is then
                                // written back through updateHistoryBookData, so the stored record
                                // matches the row.
                                shelfAdapter.toggleAutoBuy(position);
                                GreenDaoManager.getInstance().updateHistoryBookData(shelfAdapter.getItem(position));
                            }
                        });
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
                        builder.asCustom(popup);
                        popup.show();
                    }
                }
            });
        }
        bookshelfRv.getRecyclerView().setAdapter(shelfAdapter);
    }

    /**
     * Sends the three shelf requests each time data loads. The email call here passes "search"
     * with an empty address, while the submit button passes "submit" with the typed address.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getPresenter().loadBookshelf();
        getPresenter().submitEmail("search", "");
        getPresenter().loadCaseBanners();
    }

    @OnClick({R.id.bookshelf_recharge, R.id.bookshelf_menu, R.id.bookshelf_email_submit, R.id.bookshelf_banner})
    public void onViewClicked(View view) {
        ActivityRouter router = null;
        switch (view.getId()) {
            case R.id.bookshelf_recharge:
                // Recharging needs a login. A logged-out user gets the warning toast and the login
                // screen, and the early return keeps the recharge screen from also opening.
                if (!isLoggedIn()) {
                    showErrorToast(getResources().getString(R.string.login_warning));
                    router = ActivityRouter.with(context);
                    router.to(LoginActivity.class);
                    router.start();
                    return;
                }
                router = ActivityRouter.with(context);
                router.to(RechargeActivity.class);
                router.start();
                break;

            case R.id.bookshelf_menu:
                BookShelfMenu menu = BookShelfMenu.create(context);
                // Each menu choice opens its screen and then dismisses the menu.
                menu.setOnBookShelfMenuListener(new BookShelfMenu.BookShelfMenuListener() {
                    @Override
                    public void onAutoBuy() {
                        ActivityRouter router = ActivityRouter.with(context);
                        router.to(AutoBuyActivity.class);
                        router.start();
                        menu.dismiss();
                    }

                    @Override
                    public void onReadHistory() {
                        ActivityRouter router = ActivityRouter.with(context);
                        router.to(ReadHistoryActivity.class);
                        router.start();
                        menu.dismiss();
                    }
                });
                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
                builder.atView(bookshelfMenu);
                builder.offsetY(DensityUtils.dpToPx(20.0F));
                builder.asCustom(menu);
                menu.show();
                break;

            case R.id.bookshelf_email_submit:
                String email = bookshelfEmailInput.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    showErrorToast("請輸入郵箱");
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showErrorToast("請輸入正確的郵箱");
                    return;
                }
                getPresenter().submitEmail("submit", email);
                break;

            case R.id.bookshelf_banner:
                // The banner's type, title and id go into a string map that MapIntentFactory turns
                // into the Intent to start.
                Map<String, String> data = new HashMap<>();
                data.put("type", bannerData.getType());
                data.put("title", bannerData.getTitle());
                data.put("id", bannerData.getId());
                startActivity(MapIntentFactory.createIntent(context, data));
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The empty state's button leads to the rank screen, which matches the button label set in
        // showHistory.
        bookshelfRv.getSwitchview().setErrorListener(new StateView.StateListener() {
            @Override
            public void onEmptyButtonClick() {
                ActivityRouter router = ActivityRouter.with(context);
                router.to(RankActivity.class);
                router.start();
            }
        });
    }

    @Override
    public void initViews() {
        setupRecycler();
        // The loading state remains until showHistory shows either the empty view or the rows.
        bookshelfRv.getSwitchview().showLoading();
    }

    /**
     * A list of size zero switches to the empty view with its text and rank button and returns
     * without touching the adapter. Otherwise every row is replaced and content is shown.
     */
    public void showHistory(List<HistoryBookBean> historyList) {
        if (historyList.size() == 0) {
            bookshelfRv.getSwitchview().setEmptyText(R.string.bookshelf_empty);
            bookshelfRv.getSwitchview().setEmptyBtnText(getResources().getString(R.string.go_rank));
            bookshelfRv.getSwitchview().showEmpty();
            return;
        }
        shelfAdapter.replaceData(historyList);
        bookshelfRv.getSwitchview().showContent();
    }

    /**
     * Going by the code, true sets the email box to GONE and false makes it VISIBLE.
     */
    public void setEmailVisible(boolean visible) {
        if (visible) {
            bookshelfEmailLl.setVisibility(View.GONE);
        } else {
            bookshelfEmailLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The entity is stored before the null check, so bannerData always holds the latest value. A
     * null entity or one with an empty logo URL hides the banner; otherwise the banner is shown
     * and the logo is loaded into it.
     */
    public void showBanner(CaseBannerEntity.DataBean bean) {
        bannerData = bean;
        if (bean == null) {
            bookshelfBanner.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(bean.getLogo())) {
            bookshelfBanner.setVisibility(View.GONE);
        } else {
            bookshelfBanner.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(bookshelfBanner, bean.getLogo(), null);
        }
    }
}
