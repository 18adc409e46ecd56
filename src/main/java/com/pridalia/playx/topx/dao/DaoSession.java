/*
 * Builds one DAO per entity for a single Database and identity-scope choice. It then registers
 * each DAO under its entity class, so that AbstractDaoSession's generic entity calls reach the
 * right table. The config helper copies the master's shared DaoConfig before setting its identity
 * scope, so sessions created from one DaoMaster keep separate caches. The getters return the same
 * DAO instances for the whole life of the session.
 */
package com.pridalia.playx.topx.dao;

import com.pridalia.playx.topx.model.CountriesModel;
import com.pridalia.playx.topx.model.GameDetailModel;
import com.pridalia.playx.topx.model.LockData;
import com.pridalia.playx.topx.model.TaskDetail;
import com.pridalia.playx.topx.model.CollectModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database.
 */
public class DaoSession extends AbstractDaoSession {
    private final TaskDetailDao taskDetailDao;
    private final CollectModelDao collectModelDao;
    private final CountriesModelDao countriesModelDao;
    private final GameDetailModelDao gameDetailModelDao;
    private final LockDataDao lockDataDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each DAO is given this session as its owner. The registerDao calls below must pair each
        // entity class with its matching DAO, or entity-based calls such as insert(Object) would
        // reach the wrong table.
        taskDetailDao = new TaskDetailDao(config(daoConfigMap, TaskDetailDao.class, type), this);
        collectModelDao = new CollectModelDao(config(daoConfigMap, CollectModelDao.class, type), this);
        countriesModelDao = new CountriesModelDao(config(daoConfigMap, CountriesModelDao.class, type), this);
        gameDetailModelDao = new GameDetailModelDao(config(daoConfigMap, GameDetailModelDao.class, type), this);
        lockDataDao = new LockDataDao(config(daoConfigMap, LockDataDao.class, type), this);
        registerDao(TaskDetail.class, taskDetailDao);
        registerDao(CollectModel.class, collectModelDao);
        registerDao(CountriesModel.class, countriesModelDao);
        registerDao(GameDetailModel.class, gameDetailModelDao);
        registerDao(LockData.class, lockDataDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // clone() leaves the master's config untouched; without it, initIdentityScope would change
        // the scope shared by every session. If a DAO class is absent from the map, map.get
        // returns null and this line throws NullPointerException.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public TaskDetailDao getTaskDetailDao() {
        return taskDetailDao;
    }

    public CollectModelDao getCollectModelDao() {
        return collectModelDao;
    }

    public CountriesModelDao getCountriesModelDao() {
        return countriesModelDao;
    }

    public GameDetailModelDao getGameDetailModelDao() {
        return gameDetailModelDao;
    }

    public LockDataDao getLockDataDao() {
        return lockDataDao;
    }
}
