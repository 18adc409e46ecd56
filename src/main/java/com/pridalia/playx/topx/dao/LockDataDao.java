/*
 * Maps LockData objects to rows of LOCK_DATA, keyed by a long _id. Four columns are NOT NULL
 * primitives (the id, TIMES, TIME_INTERVAL and IS_SHOW): bindValues always binds them, and
 * readEntity reads them without isNull checks. The four String columns may hold NULL. The boolean
 * isShow is stored as INTEGER 1 or 0. The Properties ordinals, the CREATE TABLE column order, the
 * bind indexes (ordinal plus one) and the cursor offsets must stay aligned.
 */
package com.pridalia.playx.topx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridalia.playx.topx.model.LockData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCK_DATA": the lock-screen notice.
*/
public class LockDataDao extends AbstractDao<LockData, Long> {

    public static final String TABLENAME = "LOCK_DATA";

    /**
     * Properties of entity LockData.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * These primitive properties always hold a value, so their columns are declared NOT NULL.
         */
        public final static Property Times = new Property(1, int.class, "times", false, "TIMES");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property TimeInterval = new Property(3, int.class, "timeInterval", false, "TIME_INTERVAL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        /**
         * SQLite has no boolean type, so this property is held as an INTEGER and converted in
         * bindValues and readEntity.
         */
        public final static Property IsShow = new Property(6, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property Today = new Property(7, String.class, "today", false, "TODAY");
    }

    public LockDataDao(DaoConfig config) {
        super(config);
    }

    public LockDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns hold the primitive fields. An insert that left them unbound would
        // fail, and bindValues prevents this by always binding them.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCK_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL,"  + // 0: id
                "\"TIMES\" INTEGER NOT NULL,"  + // 1: times
                "\"ICON\" TEXT,"  + // 2: icon
                "\"TIME_INTERVAL\" INTEGER NOT NULL,"  + // 3: timeInterval
                "\"TITLE\" TEXT,"  + // 4: title
                "\"MESSAGE\" TEXT,"  + // 5: message
                "\"IS_SHOW\" INTEGER NOT NULL,"  + // 6: isShow
                "\"TODAY\" TEXT);"); // 7: today
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LockData entity) {
        // Without clearing, a null icon, title, message or today would leave the previous entity's
        // string in its slot.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // times is always bound, widened from int to long.
        stmt.bindLong(2, entity.getTimes());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        stmt.bindLong(4, entity.getTimeInterval());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
        // true becomes 1 and false becomes 0, matching the != 0 test in readEntity; for example, a
        // stored 1 reads back as true.
        stmt.bindLong(7, entity.getIsShow() ? 1L: 0L);
 
        String today = entity.getToday();
        if (today != null) {
            stmt.bindString(8, today);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LockData entity) {
        // This mirrors the DatabaseStatement overload with the same indexes, so the two must be
        // edited together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimes());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        stmt.bindLong(4, entity.getTimeInterval());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
        stmt.bindLong(7, entity.getIsShow() ? 1L: 0L);
 
        String today = entity.getToday();
        if (today != null) {
            stmt.bindString(8, today);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset + 0, the first of this entity's eight columns.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public LockData readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read directly, while TEXT columns pass through isNull so that a
        // NULL becomes null.
        LockData entity = new LockData( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // times
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.getInt(offset + 3), // timeInterval
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.getShort(offset + 6) != 0, // isShow
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // today
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LockData entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTimes(cursor.getInt(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeInterval(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort reads the stored flag, and any nonzero value counts as true.
        entity.setIsShow(cursor.getShort(offset + 6) != 0);
        entity.setToday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(LockData entity, long rowId) {
        // rowId equals _id because _id is the INTEGER PRIMARY KEY, so the object learns the key
        // that SQLite assigned or stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LockData entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LockData entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
