/*
 * Keeps a book's chapter list in the local database and feeds pages of it to ChapterActivity.
 * ensureChapters chooses between two paths. When fewer chapters are stored than the book's chapter
 * count, loadChapters downloads 300-chapter pages one after another through saveChapters.
 * Otherwise the requested page is read from the database. saveChapters inserts or updates each
 * chapter by id and, after the last network page, shows the cached page that holds the last-read
 * chapter. The book's history record supplies both the chapter count and the read index.
 */
package com.obbezo.chunyi.presenter;

import com.obbezo.chunyi.api.ApiClient;
import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.GreenDaoManager;
import com.obbezo.chunyi.db.HistoryBookBean;
import com.obbezo.chunyi.entity.ChapterlistEntity;
import com.obbezo.chunyi.ui.activity.book.ChapterActivity;
import com.obbezo.mvp.mvp.BasePresenter;
import com.obbezo.mvp.net.ApiSubscriber;
import com.obbezo.mvp.net.ApiTransformers;
import com.obbezo.mvp.net.NetError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterPresenter extends BasePresenter<ChapterActivity> {


    /**
     * 数据库没有加载网络否则返回
     */
    public void ensureChapters(final long id, final int page) {

        HistoryBookBean bookBean = GreenDaoManager.getInstance().getHistoryBookBean(id);

        // The network path always starts at page 1 and ignores the requested page. The view later
        // gets the page that holds the last-read chapter instead.
        if (bookBean.getChapterBeanList().size() < GreenDaoManager.getInstance().getHistoryBookBean(id).getAllchapter()) {
            loadChapters(id, 1);
        } else {
            loadCachedChapters(id, page);
        }
    }

    /**
     * 章节列表
     */
    public void loadChapters(final long id, final int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("page", page);
        params.put("size", 300);
        ApiClient.getService().fetchChapterList(params)
                .compose(ApiTransformers.getApiTransformer())
                .compose(ApiTransformers.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ChapterlistEntity>() {
                    @Override
                    protected void onFail(NetError exception) {
                        getV().onErrorHandled(exception);
                    }

                    @Override
                    public void onNext(ChapterlistEntity entity) {
                        saveChapters(id, page, entity.getData());
                    }
                });
    }

    /**
     * 加载缓存
     */
    public void loadCachedChapters(long bookId, int page) {
        // An empty page is ignored, so the view is not called.
        List<ChapterBean> result = GreenDaoManager.getInstance().getChapterList(bookId, page);
        if (result.size() > 0) {
            getV().onChaptersLoaded(page, result);
        }
    }

    /**
     * 保存章节
     */
    public void saveChapters(long bookId, int page, List<ChapterlistEntity.DataBean> chapters) {
        // Upserts by chapter id. A new chapter gets empty content, line size 5 and index 0, while
        // an existing one keeps its stored content and has only its name, price, bought and VIP
        // flags refreshed.
        for (ChapterlistEntity.DataBean bean : chapters) {
            ChapterBean chapterBean = new ChapterBean();
            if (!GreenDaoManager.getInstance().isHaveChapter(bean.getId())) {
                chapterBean.setBookId(bookId);
                chapterBean.setChapterId(bean.getId());
                chapterBean.setChapterName(bean.getName());
                chapterBean.setChapterPrice(bean.getPrice());
                chapterBean.setIsBuy(bean.getIsBuy());
                chapterBean.setIsVip(bean.getIsVip());
                chapterBean.setContent("");
                chapterBean.setLineSize(5f);
                chapterBean.setDurChapterIndex(0);
                GreenDaoManager.getInstance().insertChapterData(chapterBean);
            } else {
                ChapterBean savedChapter = GreenDaoManager.getInstance().getChapter(bean.getId());
                savedChapter.setChapterName(bean.getName());
                savedChapter.setChapterPrice(bean.getPrice());
                savedChapter.setIsBuy(bean.getIsBuy());
                savedChapter.setIsVip(bean.getIsVip());
                GreenDaoManager.getInstance().updateChapterData(savedChapter);
            }
        }

        // A page shorter than 300 is the last one, e.g. 650 chapters take pages 1, 2 and 3 (300,
        // 300 and 50). A full page of 300 always triggers one more request.
        if (chapters.size() < 300) {
            HistoryBookBean bookBean = GreenDaoManager.getInstance().getHistoryBookBean(bookId);
            int index = bookBean.getLastReadIndex();
            // Maps the last-read index to the cached page that holds it, e.g. index 250 gives 250
            // / 100 + 1 = 3.
            loadCachedChapters(bookId, index / 100 + 1);
        } else {
            loadChapters(bookId, page + 1);
        }
    }
}
