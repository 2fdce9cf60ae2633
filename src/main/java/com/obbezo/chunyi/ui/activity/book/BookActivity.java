/*
 * Shows one book's detail page. initViews reads the book id from the launching intent, sets up
 * both lists, and asks BookPresenter for the book info and the first page of reviews while the
 * state view shows loading. The presenter answers through showBookInfo, showSimilarBooks,
 * showReviews or onErrorHandled. showBookInfo is what stores bookInfo and switches to content, so
 * the clicks that read bookInfo need it to have run first. The shelf button flips a flag on the
 * locally stored history record and writes it back through GreenDaoManager.
 */
package com.obbezo.chunyi.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbezo.chunyi.R;
import com.obbezo.chunyi.base.BaseActivity;
import com.obbezo.chunyi.presenter.BookPresenter;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.entity.BookinfoEntity;
import com.obbezo.chunyi.helper.NumberFormatter;
import com.obbezo.chunyi.ui.activity.login.LoginActivity;
import com.obbezo.chunyi.ui.adapter.BookReviewAdapter;
import com.obbezo.chunyi.ui.adapter.SimilarBookAdapter;
import com.obbezo.chunyi.widget.recyclerview.DividerItemDecoration;
import com.obbezo.chunyi.widget.stateview.StateView;
import com.obbezo.mvp.image.ImageLoader;
import com.obbezo.mvp.net.NetError;
import com.obbezo.mvp.router.ActivityRouter;
import com.gyf.immersionbar.ImmersionBar;
import com.idlestar.ratingstar.RatingStarView;
import com.zly.widget.CollapsedTextView;

import java.util.List;

/**
 * 书本详情页
 */

public class BookActivity extends BaseActivity<BookPresenter> {
    @BindView(R.id.book_back)
    ImageView bookBack;
    @BindView(R.id.book_title2)
    TextView bookTitle2;
    @BindView(R.id.book_head)
    LinearLayout bookHead;
    @BindView(R.id.book_logo)
    ImageView bookLogo;
    @BindView(R.id.book_title)
    TextView bookTitle;
    @BindView(R.id.book_category)
    TextView bookCategory;
    @BindView(R.id.book_score)
    RatingStarView bookScore;
    @BindView(R.id.book_author)
    TextView bookAuthor;
    @BindView(R.id.book_readnum)
    TextView bookReadnum;
    @BindView(R.id.book_content)
    CollapsedTextView bookContent;
    @BindView(R.id.book_evaluate_ll)
    LinearLayout bookEvaluateLl;
    @BindView(R.id.book_evaluate_rv)
    RecyclerView bookEvaluateRv;
    @BindView(R.id.book_evaluate_more)
    TextView bookEvaluateMore;
    @BindView(R.id.book_similar_new)
    LinearLayout bookSimilarNew;
    @BindView(R.id.book_similar_rv)
    RecyclerView bookSimilarRv;
    @BindView(R.id.book_read)
    TextView bookRead;
    @BindView(R.id.book_addbookshelf)
    LinearLayout bookAddbookshelf;
    @BindView(R.id.book_scrollview)
    NestedScrollView bookScrollview;
    @BindView(R.id.book_stateview)
    StateView bookStateview;
    @BindView(R.id.book_addbookshelf_iv)
    ImageView bookAddbookshelfIv;
    @BindView(R.id.book_addbookshelf_tv)
    TextView bookAddbookshelfTv;
    /**
     * Replaced in initViews by the intent's "bookId" extra, which is 0 when the extra is absent.
     * Every load, launch and history lookup uses this field.
     */
    private long bookId = 11673;
    /**
     * Null until showBookInfo runs. The head, chapter and refresh clicks read its id, name,
     * categories and read chapter.
     */
    private BookinfoEntity.DataBean bookInfo;
    private SimilarBookAdapter similarBookAdapter;
    private BookReviewAdapter bookReviewAdapter;
    /**
     * Local history record for bookId, read in initViews and read again in showBookInfo. Its shelf
     * flag drives the shelf button's label and icon.
     */
    HistoryBookBean historyBook;

    @Override
    protected void initData() {
        // Retry on the error view reloads only the book info, not the reviews, and shows loading
        // until showBookInfo or onErrorHandled answers.
        bookStateview.setErrorListener(new StateView.StateListener() {
            @Override
            public void onRetryClick() {
                bookStateview.showLoading();
                getPresenter().loadBookInfo(bookId);
            }
        });
        bookScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The small header title appears once the page scrolls past 100 px: scrollY 101
                // shows it, while 100 or less hides it.
                if (scrollY > 100) {
                    bookTitle2.setVisibility(View.VISIBLE);
                } else {
                    bookTitle2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(activity).statusBarDarkFont(true).statusBarColor(R.color.bg_f7f7f7).fitsSystemWindows(false).init();
        // Must run before the history lookup and the loads below, since all of them use bookId.
        bookId = getIntent().getLongExtra("bookId", 0);
        historyBook = GreenDaoManager.getInstance().getHistoryBookBean(bookId);
        // Adapters are created before any request starts, because showSimilarBooks and showReviews
        // call replaceData on them directly.
        initRecyclerViews();
        bookStateview.showLoading();
        getPresenter().loadBookInfo(bookId);
        // Page 1 of the reviews is requested alongside the info, and the answer goes to
        // showReviews.
        getPresenter().loadBookReviews(bookId, 1);
    }


    /**
     * Sets up a four-column grid of similar books and a vertical review list. The null checks keep
     * an existing adapter, and its click listener, if this is called again.
     */
    public void initRecyclerViews() {
        bookSimilarRv.setLayoutManager(new GridLayoutManager(activity, 4));
        if (similarBookAdapter == null) {
            similarBookAdapter = new SimilarBookAdapter();
            similarBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens a new detail page for the tapped similar book, stacked on this one, by
                    // passing that item's id as "bookId".
                    ActivityRouter.with(activity)
                            .to(BookActivity.class)
                            .putExtra("bookId", similarBookAdapter.getItem(position).getId())
                            .start();
                }
            });
        }
        bookSimilarRv.setAdapter(similarBookAdapter);
        bookEvaluateRv.setLayoutManager(new LinearLayoutManager(activity));
        bookEvaluateRv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 1, R.color.divider));
        if (bookReviewAdapter == null) {
            bookReviewAdapter = new BookReviewAdapter();
        }
        bookEvaluateRv.setAdapter(bookReviewAdapter);
    }

    @OnClick({R.id.book_back, R.id.book_head, R.id.book_chapter, R.id.book_evaluate_ll
            , R.id.book_evaluate_more, R.id.book_similar_new, R.id.book_read, R.id.book_addbookshelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_back:
                finish();
                break;

            // Uses the id from bookInfo, whereas book_read below uses the bookId field; both open
            // ReadActivity.
            case R.id.book_head:
                //跳转阅读页面
                ActivityRouter.with(activity)
                        .to(ReadActivity.class)
                        .putExtra("bookId", bookInfo.getId())
                        .start();

                break;

            case R.id.book_chapter:
                // Passes the book name, the first category as title, the chapter to resume at and
                // the book id to ChapterActivity. All of these except bookId come from bookInfo.
                ActivityRouter.with(activity)
                        .to(ChapterActivity.class)
                        .putExtra("bookTitle", bookInfo.getName())
                        .putExtra("title", bookInfo.getFirstCate())
                        .putExtra("chapterId", bookInfo.getReadChpterId())
                        .putExtra("bookId", bookId)
                        .start();
                break;
            // Only logged-in users reach BookEvaluateActivity; others get the not_qualified toast
            // and are sent to LoginActivity instead.
            case R.id.book_evaluate_ll:
                //书评
                if (isLoggedIn()) {
                    ActivityRouter.with(activity)
                            .to(BookEvaluateActivity.class)
                            .putExtra("bookId", bookId)
                            .start();
                } else {
                    showErrorToast(getResources().getString(R.string.not_qualified));
                    ActivityRouter.with(activity)
                            .to(LoginActivity.class)
                            .start();
                }
                break;

            case R.id.book_evaluate_more:
                ActivityRouter.with(activity)
                        .to(BookEvaluateListActivity.class)
                        .putExtra("bookId", bookId)
                        .start();
                break;
            case R.id.book_similar_new://换一批
                // Requests a random page from 1 to 5 of the same category. Math.random() is in [0,
                // 1), so 0.63 gives 0.63*5+1 = 4.15, cast to page 4, and values near 1 still give
                // at most 5.
                getPresenter().loadBookList(bookInfo.getCategoryId(), (int) (Math.random() * 5 + 1));
                break;
            case R.id.book_read://继续阅读
                ActivityRouter.with(activity)
                        .to(ReadActivity.class)
                        .putExtra("bookId", bookId)
                        .start();
                break;

            case R.id.book_addbookshelf://加入/移除书架
                // The history record is only saved once the book info has arrived.
                if (historyBook == null) {
                    // Without a history record there is nothing to toggle or save, so the tap does
                    // nothing.
                    break;
                }
                // The button always offers the action opposite to the current state. A shelved
                // book shows remove, so taking it out switches the label and icon back to add,
                // then clears the flag.
                if (historyBook.getIsInBookShelf()) {//已在书架里
                    bookAddbookshelfTv.setText(getResources().getString(R.string.add_bookshelf));
                    bookAddbookshelfIv.setImageResource(R.mipmap.ic_book_addbookshelf);
                    historyBook.setIsInBookShelf(false);
                } else {//不在书架里
                    bookAddbookshelfTv.setText(getResources().getString(R.string.remove_bookshelf));
                    bookAddbookshelfIv.setImageResource(R.mipmap.ic_book_shanchu);
                    historyBook.setIsInBookShelf(true);
                }
                // Persists the flipped flag so showBookInfo reads the new state the next time this
                // page loads.
                GreenDaoManager.getInstance().updateHistoryBookData(historyBook);
                break;
        }
    }

    /**
     * Called by the presenter with the loaded info. It stores the info, asks for page 1 of similar
     * books from the book's category, fills the header, and ends by replacing the loading view
     * with the content.
     */
    public void showBookInfo(BookinfoEntity.DataBean bookInfo) {
        this.bookInfo = bookInfo;
        // The similar-book request starts here because it needs the category id, which only the
        // book info carries.
        getPresenter().loadBookList(this.bookInfo.getCategoryId(), 1);
        ImageLoader.getInstance().load(bookLogo, bookInfo.getCover(), null);
        bookTitle.setText(bookInfo.getName());
        bookTitle2.setText(bookInfo.getName());
        // Joins both category levels with a spaced bar, for example "A  |  B".
        bookCategory.setText(bookInfo.getFirstCate() + "  |  " + bookInfo.getSecondCate());
        bookScore.setStarNum(bookInfo.getStar());
        bookAuthor.setText(bookInfo.getPenName());
        bookContent.setText(bookInfo.getDescription());
        // NumberFormatter turns the raw click count into the read count shown on the page.
        bookReadnum.setText(NumberFormatter.formatCount(bookInfo.getAllClick()));
        //是否已添加至书架
        historyBook = GreenDaoManager.getInstance().getHistoryBookBean(bookId);
        // A shelved book gets the remove label and icon plus the read label; any other book gets
        // add and read_now.
        if (historyBook.getIsInBookShelf()) {//已在书架里
            bookAddbookshelfTv.setText(getResources().getString(R.string.remove_bookshelf));
            bookAddbookshelfIv.setImageResource(R.mipmap.ic_book_shanchu);
            bookRead.setText(getResources().getString(R.string.read));
        } else {
            bookAddbookshelfTv.setText(getResources().getString(R.string.add_bookshelf));
            bookAddbookshelfIv.setImageResource(R.mipmap.ic_book_addbookshelf);
            bookRead.setText(getResources().getString(R.string.read_now));
        }
        bookStateview.showContent();
    }

    @Override
    public BookPresenter createPresenter() {
        return new BookPresenter();
    }

    /**
     * Any network error, from either load, runs the base handling and onError, then puts the state
     * view into error, whose retry reloads the book info.
     */
    @Override
    public void onErrorHandled(NetError result) {
        super.onErrorHandled(result);
        onError(result);
        bookStateview.showError();
    }

    public void showSimilarBooks(List<BookListEntity.DataBean> data) {
        // Replaces the whole grid, so each refresh from book_similar_new swaps in the new batch
        // rather than appending to it.
        similarBookAdapter.replaceData(data);
    }

    public void showReviews(List<BookReviewEntity.DataBean> data) {
        bookReviewAdapter.replaceData(data);
        // The more-reviews link is shown only when at least one review came back.
        if (data.size() > 0) {
            bookEvaluateMore.setVisibility(View.VISIBLE);
        } else {
            bookEvaluateMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }
}
