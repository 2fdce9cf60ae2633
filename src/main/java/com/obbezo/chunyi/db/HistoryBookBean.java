/*
 * Holds a book the reader has opened: its title, cover, author, reading position, last chapter,
 * shelf and auto-buy flags, and chapter count, plus a lazily loaded list of its chapters. Once a
 * DaoSession is attached through __setDaoSession, getChapterBeanList queries ChapterBeanDao by
 * this bookId on its first call and caches the result until resetChapterBeanList clears it.
 * delete, refresh and update forward to HistoryBookBeanDao. Without an attached session those
 * three calls throw DaoException, and so does getChapterBeanList while its cache is empty, so a
 * bean built with either constructor cannot use them until a session is set.
 */
package com.obbezo.chunyi.db;

import com.obbezo.chunyi.greendao.ChapterBeanDao;
import com.obbezo.chunyi.greendao.DaoSession;
import com.obbezo.chunyi.greendao.HistoryBookBeanDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * DESC:  历史内存的书籍
 */

public class HistoryBookBean {

    /**
     * Boxed key; GreenDaoManager loads and deletes by it, and getChapterBeanList uses it to select
     * chapters.
     */
    private Long bookId;

    private String bookTitle;  //名称
    private String bookLogo;   //log图标
    private String bookAuthor; //作者

    private boolean bookIsupdata = false; //是否更新完本

    private long lastChapterId = 0;
    private String lastChapterTitle;

    /**
     * Sort key for the shelf, full-history and paged queries in GreenDaoManager.
     */
    private long lastReadTimestamp = 0; //阅读的时间
    private long lastReadId = 0; //阅读的id
    private String lastReadTitle;
    private int lastReadIndex;
    private int lastReadPage = 0; //阅读的page

    private long updataTime; //更新时间

    /**
     * Filter for queryAllBookShelfData; history books with this false stay stored but are left out
     * of that query.
     */
    private boolean isInBookShelf = false; // 是否在书架里

    /**
     * Filter for queryAllAutoBuyData.
     */
    private boolean isAutoBuy = false; //是否自动购买

    private int allchapter = 0;

    /**
     * null means not yet loaded; getChapterBeanList is the only method that fills it, and
     * resetChapterBeanList is the only one that clears it.
     */
    private List<ChapterBean> ChapterBeanList;

    public Long getBookId() {
        return this.bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookLogo() {
        return this.bookLogo;
    }

    public void setBookLogo(String bookLogo) {
        this.bookLogo = bookLogo;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public boolean getBookIsupdata() {
        return this.bookIsupdata;
    }

    public void setBookIsupdata(boolean bookIsupdata) {
        this.bookIsupdata = bookIsupdata;
    }

    public long getLastChapterId() {
        return this.lastChapterId;
    }

    public void setLastChapterId(long lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public String getLastChapterTitle() {
        return this.lastChapterTitle;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }

    public long getLastReadTimestamp() {
        return this.lastReadTimestamp;
    }

    public void setLastReadTimestamp(long lastReadTimestamp) {
        this.lastReadTimestamp = lastReadTimestamp;
    }

    public long getLastReadId() {
        return this.lastReadId;
    }

    public void setLastReadId(long lastReadId) {
        this.lastReadId = lastReadId;
    }

    public String getLastReadTitle() {
        return this.lastReadTitle;
    }

    public void setLastReadTitle(String lastReadTitle) {
        this.lastReadTitle = lastReadTitle;
    }

    public int getLastReadIndex() {
        return this.lastReadIndex;
    }

    public void setLastReadIndex(int lastReadIndex) {
        this.lastReadIndex = lastReadIndex;
    }

    public int getLastReadPage() {
        return this.lastReadPage;
    }

    public void setLastReadPage(int lastReadPage) {
        this.lastReadPage = lastReadPage;
    }

    public long getUpdataTime() {
        return this.updataTime;
    }

    public void setUpdataTime(long updataTime) {
        this.updataTime = updataTime;
    }

    public boolean getIsInBookShelf() {
        return this.isInBookShelf;
    }

    public void setIsInBookShelf(boolean isInBookShelf) {
        this.isInBookShelf = isInBookShelf;
    }

    public boolean getIsAutoBuy() {
        return this.isAutoBuy;
    }

    public void setIsAutoBuy(boolean isAutoBuy) {
        this.isAutoBuy = isAutoBuy;
    }

    public int getAllchapter() {
        return this.allchapter;
    }

    public void setAllchapter(int allchapter) {
        this.allchapter = allchapter;
    }

    /**
     * Sets every field except the chapter list and the two session references, which stay null
     * until __setDaoSession runs.
     */
    public HistoryBookBean(Long bookId, String bookTitle, String bookLogo,
            String bookAuthor, boolean bookIsupdata, long lastChapterId,
            String lastChapterTitle, long lastReadTimestamp, long lastReadId,
            String lastReadTitle, int lastReadIndex, int lastReadPage,
            long updataTime, boolean isInBookShelf, boolean isAutoBuy,
            int allchapter) {
        this.bookId = bookId;
        this.bookTitle = bookTitle;
        this.bookLogo = bookLogo;
        this.bookAuthor = bookAuthor;
        this.bookIsupdata = bookIsupdata;
        this.lastChapterId = lastChapterId;
        this.lastChapterTitle = lastChapterTitle;
        this.lastReadTimestamp = lastReadTimestamp;
        this.lastReadId = lastReadId;
        this.lastReadTitle = lastReadTitle;
        this.lastReadIndex = lastReadIndex;
        this.lastReadPage = lastReadPage;
        this.updataTime = updataTime;
        this.isInBookShelf = isInBookShelf;
        this.isAutoBuy = isAutoBuy;
        this.allchapter = allchapter;
    }

    /**
     * Leaves the booleans false, the numeric fields zero, and the strings and bookId null.
     */
    public HistoryBookBean() {
    }

    /**
     * transient keeps the session references out of Java serialization; only __setDaoSession
     * assigns them.
     */
    private transient HistoryBookBeanDao myDao;

    private transient DaoSession daoSession;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ChapterBean> getChapterBeanList() {
        // Tested outside the lock so that an already loaded list is returned without
        // synchronizing.
        if (ChapterBeanList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ChapterBeanDao targetDao = daoSession.getChapterBeanDao();
            // The query runs outside the lock, so two threads may both query; the synchronized
            // block keeps whichever list is stored first and drops the other result.
            List<ChapterBean> ChapterBeanListNew = targetDao
                    .queryByBookId(bookId);
            synchronized (this) {
                if (ChapterBeanList == null) {
                    ChapterBeanList = ChapterBeanListNew;
                }
            }
        }
        return ChapterBeanList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetChapterBeanList() {
        // The next getChapterBeanList call queries again; until then the cached list does not
        // follow later inserts or deletes of chapter rows.
        ChapterBeanList = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session, so this check guards
        // each of the DAO calls below.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this bean's fields from its stored row.
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null and the methods above
        // throw again.
        myDao = daoSession != null ? daoSession.getHistoryBookBeanDao() : null;
    }
}
