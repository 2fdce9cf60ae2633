/*
 * Wraps the ChapterBeanDao and HistoryBookBeanDao from the app-wide DaoSession behind one lazily
 * created shared instance, giving callers insert, update, delete and query operations for chapters
 * and history books. Chapter lookups go by chapterId or filter on bookId. Book lookups go by
 * bookId, or filter on the shelf and auto-buy flags and sort on lastReadTimestamp. Deleting a book
 * walks its chapter list from HistoryBookBean.getChapterBeanList before removing the book row.
 * AppGlobals.getDaoSession must be ready before the first getInstance call, because the
 * constructor fetches both DAOs from it.
 */
package com.obbezo.chunyi.db;

import com.orhanobut.logger.Logger;

import com.obbezo.chunyi.config.AppGlobals;
import com.obbezo.chunyi.greendao.ChapterBeanDao;
import com.obbezo.chunyi.greendao.HistoryBookBeanDao;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class GreenDaoManager {

    private static final String TAG = "GreenDaoManager";
    //缓存文件表
    private final ChapterBeanDao chapterBeanDao;
    //历史记录
    private final HistoryBookBeanDao historyBookBeanDao;
    private static GreenDaoManager instance;

    /**
     * 采用单例模式
     */
    public static GreenDaoManager getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops a second thread that also passed the outer test from building another one.
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }


    private GreenDaoManager() {
        // Both DAOs are fetched once here and kept for the life of the shared instance.
        chapterBeanDao = AppGlobals.getDaoSession().getChapterBeanDao();
        historyBookBeanDao = AppGlobals.getDaoSession().getHistoryBookBeanDao();
    }

    public void deleteChapterAllData() {
        Logger.d("deleteAll Chapter===>");
        // Clears the chapter table for every book, not just one.
        chapterBeanDao.deleteAll();
    }

    /**
     * 删除一条记录
     * 根据ID来删除书籍下的某个文件信息
     */
    public void deleteChapterData(Long chapterId) {
        Logger.d("delete　Chapter===>id" + chapterId);
        chapterBeanDao.deleteByKey(chapterId);
    }

    /**
     * 删除一本书
     * 根据ID来删除
     */
    public void deleteHistoryBookData(Long bookId) {
        Logger.d("delete　deleteHistoryBookData===>id" + bookId);

        // Chapters go one by one from the book's relation list, which getChapterBeanList fills on
        // first access; the chapter rows are removed before the book row itself.
        for (ChapterBean chapter : getHistoryBookBean(bookId).getChapterBeanList()) {
            chapterBeanDao.delete(chapter);
        }
        historyBookBeanDao.deleteByKey(bookId);
    }

    public ChapterBean getChapter(long chapterId) {
        // greenDAO's load returns null when no row has this key, which isHaveChapter turns into
        // false.
        return chapterBeanDao.load(chapterId);
    }

    public List<ChapterBean> getChapterList(long bookId) {
        QueryBuilder<ChapterBean> qb = chapterBeanDao.queryBuilder();
        qb.where(ChapterBeanDao.Properties.BookId.eq(bookId));
        // Newest first by chapterId, the reverse of the ascending order in the paged
        // getChapterList below.
        qb.orderDesc(ChapterBeanDao.Properties.ChapterId);
        List<ChapterBean> chapterList = qb.list();

        return chapterList;
    }

    public HistoryBookBean getHistoryBookBean(long bookId) {
        Logger.d("getHistoryBookBean:" + historyBookBeanDao.load(bookId));
        return historyBookBeanDao.load(bookId);
    }


    /**
     * 单条数据插入
     */
    public long insertChapterData(ChapterBean chapterBean) {
        // Returns the row id that greenDAO reports for the inserted entity.
        return chapterBeanDao.insert(chapterBean);
    }

    /**
     * 批量插入数据
     */
    public void insertChapterDataList(List<ChapterBean> chapterBeans) {
        Logger.d("insert Chapter===>" + chapterBeans);
        // insertInTx writes the whole list inside one transaction.
        chapterBeanDao.insertInTx(chapterBeans);
    }

    /**
     * 插入书信息
     */
    public long insertHistoryBookData(HistoryBookBean historyBook) {
        Logger.d("insertReadHistoryData===>" + historyBook);
        return historyBookBeanDao.insert(historyBook);
    }

    public boolean isHaveChapter(long chapterId) {
        return getChapter(chapterId) != null;
    }

    public boolean isHaveHistoryBookData(long bookId) {
        Logger.d("isHaveHistoryBookData===>" + (getHistoryBookBean(bookId) != null));
        return getHistoryBookBean(bookId) != null;
    }

    /**
     * 查询所有的自动购买数据
     */
    public List<HistoryBookBean> queryAllAutoBuyData() {

        QueryBuilder<HistoryBookBean> qb = historyBookBeanDao.queryBuilder();
        qb.where(HistoryBookBeanDao.Properties.IsAutoBuy.eq(true));

        Query<HistoryBookBean> list = qb.build();
        Logger.d("queryAllAutoBuyData: list::" + list.list());
        return list.list();  //转成list
    }

    /**
     * 查询所有的书架里
     */
    public List<HistoryBookBean> queryAllBookShelfData() {

        QueryBuilder<HistoryBookBean> qb = historyBookBeanDao.queryBuilder();
        // Shelf books come back most recently read first.
        qb.orderDesc(HistoryBookBeanDao.Properties.LastReadTimestamp); //时间降序

        qb.where(HistoryBookBeanDao.Properties.IsInBookShelf.eq(true));

        List<HistoryBookBean> list = qb.list();
        return list;  //转成list
    }


    /**
     * 查询历史书籍下所有的章节数据
     */
    public List<ChapterBean> queryAllChapterForHistoryBook(long bookId) {

        List<ChapterBean> list = getHistoryBookBean(bookId).getChapterBeanList();

        Logger.d("queryAllChapterForHistoryBook: list::" + list);
        return list;  //转成list
    }


    /**
     * 查询所有的历史书籍数据
     */
    public List<HistoryBookBean> queryAllHistoryBookData() {

        QueryBuilder<HistoryBookBean> qb = historyBookBeanDao.queryBuilder();

        // Ascending here, so the oldest read comes first, unlike the shelf query and the paged
        // query, which are both descending.
        qb.orderAsc(HistoryBookBeanDao.Properties.LastReadTimestamp); //时间升序
        List<HistoryBookBean> list = qb.list();

        Logger.d("queryAllHistoryBookData: list::" + list);
        return list;  //转成list
    }

    /**
     * 分页每版12个
     */
    public List<HistoryBookBean> queryHistoryBookData(int page) {
        int pageSize = 12;
        QueryBuilder<HistoryBookBean> qb = historyBookBeanDao.queryBuilder();
        qb.orderDesc(HistoryBookBeanDao.Properties.LastReadTimestamp); //时间降序
        //查询第几页
        int pageIndex = (page - 1) * pageSize;
        qb.offset(pageIndex); //跳过几条
        qb.limit(pageSize); //长度


        return qb.list();
    }

    public void updateChapterData(ChapterBean chapterBean) {
        // update writes by the entity's key, so the bean must already carry the chapterId of an
        // existing row.
        chapterBeanDao.update(chapterBean);
    }


    public void updateHistoryBookData(HistoryBookBean historyBook) {
        historyBookBeanDao.update(historyBook);
    }

    /**
     * 分页每版100个
     */
    public List<ChapterBean> getChapterList(long bookId, int page) {
        int pageSize = 100;
        QueryBuilder<ChapterBean> qb = chapterBeanDao.queryBuilder();
        qb.where(ChapterBeanDao.Properties.BookId.eq(bookId));
        qb.orderAsc(ChapterBeanDao.Properties.ChapterId);
        //查询第几页
        int pageIndex = (page - 1) * pageSize;
        qb.offset(pageIndex); //跳过几条
        qb.limit(pageSize); //长度

        List<ChapterBean> chapterList = qb.list();

        return chapterList;
    }


}
