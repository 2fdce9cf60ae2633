/*
 * Builds one DAO per entity for a single session. Each DAO gets its own copy of the master's
 * config with the chosen identity scope. It is registered under its entity class so that the
 * session's generic entity calls can find it.
 */
package com.obbezo.chunyi.greendao;

import com.obbezo.chunyi.db.ChapterBean;
import com.obbezo.chunyi.db.HistoryBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chapterBeanDaoConfig;
    private final DaoConfig historyBookBeanDaoConfig;

    private final ChapterBeanDao chapterBeanDao;
    private final HistoryBookBeanDao historyBookBeanDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map; if DaoMaster never registered the class, get returns null and this line
        // throws.
        chapterBeanDaoConfig = daoConfigMap.get(ChapterBeanDao.class).clone();
        chapterBeanDaoConfig.initIdentityScope(identityScopeType);

        historyBookBeanDaoConfig = daoConfigMap.get(HistoryBookBeanDao.class).clone();
        historyBookBeanDaoConfig.initIdentityScope(identityScopeType);

        chapterBeanDao = new ChapterBeanDao(chapterBeanDaoConfig, this);
        historyBookBeanDao = new HistoryBookBeanDao(historyBookBeanDaoConfig, this);

        registerDao(ChapterBean.class, chapterBeanDao);
        registerDao(HistoryBookBean.class, historyBookBeanDao);
    }

    public ChapterBeanDao getChapterBeanDao() {
        return chapterBeanDao;
    }

    public HistoryBookBeanDao getHistoryBookBeanDao() {
        return historyBookBeanDao;
    }

}
