/*
 * Opens "bao_user_auth.db" on the first getInstance and creates USER_AUTH through UserAuthDao when
 * the file is new. addUserAuth always empties the table before inserting, so this class keeps at
 * most one row. searchLoginUser returns the first row the DAO loads.
 */
package com.evsato.driver.ec.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evsato.driver.app.Bao;
import com.evsato.driver.ec.cache.dao.DaoSession;
import com.evsato.driver.ec.cache.dao.UserAuth;
import com.evsato.driver.ec.cache.dao.UserAuthDao;

import org.greenrobot.greendao.database.StandardDatabase;

import java.util.List;

/**
 * The signed-in user's identity audit, one row in the USER_AUTH table.
 */
public final class UserAuthCache {

    private static UserAuthCache instance;
    private final UserAuthDao mDao;

    private UserAuthCache() {
        // Version 1 with an empty onUpgrade: raising the version would run no migration.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(Bao.getApplicationContext(), "bao_user_auth.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // false means no IF NOT EXISTS clause, which is fine because onCreate runs only
                // for a new file.
                UserAuthDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opens the database on the calling thread, so the first getInstance does disk work. The
        // database then stays open for the life of the process.
        mDao = new DaoSession(new StandardDatabase(helper.getWritableDatabase())).getUserAuthDao();
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized UserAuthCache getInstance() {
        if (instance == null) instance = new UserAuthCache();
        return instance;
    }

    /** Replaces the stored audit; null leaves none. */
    public void addUserAuth(UserAuth userAuth) {
        // The delete and the insert are not in one transaction, so a failing insert leaves the
        // table empty.
        mDao.deleteAll();
        if (userAuth != null) mDao.insert(userAuth);
    }

    public UserAuth searchLoginUser() {
        List<UserAuth> all = mDao.loadAll();
        // An empty table gives null.
        return all.isEmpty() ? null : all.get(0);
    }
}
