/*
 * Loads a book's details, a page of related books and a page of reviews from the API for
 * BookActivity, and records each viewed book in the local reading history. Each request is built
 * as a parameter map, then passed through the API transformer, the scheduler and the activity's
 * lifecycle binding before it reaches the view. The list and review requests also go through the
 * app-wide response cache with a remote-first strategy. A successful detail load calls
 * saveHistoryBook before the view is updated.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.App;
import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.BookListEntity;
import com.obbezo.chunyi.entity.BookReviewEntity;
import com.obbezo.chunyi.entity.BookinfoEntity;
import com.obbezo.chunyi.ui.activity.book.BookActivity;
import com.obbezo.chunyi.helper.TimeUtils;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import java.util.HashMap;
import java.util.Map;

public class BookPresenter extends BasePresenter<BookActivity> {
    /**
     * 书籍信息
     */
    public void loadBookInfo(final long bookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bookId);

        // Failures here go to onErrorHandled, while the list and review loads below report them
        // through onError.
        ApiClient.getService()
                .fetchBookInfo(map)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BookinfoEntity>() {

                    @Override
                    protected void onFail(NetError exception) {
                        getV().onErrorHandled(exception);
                    }

                    @Override
                    public void onNext(BookinfoEntity entity) {
                        // The history record is written before the view receives the data, and
                        // both calls get the same DataBean.
                        saveHistoryBook(entity.getData());
                        getV().showBookInfo(entity.getData());
                    }
                });
    }
    /**
     * 书籍列表
     */
    public void loadBookList(long sid, int page) {
        // Only sid and page vary; the other filters are always 0 and size is fixed at 8 books per
        // page.
        Map<String, Object> params = new HashMap<>();
        params.put("sid", sid);
        params.put("order", 0);
        params.put("word", 0);
        params.put("finish", 0);
        params.put("Recharge", 0);
        params.put("gender", 0);
        params.put("page", page);
        params.put("size", 8);
        // The dialog shown here is hidden in onNext once the list arrives.
        getV().showLoadingDialog();
        // The cache key is built by concatenation, e.g. sid 12 and page 3 give "getCsearch12310".
        // With the firstRemote strategy the network is tried first and the entry stored under that
        // key is the fallback. MapFunc then unwraps the CacheResult to the entity.
        ApiClient.getService().searchBooks(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .compose(App.responseCache.<BookListEntity>transformFlowable("getCsearch" + sid + page + "10", BookListEntity.class, CacheStrategy.firstRemote()))
                .map(new CacheResult.MapFunc<BookListEntity>())
                .subscribe(new ApiSubscriber<BookListEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(BookListEntity entity) {
                        getV().hideLoadingDialog();
                        getV().showSimilarBooks(entity.getData());
                    }
                });
    }
    /**
     * 书评
     */
    public void loadBookReviews(long bookId, final int page) {
        // Reviews come two per page, and the cache key follows the same pattern as loadBookList,
        // e.g. book 7 and page 1 give "getBookReview713".
        Map<String, Object> params = new HashMap<>();
        params.put("id", bookId);
        params.put("page", page);
        params.put("size", 2);
        ApiClient.getService().fetchBookReview(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())

                .compose(App.responseCache.<BookReviewEntity>transformFlowable("getBookReview" + bookId + page + "3", BookReviewEntity.class, CacheStrategy.firstRemote()))
                .map(new CacheResult.MapFunc<BookReviewEntity>())
                .subscribe(new ApiSubscriber<BookReviewEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onError(exception);
                    }

                    @Override
                    public void onNext(BookReviewEntity entity) {
                        getV().showReviews(entity.getData());
                    }
                });
    }

    /**
     * 保存历史记录
     */
    public static void saveHistoryBook(BookinfoEntity.DataBean bean) {
        // Static so callers can record history without a presenter; it looks up any existing
        // record by the book id.
        HistoryBookBean bookBean = GreenDaoManager.getInstance().getHistoryBookBean(bean.getId());

        // On a first visit the record starts at the first chapter with index and page 0, auto-buy
        // on, not on the shelf, no update flag, and the read timestamp set to now.
        if (bookBean == null) {
            bookBean = new HistoryBookBean();
            bookBean.setBookId(bean.getId());
            bookBean.setBookAuthor(bean.getPenName());
            bookBean.setBookIsupdata(false);
            bookBean.setBookLogo(bean.getCover());
            bookBean.setBookTitle(bean.getName());
            bookBean.setIsAutoBuy(true);
            bookBean.setIsInBookShelf(false);
            bookBean.setLastChapterId(bean.getLatestChapterId());
            bookBean.setLastChapterTitle(bean.getLatestChapterTitle());
            bookBean.setLastReadId(bean.getFirstChapterId());
            bookBean.setLastReadIndex(0);
            bookBean.setLastReadPage(0);
            bookBean.setLastReadTitle(bean.getFirstChapterTitle());
            bookBean.setUpdataTime(bean.getUpdateDate());
            bookBean.setLastReadTimestamp(TimeUtils.now());
            bookBean.setAllchapter(bean.getAllchapter());
            GreenDaoManager.getInstance().insertHistoryBookData(bookBean);
        }else {
            bookBean.setLastChapterId(bean.getLatestChapterId());
            bookBean.setLastChapterTitle(bean.getLatestChapterTitle());
            bookBean.setUpdataTime(bean.getUpdateDate());
            bookBean.setAllchapter(bean.getAllchapter());
            GreenDaoManager.getInstance().updateHistoryBookData(bookBean);
        }
    }
}
