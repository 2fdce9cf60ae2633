package com.obbezo.chunyi.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import i.b.a.h.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends i.b.a.b_2 {
    /**
     * The DevOpenHelper upgrade path drops and recreates every table. Raising this value therefore
     * wipes all stored data on devices that have the older version.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(i.b.a.h.a_2 db, boolean ifNotExists) {
        // Tables are created in this fixed order and dropped in the same order. There are no
        // foreign keys between them in this schema, so the order carries no constraint.
        ChapterBeanDao.createTable(db, ifNotExists);
        HistoryBookBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(i.b.a.h.a_2 db, boolean ifExists) {
        ChapterBeanDao.dropTable(db, ifExists);
        HistoryBookBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new d_2(db));
    }

    /**
     * Each DAO class must be registered here. DaoSession looks up its config by class, and an
     * unregistered DAO would give a null config there.
     */
    public DaoMaster(i.b.a.h.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(ChapterBeanDao.class);
        a(HistoryBookBeanDao.class);
    }

    /**
     * Opens a new session with the given identity scope type.
     */
    public DaoSession a(i.b.a.i.d_2 type) {
        return new DaoSession(a, type, b);
    }

    /**
     * Calls {@link #createAllTables(i.b.a.h.a_2, boolean)} when the tables are created.
     */
    public static abstract class OpenHelper extends i.b.a.h.b_2 {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(i.b.a.h.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The flag is false because this runs only when the database file is new, so neither
            // table exists yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void a(i.b.a.h.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop uses IF EXISTS, so an upgrade still succeeds when a table is missing. The
            // tables are then rebuilt empty through the create path.
            dropAllTables(db, true);
            a(db);
        }
    }

}
