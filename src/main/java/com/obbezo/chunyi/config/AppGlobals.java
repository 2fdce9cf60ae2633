/*
 * Static holder of process-wide state, filled once by init(context). init stores the context and
 * creates UserPrefs, opens the writable database and its DaoSession, and caches the version name
 * and code. The getters return null or 0 until init has run.
 */
package com.obbezo.chunyi.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obbezo.chunyi.prefs.UserPrefs;
import com.obbezo.chunyi.greendao.DaoMaster;
import com.obbezo.chunyi.greendao.DaoSession;
import com.obbezo.chunyi.helper.AppUpdateUtils;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AppGlobals {

    private static Context context;
    public static UserPrefs prefs;
    private static String versionName;
    private static int versionCode;
    private static SQLiteDatabase database;
    private static DaoSession daoSession;

    public static void init(Context context) {
        // The context has to be stored before initDatabase, because that method reads the field to
        // build its helper.
        AppGlobals.context = context;
        AppGlobals.prefs = new UserPrefs(context);

        initDatabase();

        versionName = AppUpdateUtils.getVersionName(context);
        versionCode = AppUpdateUtils.getVersionCode(context);
    }

    public static UserPrefs getPrefs() {
        return prefs;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }


    private static void initDatabase() {
        //获取SQLiteOpenHelper对象
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "chunyinovel.db", null);
        //获取数据库对象
        database = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(database);
        //创建session
        daoSession = master.newSession(IdentityScopeType.None);
    }

    /**
     * 获取DaoSession
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
