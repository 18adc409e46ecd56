/*
 * Maps GameDetailModel objects to rows of GAME_DETAIL_MODEL, with a long primary key in _id and
 * five nullable columns. Properties numbers the columns 0 to 5. The CREATE TABLE text, the bind
 * indexes (ordinal plus one) and the cursor offsets in readEntity all share that order. The two
 * bindValues overloads write the same columns, one for greenDAO's Database wrapper and one for a
 * raw SQLiteStatement. readKey and readEntity turn a cursor row back into a key or an object.
 * updateKeyAfterInsert copies the SQLite row id into the entity.
 */
package com.pridalia.playx.topx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridalia.playx.topx.model.GameDetailModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GAME_DETAIL_MODEL": the favourite games.
*/
public class GameDetailModelDao extends AbstractDao<GameDetailModel, Long> {

    public static final String TABLENAME = "GAME_DETAIL_MODEL";

    /**
     * Properties of entity GameDetailModel.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity offsets rely on. id is
         * a primitive long, so it is never null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ShortDescription = new Property(2, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property GameUrl = new Property(4, String.class, "gameUrl", false, "GAME_URL");
        /**
         * ranking is an Integer rather than an int, so a NULL RANKING column comes back as null
         * instead of 0.
         */
        public final static Property Ranking = new Property(5, Integer.class, "ranking", false, "RANKING");
    }

    public GameDetailModelDao(DaoConfig config) {
        super(config);
    }

    public GameDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because cursor reads go by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_DETAIL_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL,"  + // 0: id
                "\"NAME\" TEXT,"  + // 1: name
                "\"SHORT_DESCRIPTION\" TEXT,"  + // 2: shortDescription
                "\"ICON_URL\" TEXT,"  + // 3: iconUrl
                "\"GAME_URL\" TEXT,"  + // 4: gameUrl
                "\"RANKING\" INTEGER);"); // 5: ranking
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_DETAIL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameDetailModel entity) {
        // Clearing matters because the statement is reused. A null field below binds nothing, so
        // its slot stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Statement parameters are 1-based, so the property with ordinal n binds at index n + 1.
        // id is always bound.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(3, shortDescription);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String gameUrl = entity.getGameUrl();
        if (gameUrl != null) {
            stmt.bindString(5, gameUrl);
        }
 
        Integer ranking = entity.getRanking();
        if (ranking != null) {
            // Unboxing happens only after the null check, so a null ranking leaves parameter 6
            // NULL.
            stmt.bindLong(6, ranking);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameDetailModel entity) {
        // This overload makes the same bindings as the DatabaseStatement one, so any column change
        // must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(3, shortDescription);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(4, iconUrl);
        }
 
        String gameUrl = entity.getGameUrl();
        if (gameUrl != null) {
            stmt.bindString(5, gameUrl);
        }
 
        Integer ranking = entity.getRanking();
        if (ranking != null) {
            stmt.bindLong(6, ranking);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a query whose columns
        // come first can still read it. _id is at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public GameDetailModel readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL becomes null rather than a
        // default value.
        GameDetailModel entity = new GameDetailModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shortDescription
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // ranking
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameDetailModel entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShortDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRanking(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(GameDetailModel entity, long rowId) {
        // rowId is SQLite's rowid, which for an INTEGER PRIMARY KEY column is the _id itself. For
        // example, an insert that returns 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameDetailModel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameDetailModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
