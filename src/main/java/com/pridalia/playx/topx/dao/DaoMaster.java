/*
 * Sets up greenDAO access to one SQLite schema, version 1, that holds five entity tables.
 * createAllTables and dropAllTables run each DAO's own SQL in a fixed order. The constructor
 * registers the same five DAO classes so that AbstractDaoMaster builds their configs in
 * daoConfigMap. newSession passes that map to a DaoSession. DevOpenHelper connects the SQLite open
 * and upgrade steps to these static methods.
 */
package com.pridalia.playx.topx.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value goes to both AbstractDaoMaster and DatabaseOpenHelper. Raising it makes SQLite
     * call DevOpenHelper.onUpgrade on existing databases, and that empties every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TaskDetailDao.createTable(db, ifNotExists);
        CollectModelDao.createTable(db, ifNotExists);
        CountriesModelDao.createTable(db, ifNotExists);
        GameDetailModelDao.createTable(db, ifNotExists);
        LockDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TaskDetailDao.dropTable(db, ifExists);
        CollectModelDao.dropTable(db, ifExists);
        CountriesModelDao.dropTable(db, ifExists);
        GameDetailModelDao.dropTable(db, ifExists);
        LockDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Any DAO class not registered here has no entry in daoConfigMap, so DaoSession's lookup
        // of that class would throw.
        super(db, SCHEMA_VERSION);
        registerDaoClass(TaskDetailDao.class);
        registerDaoClass(CollectModelDao.class);
        registerDaoClass(CountriesModelDao.class);
        registerDaoClass(GameDetailModelDao.class);
        registerDaoClass(LockDataDao.class);
    }

    /**
     * Session scope means that loading the same key twice through one session returns the cached
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use; on a schema upgrade drops all tables and creates them anew.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Database database = new StandardDatabase(db);
            // Passing ifExists as true lets the drop tolerate tables that the older schema lacked.
            // All stored rows are lost. onCreate then creates the tables without IF NOT EXISTS,
            // because none remain.
            dropAllTables(database, true);
            onCreate(database);
        }
    }
}
