/*
 * Maps ChapterBean objects to rows of the CHAPTER_BEAN SQLite table through greenDAO's
 * AbstractDao. The ordinals in Properties tie everything together: column N is bound at statement
 * position N+1 in bindValues and read at cursor index offset+N in readEntity. Writes go through
 * bindValues, reads through readKey and readEntity, and inserts hand the new row id back via
 * updateKeyAfterInsert. queryByBookId builds one query lazily, caches it on the DAO, and gives
 * each calling thread its own copy to bind the book id into.
 */
package com.obbezo.chunyi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obbezo.chunyi.db.ChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Keys are Long, but chapterId is a primitive long, so every entity has a key value, including 0
 * before insert.
 */
public class ChapterBeanDao extends AbstractDao<ChapterBean, Long> {

    public static final String TABLENAME = "CHAPTER_BEAN";

    /**
     * Column metadata: ordinal, Java type, field name, primary-key flag and SQL column name.
     * Ordinals must match both the order of columns in createTable and the positions used in
     * bindValues and readEntity.
     */
    public static class Properties {
        public final static Property ChapterId = new Property(0, long.class, "chapterId", true, "_id");
        public final static Property ChapterName = new Property(1, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterPrice = new Property(2, int.class, "chapterPrice", false, "CHAPTER_PRICE");
        public final static Property IsBuy = new Property(3, int.class, "isBuy", false, "IS_BUY");
        public final static Property WordCount = new Property(4, long.class, "wordCount", false, "WORD_COUNT");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property IsVip = new Property(6, String.class, "isVip", false, "IS_VIP");
        public final static Property DurChapterIndex = new Property(7, int.class, "durChapterIndex", false, "DUR_CHAPTER_INDEX");
        public final static Property LineSize = new Property(8, float.class, "lineSize", false, "LINE_SIZE");
        public final static Property LastChapterId = new Property(9, long.class, "lastChapterId", false, "LAST_CHAPTER_ID");
        public final static Property NextChapterId = new Property(10, long.class, "nextChapterId", false, "NEXT_CHAPTER_ID");
        public final static Property BookId = new Property(11, Long.class, "bookId", false, "BOOK_ID");
    }

    /**
     * Cached query for queryByBookId, built once on first use under the DAO's lock and reused
     * afterwards.
     */
    private Query<ChapterBean> chapterQuery;

    public ChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Column order here must follow the Properties ordinals. Every numeric column is NOT NULL, so
     * readEntity reads them without null checks. Only the three TEXT columns may hold NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 1: chapterName
                "\"CHAPTER_PRICE\" INTEGER NOT NULL ," + // 2: chapterPrice
                "\"IS_BUY\" INTEGER NOT NULL ," + // 3: isBuy
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 4: wordCount
                "\"CONTENT\" TEXT," + // 5: content
                "\"IS_VIP\" TEXT," + // 6: isVip
                "\"DUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + // 7: durChapterIndex
                "\"LINE_SIZE\" REAL NOT NULL ," + // 8: lineSize
                "\"LAST_CHAPTER_ID\" INTEGER NOT NULL ," + // 9: lastChapterId
                "\"NEXT_CHAPTER_ID\" INTEGER NOT NULL ," + // 10: nextChapterId
                "\"BOOK_ID\" INTEGER NOT NULL );"); // 11: bookId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterBean entity) {
        // Clearing first matters because the statement is reused: a null string below is simply
        // not bound, so it must not keep a value left from the previous entity.
        stmt.clearBindings();
 
        // Positions are ordinal + 1 because SQLite parameters are 1-based. For example,
        // ChapterName (ordinal 1) binds at 2.
        stmt.bindLong(1, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        // Leaving the parameter unbound after clearBindings stores SQL NULL, which the isNull
        // checks in readEntity turn back into null.
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        stmt.bindLong(3, entity.getChapterPrice());
        stmt.bindLong(4, entity.getIsBuy());
        stmt.bindLong(5, entity.getWordCount());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindString(7, isVip);
        }
        stmt.bindLong(8, entity.getDurChapterIndex());
        stmt.bindDouble(9, entity.getLineSize());
        stmt.bindLong(10, entity.getLastChapterId());
        stmt.bindLong(11, entity.getNextChapterId());
        stmt.bindLong(12, entity.getBookId());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement. Both must be
     * changed together, or rows written through one path will differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterBean entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        stmt.bindLong(3, entity.getChapterPrice());
        stmt.bindLong(4, entity.getIsBuy());
        stmt.bindLong(5, entity.getWordCount());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindString(7, isVip);
        }
        stmt.bindLong(8, entity.getDurChapterIndex());
        stmt.bindDouble(9, entity.getLineSize());
        stmt.bindLong(10, entity.getLastChapterId());
        stmt.bindLong(11, entity.getNextChapterId());
        stmt.bindLong(12, entity.getBookId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 (_id), read as a plain long, so this never returns null.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChapterBean readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row. For
        // example, with offset 5, chapterName is read from index 6. Arguments follow the
        // constructor's parameter order, which matches the ordinals.
        ChapterBean entity = new ChapterBean(
            cursor.getLong(offset + 0), // chapterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterName
            cursor.getInt(offset + 2), // chapterPrice
            cursor.getInt(offset + 3), // isBuy
            cursor.getLong(offset + 4), // wordCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isVip
            cursor.getInt(offset + 7), // durChapterIndex
            cursor.getFloat(offset + 8), // lineSize
            cursor.getLong(offset + 9), // lastChapterId
            cursor.getLong(offset + 10), // nextChapterId
            cursor.getLong(offset + 11) // bookId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChapterBean entity, int offset) {
        // Refills an existing object instead of allocating one, using the same offsets and null
        // handling as the constructor-based readEntity.
        entity.setChapterId(cursor.getLong(offset + 0));
        entity.setChapterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterPrice(cursor.getInt(offset + 2));
        entity.setIsBuy(cursor.getInt(offset + 3));
        entity.setWordCount(cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsVip(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDurChapterIndex(cursor.getInt(offset + 7));
        entity.setLineSize(cursor.getFloat(offset + 8));
        entity.setLastChapterId(cursor.getLong(offset + 9));
        entity.setNextChapterId(cursor.getLong(offset + 10));
        entity.setBookId(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChapterBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's row id is the chapterId itself, so
        // the inserted row's id is written back into the entity.
        entity.setChapterId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChapterBean entity) {
        if(entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChapterBean entity) {
        // Always true, since the primitive chapterId can never be absent.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Loads all chapters stored for the given book id. */
    public List<ChapterBean> queryByBookId(Long bookId) {
        // The lock only guards the lazy one-time build, so two threads cannot both create and
        // assign the query.
        synchronized (this) {
            if (chapterQuery == null) {
                QueryBuilder<ChapterBean> queryBuilder = queryBuilder();
                // eq(null) creates parameter slot 0, which is filled with the real book id on each
                // call.
                queryBuilder.where(Properties.BookId.eq(null));
                chapterQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setParameter here cannot overwrite a
        // parameter that another thread is using on the shared query.
        Query<ChapterBean> query = chapterQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
