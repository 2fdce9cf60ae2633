package com.obbezo.chunyi.greendao;

import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.HistoryBookBean;

import i.b.a.c_2;
import i.b.a.i.d_2;

import java.util.Map;

public class DaoSession extends c_2 {

    private final i.b.a.j.a_2 chapterBeanDaoConfig;
    private final i.b.a.j.a_2 historyBookBeanDaoConfig;

    private final ChapterBeanDao chapterBeanDao;
    private final HistoryBookBeanDao historyBookBeanDao;

    public DaoSession(i.b.a.h.a_2 db, d_2 identityScopeType, Map<Class<? extends i.b.a.a_2<?, ?>>,
            i.b.a.j.a_2> daoConfigMap) {
        super(db);

        // The shared config is cloned so that setting this session's identity scope does not
        // change the configs held by DaoMaster or used by other sessions.
        chapterBeanDaoConfig = daoConfigMap.get(ChapterBeanDao.class).clone();
        chapterBeanDaoConfig.a(identityScopeType);

        historyBookBeanDaoConfig = daoConfigMap.get(HistoryBookBeanDao.class).clone();
        historyBookBeanDaoConfig.a(identityScopeType);

        chapterBeanDao = new ChapterBeanDao(chapterBeanDaoConfig, this);
        historyBookBeanDao = new HistoryBookBeanDao(historyBookBeanDaoConfig, this);

        // The entity classes are registered against their DAOs so that entity-based operations on
        // the session can find the matching DAO.
        a(ChapterBean.class, chapterBeanDao);
        a(HistoryBookBean.class, historyBookBeanDao);
    }

    public ChapterBeanDao getChapterBeanDao() {
        return chapterBeanDao;
    }

    public HistoryBookBeanDao getHistoryBookBeanDao() {
        return historyBookBeanDao;
    }

}
