/*
 * Maps CollectModel to the COLLECT_MODEL table for greenDAO. The Properties ordinals set the
 * column order that createTable, both bindValues methods, readKey and readEntity rely on, so they
 * must change together. Status and id are NOT NULL integers read directly, while time and date are
 * nullable text, left unbound when null and read back as null. After an insert, the new row id is
 * written back into the entity's id.
 */
package com.pridalia.playx.topx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridalia.playx.topx.model.CollectModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECT_MODEL": the schedule slots of the day.
*/
public class CollectModelDao extends AbstractDao<CollectModel, Long> {

    public static final String TABLENAME = "COLLECT_MODEL";

    /**
     * Properties of entity CollectModel.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column positions in the table and the cursor offsets below.
         */
        public final static Property Status = new Property(0, int.class, "status", false, "STATUS");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Id = new Property(3, long.class, "id", true, "_id");
    }

    public CollectModelDao(DaoConfig config) {
        super(config);
    }

    public CollectModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_MODEL\" (" +
                "\"STATUS\" INTEGER NOT NULL,"  + // 0: status
                "\"TIME\" TEXT,"  + // 1: time
                "\"DATE\" TEXT,"  + // 2: date
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);"); // 3: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectModel entity) {
        // Clearing first means a null time or date stays NULL rather than keeping a value bound
        // for an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStatus());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        // id is a primitive long, so it is bound in every case, 0 included.
        stmt.bindLong(4, entity.getId());
    }

    /**
     * Same bindings for the Android statement type; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStatus());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits three columns after offset, so offset 0 reads _id from column 3.
        return cursor.getLong(offset + 3);
    }    

    @Override
    public CollectModel readEntity(Cursor cursor, int offset) {
        // offset allows reading from a cursor whose columns start later: with offset 2, status
        // comes from column 2 and id from column 5.
        CollectModel entity = new CollectModel( //
            cursor.getInt(offset + 0), // status
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectModel entity, int offset) {
        entity.setStatus(cursor.getInt(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CollectModel entity, long rowId) {
        // SQLite's row id becomes the entity's id, so row id 7 sets id 7 and returns it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectModel entity) {
        // A null entity has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
