/*
 * Maps CountriesModel to the COUNTRIES_MODEL table for greenDAO, with dial code and name as
 * nullable text and id as the NOT NULL key column. The Properties ordinals give the column order
 * shared by createTable, the bindValues pair, readKey and readEntity. Null text fields are left
 * unbound on write and come back as null on read, and inserting writes the new row id back into
 * the entity.
 */
package com.pridalia.playx.topx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridalia.playx.topx.model.CountriesModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COUNTRIES_MODEL": the countries and their dial codes.
*/
public class CountriesModelDao extends AbstractDao<CountriesModel, Long> {

    public static final String TABLENAME = "COUNTRIES_MODEL";

    /**
     * Properties of entity CountriesModel.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are also the column positions and the cursor offsets used below.
         */
        public final static Property DialCode = new Property(0, String.class, "dialCode", false, "DIAL_CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
    }

    public CountriesModelDao(DaoConfig config) {
        super(config);
    }

    public CountriesModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes creation a no-op on a table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRIES_MODEL\" (" +
                "\"DIAL_CODE\" TEXT,"  + // 0: dialCode
                "\"NAME\" TEXT,"  + // 1: name
                "\"_id\" INTEGER PRIMARY KEY NOT NULL);"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRIES_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CountriesModel entity) {
        // Bindings are cleared so a null dial code or name stays NULL instead of holding an
        // earlier entity's value.
        stmt.clearBindings();
 
        String dialCode = entity.getDialCode();
        if (dialCode != null) {
            stmt.bindString(1, dialCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // id is a primitive long and is bound in every case, 0 included.
        stmt.bindLong(3, entity.getId());
    }

    /**
     * Mirrors the binding above for the Android statement type; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CountriesModel entity) {
        stmt.clearBindings();
 
        String dialCode = entity.getDialCode();
        if (dialCode != null) {
            stmt.bindString(1, dialCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is two columns after offset, so offset 0 reads _id from column 2.
        return cursor.getLong(offset + 2);
    }    

    @Override
    public CountriesModel readEntity(Cursor cursor, int offset) {
        // With offset 3, dial code comes from column 3, name from 4 and id from 5.
        CountriesModel entity = new CountriesModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dialCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CountriesModel entity, int offset) {
        entity.setDialCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(CountriesModel entity, long rowId) {
        // The row id SQLite returns becomes the entity's id, so row id 12 sets id 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CountriesModel entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CountriesModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
