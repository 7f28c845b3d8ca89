/*
 * Builds a greenDAO session over one Database and registers UserAuthDao as its only DAO.
 */
package com.evsato.driver.ec.cache.dao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of one database: UserAuthDao.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserAuthDao userAuthDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, UserAuthDao.class);
        // With scope None, each load builds new UserAuth objects instead of returning cached ones,
        // so changes to a loaded object do not show up in later loads.
        config.initIdentityScope(IdentityScopeType.None);
        userAuthDao = new UserAuthDao(config, this);
        // Maps UserAuth to this DAO for session-level calls that take an entity.
        registerDao(UserAuth.class, userAuthDao);
    }

    public UserAuthDao getUserAuthDao() {
        return userAuthDao;
    }
}
