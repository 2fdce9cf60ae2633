/*
 * Maps HistoryBookBean objects to rows of the 16-column HISTORY_BOOK_BEAN table, keyed by _id.
 * createTable and dropTable manage the table. Both bindValues methods write an entity's fields
 * into statement parameters 1 to 16, and the readEntity methods read them back from a cursor at
 * offset+0 to offset+15. The key is the nullable bookId, which updateKeyAfterInsert fills with the
 * new row id. Column order must agree across Properties, the CREATE statement, the binding and the
 * reading code.
 */
package com.obbezo.chunyi.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obbezo.chunyi.db.HistoryBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HistoryBookBeanDao extends AbstractDao<HistoryBookBean, Long> {

    /**
     * The CREATE and DROP statements below write the table name literally instead of using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "HISTORY_BOOK_BEAN";

    /**
     * Column properties of entity HistoryBookBean.
     */
    public static class Properties {
        /**
         * The first number is the column ordinal, which equals the cursor offset used when reading
         * and is one less than the bind index; true marks bookId as the primary key stored in _id.
         */
        public final static Property BookId = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property BookTitle = new Property(1, String.class, "bookTitle", false, "BOOK_TITLE");
        public final static Property BookLogo = new Property(2, String.class, "bookLogo", false, "BOOK_LOGO");
        public final static Property BookAuthor = new Property(3, String.class, "bookAuthor", false, "BOOK_AUTHOR");
        /**
         * Boolean properties are stored as INTEGER 0 or 1 in NOT NULL columns.
         */
        public final static Property BookIsupdata = new Property(4, boolean.class, "bookIsupdata", false, "BOOK_ISUPDATA");
        public final static Property LastChapterId = new Property(5, long.class, "lastChapterId", false, "LAST_CHAPTER_ID");
        public final static Property LastChapterTitle = new Property(6, String.class, "lastChapterTitle", false, "LAST_CHAPTER_TITLE");
        public final static Property LastReadTimestamp = new Property(7, long.class, "lastReadTimestamp", false, "LAST_READ_TIMESTAMP");
        public final static Property LastReadId = new Property(8, long.class, "lastReadId", false, "LAST_READ_ID");
        public final static Property LastReadTitle = new Property(9, String.class, "lastReadTitle", false, "LAST_READ_TITLE");
        public final static Property LastReadIndex = new Property(10, int.class, "lastReadIndex", false, "LAST_READ_INDEX");
        public final static Property LastReadPage = new Property(11, int.class, "lastReadPage", false, "LAST_READ_PAGE");
        public final static Property UpdataTime = new Property(12, long.class, "updataTime", false, "UPDATA_TIME");
        public final static Property IsInBookShelf = new Property(13, boolean.class, "isInBookShelf", false, "IS_IN_BOOK_SHELF");
        public final static Property IsAutoBuy = new Property(14, boolean.class, "isAutoBuy", false, "IS_AUTO_BUY");
        public final static Property Allchapter = new Property(15, int.class, "allchapter", false, "ALLCHAPTER");
    }

    /**
     * Kept so that attachEntity can give each attached entity this session.
     */
    private DaoSession daoSession;


    public HistoryBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields CREATE TABLE IF NOT EXISTS "HISTORY_BOOK_BEAN" (...), and false
        // yields CREATE TABLE "HISTORY_BOOK_BEAN" (...).
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, _id as INTEGER PRIMARY KEY aliases the rowid, so an insert with no bound id
        // gets a generated one; text columns accept NULL, while columns backed by primitive fields
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BOOK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: bookId
                "\"BOOK_TITLE\" TEXT," + // 1: bookTitle
                "\"BOOK_LOGO\" TEXT," + // 2: bookLogo
                "\"BOOK_AUTHOR\" TEXT," + // 3: bookAuthor
                "\"BOOK_ISUPDATA\" INTEGER NOT NULL ," + // 4: bookIsupdata
                "\"LAST_CHAPTER_ID\" INTEGER NOT NULL ," + // 5: lastChapterId
                "\"LAST_CHAPTER_TITLE\" TEXT," + // 6: lastChapterTitle
                "\"LAST_READ_TIMESTAMP\" INTEGER NOT NULL ," + // 7: lastReadTimestamp
                "\"LAST_READ_ID\" INTEGER NOT NULL ," + // 8: lastReadId
                "\"LAST_READ_TITLE\" TEXT," + // 9: lastReadTitle
                "\"LAST_READ_INDEX\" INTEGER NOT NULL ," + // 10: lastReadIndex
                "\"LAST_READ_PAGE\" INTEGER NOT NULL ," + // 11: lastReadPage
                "\"UPDATA_TIME\" INTEGER NOT NULL ," + // 12: updataTime
                "\"IS_IN_BOOK_SHELF\" INTEGER NOT NULL ," + // 13: isInBookShelf
                "\"IS_AUTO_BUY\" INTEGER NOT NULL ," + // 14: isAutoBuy
                "\"ALLCHAPTER\" INTEGER NOT NULL );"); // 15: allchapter
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBookBean entity) {
        // Clearing matters because a null field skips its bind: without it, a reused statement
        // would keep the previous entity's value in that slot, but after clearing, the slot is
        // sent as NULL.
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null) {
            // The bind index is the property ordinal plus one, because SQL parameters count from
            // 1; a null bookId stays unbound, so SQLite assigns the row id on insert.
            stmt.bindLong(1, bookId);
        }

        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(2, bookTitle);
        }

        String bookLogo = entity.getBookLogo();
        if (bookLogo != null) {
            stmt.bindString(3, bookLogo);
        }

        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(4, bookAuthor);
        }
        // true binds as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getBookIsupdata() ? 1L : 0L);
        stmt.bindLong(6, entity.getLastChapterId());

        String lastChapterTitle = entity.getLastChapterTitle();
        if (lastChapterTitle != null) {
            stmt.bindString(7, lastChapterTitle);
        }
        stmt.bindLong(8, entity.getLastReadTimestamp());
        stmt.bindLong(9, entity.getLastReadId());

        String lastReadTitle = entity.getLastReadTitle();
        if (lastReadTitle != null) {
            stmt.bindString(10, lastReadTitle);
        }
        // int fields widen to long for binding, so no value is lost.
        stmt.bindLong(11, entity.getLastReadIndex());
        stmt.bindLong(12, entity.getLastReadPage());
        stmt.bindLong(13, entity.getUpdataTime());
        stmt.bindLong(14, entity.getIsInBookShelf() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsAutoBuy() ? 1L : 0L);
        stmt.bindLong(16, entity.getAllchapter());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBookBean entity) {
        // This mirrors the DatabaseStatement binding above, with the same indices and null handling, for a plain
        // Android statement. Any column change must be made in both.
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }

        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(2, bookTitle);
        }

        String bookLogo = entity.getBookLogo();
        if (bookLogo != null) {
            stmt.bindString(3, bookLogo);
        }

        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(4, bookAuthor);
        }
        stmt.bindLong(5, entity.getBookIsupdata() ? 1L : 0L);
        stmt.bindLong(6, entity.getLastChapterId());

        String lastChapterTitle = entity.getLastChapterTitle();
        if (lastChapterTitle != null) {
            stmt.bindString(7, lastChapterTitle);
        }
        stmt.bindLong(8, entity.getLastReadTimestamp());
        stmt.bindLong(9, entity.getLastReadId());

        String lastReadTitle = entity.getLastReadTitle();
        if (lastReadTitle != null) {
            stmt.bindString(10, lastReadTitle);
        }
        stmt.bindLong(11, entity.getLastReadIndex());
        stmt.bindLong(12, entity.getLastReadPage());
        stmt.bindLong(13, entity.getUpdataTime());
        stmt.bindLong(14, entity.getIsInBookShelf() ? 1L : 0L);
        stmt.bindLong(15, entity.getIsAutoBuy() ? 1L : 0L);
        stmt.bindLong(16, entity.getAllchapter());

    }

    @Override
    protected final void attachEntity(HistoryBookBean entity) {
        super.attachEntity(entity);
        // Hands the entity the session this DAO was built with, after the base class has done its
        // own attach work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL _id gives a null
        // key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryBookBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 15, so a column change must also
        // change the constructor call; a NULL text column, such as BOOK_TITLE, becomes null.
        HistoryBookBean entity = new HistoryBookBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookLogo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookAuthor
                cursor.getShort(offset + 4) != 0, // bookIsupdata
                cursor.getLong(offset + 5), // lastChapterId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastChapterTitle
                cursor.getLong(offset + 7), // lastReadTimestamp
                cursor.getLong(offset + 8), // lastReadId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastReadTitle
                cursor.getInt(offset + 10), // lastReadIndex
                cursor.getInt(offset + 11), // lastReadPage
                cursor.getLong(offset + 12), // updataTime
                cursor.getShort(offset + 13) != 0, // isInBookShelf
                cursor.getShort(offset + 14) != 0, // isAutoBuy
                cursor.getInt(offset + 15) // allchapter
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBookBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructing readEntity.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Stored 1 reads back as true and 0 as false.
        entity.setBookIsupdata(cursor.getShort(offset + 4) != 0);
        entity.setLastChapterId(cursor.getLong(offset + 5));
        entity.setLastChapterTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastReadTimestamp(cursor.getLong(offset + 7));
        entity.setLastReadId(cursor.getLong(offset + 8));
        entity.setLastReadTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastReadIndex(cursor.getInt(offset + 10));
        entity.setLastReadPage(cursor.getInt(offset + 11));
        entity.setUpdataTime(cursor.getLong(offset + 12));
        entity.setIsInBookShelf(cursor.getShort(offset + 13) != 0);
        entity.setIsAutoBuy(cursor.getShort(offset + 14) != 0);
        entity.setAllchapter(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryBookBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert; because _id aliases the rowid, an entity
        // inserted with a null bookId into an empty table gets 1, which is stored on it and
        // returned as its key.
        entity.setBookId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryBookBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryBookBean entity) {
        // Unlike getKey, this reads the entity directly, so a null argument throws.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates against existing rows of this table.
        return true;
    }

}
