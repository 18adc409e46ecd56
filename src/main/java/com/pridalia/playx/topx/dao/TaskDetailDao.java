/*
 * Maps TaskDetail objects to rows of the TASK_DETAIL SQLite table and back, using greenDAO's
 * AbstractDao with a long taskId as the key. One fixed order of 26 columns runs through the
 * Properties ordinals, the column list in createTable, the 1-based bind positions and the cursor
 * offsets: ordinal n is bound at position n + 1 and read at offset + n. Adding, removing or
 * reordering a column therefore means changing every one of these places together. Writes go
 * through bindValues, reads through readKey and the two readEntity methods, and after an insert
 * updateKeyAfterInsert copies the new row id into the entity. Only taskId, stored in _id, is a
 * primitive; every other field is a nullable String or Integer that maps to SQL NULL in both
 * directions.
 */
package com.pridalia.playx.topx.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridalia.playx.topx.model.TaskDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "TASK_DETAIL".
*/
public class TaskDetailDao extends AbstractDao<TaskDetail, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write out literally, since
     * neither of them uses this constant.
     */
    public static final String TABLENAME = "TASK_DETAIL";

    /**
     * Properties of entity TaskDetail.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which fixes the bind position (ordinal + 1) and the
         * cursor column (offset + ordinal); the last argument is the SQL column name used when
         * building query conditions.
         */
        public final static Property Icon = new Property(0, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property BgImage = new Property(2, String.class, "bgImage", false, "BG_IMAGE");
        /**
         * Boxed Integer rather than int, so that a NULL in this column can round-trip as Java null
         * instead of becoming 0.
         */
        public final static Property CoinCount = new Property(3, Integer.class, "coinCount", false, "COIN_COUNT");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        /**
         * The only primary-key property: the Java field taskId is stored in the _id column, which
         * SQLite treats as an alias for the rowid. It is a primitive long, so a key can never be
         * null, which is why hasKey below cannot answer.
         */
        public final static Property TaskId = new Property(6, long.class, "taskId", true, "_id");
        public final static Property TotalSubTaskCount = new Property(7, Integer.class, "totalSubTaskCount", false, "TOTAL_SUB_TASK_COUNT");
        public final static Property CompleteSubTaskCount = new Property(8, Integer.class, "completeSubTaskCount", false, "COMPLETE_SUB_TASK_COUNT");
        public final static Property StartTime = new Property(9, String.class, "startTime", false, "START_TIME");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property ShareUrl = new Property(11, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareCoinCount = new Property(12, Integer.class, "shareCoinCount", false, "SHARE_COIN_COUNT");
        public final static Property TrackLink = new Property(13, String.class, "trackLink", false, "TRACK_LINK");
        public final static Property PkgName = new Property(14, String.class, "pkgName", false, "PKG_NAME");
        public final static Property Hot = new Property(15, Integer.class, "hot", false, "HOT");
        public final static Property LazyJump = new Property(16, Integer.class, "lazyJump", false, "LAZY_JUMP");
        public final static Property TimeLineId = new Property(17, String.class, "timeLineId", false, "TIME_LINE_ID");
        public final static Property InnerOpen = new Property(18, Integer.class, "innerOpen", false, "INNER_OPEN");
        public final static Property RefererCacheTime = new Property(19, Integer.class, "refererCacheTime", false, "REFERER_CACHE_TIME");
        public final static Property RobAttr = new Property(20, Integer.class, "robAttr", false, "ROB_ATTR");
        public final static Property MarketUrl = new Property(21, String.class, "marketUrl", false, "MARKET_URL");
        public final static Property HasSecondPage = new Property(22, Integer.class, "hasSecondPage", false, "HAS_SECOND_PAGE");
        public final static Property HadInstall = new Property(23, Integer.class, "hadInstall", false, "HAD_INSTALL");
        public final static Property Currency = new Property(24, String.class, "currency", false, "CURRENCY");
        public final static Property Asset = new Property(25, String.class, "asset", false, "ASSET");
    }

    public TaskDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the base class keeps the session for session-wide
     * operations.
     */
    public TaskDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TASK_DETAIL", so
        // it does nothing on a database that already has the table; with false, execSQL fails if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, so _id is the seventh column rather than the first;
        // this is why readKey reads offset + 6 and not offset + 0.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_DETAIL\" (" +
                "\"ICON\" TEXT," + // 0: icon
                "\"NAME\" TEXT," + // 1: name
                "\"BG_IMAGE\" TEXT," + // 2: bgImage
                "\"COIN_COUNT\" INTEGER," + // 3: coinCount
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"TYPE\" INTEGER," + // 5: type
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 6: taskId
                "\"TOTAL_SUB_TASK_COUNT\" INTEGER," + // 7: totalSubTaskCount
                "\"COMPLETE_SUB_TASK_COUNT\" INTEGER," + // 8: completeSubTaskCount
                "\"START_TIME\" TEXT," + // 9: startTime
                "\"STATUS\" INTEGER," + // 10: status
                "\"SHARE_URL\" TEXT," + // 11: shareUrl
                "\"SHARE_COIN_COUNT\" INTEGER," + // 12: shareCoinCount
                "\"TRACK_LINK\" TEXT," + // 13: trackLink
                "\"PKG_NAME\" TEXT," + // 14: pkgName
                "\"HOT\" INTEGER," + // 15: hot
                "\"LAZY_JUMP\" INTEGER," + // 16: lazyJump
                "\"TIME_LINE_ID\" TEXT," + // 17: timeLineId
                "\"INNER_OPEN\" INTEGER," + // 18: innerOpen
                "\"REFERER_CACHE_TIME\" INTEGER," + // 19: refererCacheTime
                "\"ROB_ATTR\" INTEGER," + // 20: robAttr
                "\"MARKET_URL\" TEXT," + // 21: marketUrl
                "\"HAS_SECOND_PAGE\" INTEGER," + // 22: hasSecondPage
                "\"HAD_INSTALL\" INTEGER," + // 23: hadInstall
                "\"CURRENCY\" TEXT," + // 24: currency
                "\"ASSET\" TEXT);"); // 25: asset
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TaskDetail entity) {
        // The statement is reused across entities, so clearing comes first: a position skipped
        // below for a null field would otherwise keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        // Example: with icon null and name "A", position 1 stays unbound so ICON is stored as
        // NULL, and "A" is bound at position 2.
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(1, icon);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String bgImage = entity.getBgImage();
        if (bgImage != null) {
            stmt.bindString(3, bgImage);
        }
 
        Integer coinCount = entity.getCoinCount();
        if (coinCount != null) {
            // The Integer is unboxed and widened to long for bindLong; every int fits in a long,
            // so no range check is needed.
            stmt.bindLong(4, coinCount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
        // Bound with no null check because a primitive has no null case; whatever the entity
        // holds, including 0, is written as the key.
        stmt.bindLong(7, entity.getTaskId());
 
        Integer totalSubTaskCount = entity.getTotalSubTaskCount();
        if (totalSubTaskCount != null) {
            stmt.bindLong(8, totalSubTaskCount);
        }
 
        Integer completeSubTaskCount = entity.getCompleteSubTaskCount();
        if (completeSubTaskCount != null) {
            stmt.bindLong(9, completeSubTaskCount);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }
 
        Integer shareCoinCount = entity.getShareCoinCount();
        if (shareCoinCount != null) {
            stmt.bindLong(13, shareCoinCount);
        }
 
        String trackLink = entity.getTrackLink();
        if (trackLink != null) {
            stmt.bindString(14, trackLink);
        }
 
        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(15, pkgName);
        }
 
        Integer hot = entity.getHot();
        if (hot != null) {
            stmt.bindLong(16, hot);
        }
 
        Integer lazyJump = entity.getLazyJump();
        if (lazyJump != null) {
            stmt.bindLong(17, lazyJump);
        }
 
        String timeLineId = entity.getTimeLineId();
        if (timeLineId != null) {
            stmt.bindString(18, timeLineId);
        }
 
        Integer innerOpen = entity.getInnerOpen();
        if (innerOpen != null) {
            stmt.bindLong(19, innerOpen);
        }
 
        Integer refererCacheTime = entity.getRefererCacheTime();
        if (refererCacheTime != null) {
            stmt.bindLong(20, refererCacheTime);
        }
 
        Integer robAttr = entity.getRobAttr();
        if (robAttr != null) {
            stmt.bindLong(21, robAttr);
        }
 
        String marketUrl = entity.getMarketUrl();
        if (marketUrl != null) {
            stmt.bindString(22, marketUrl);
        }
 
        Integer hasSecondPage = entity.getHasSecondPage();
        if (hasSecondPage != null) {
            stmt.bindLong(23, hasSecondPage);
        }
 
        Integer hadInstall = entity.getHadInstall();
        if (hadInstall != null) {
            stmt.bindLong(24, hadInstall);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(25, currency);
        }
 
        String asset = entity.getAsset();
        if (asset != null) {
            // Position 26 is the last placeholder and matches ordinal 25, the final column in
            // createTable.
            stmt.bindString(26, asset);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Both must
     * be edited together, or rows written through the two paths will differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, TaskDetail entity) {
        stmt.clearBindings();
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(1, icon);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String bgImage = entity.getBgImage();
        if (bgImage != null) {
            stmt.bindString(3, bgImage);
        }
 
        Integer coinCount = entity.getCoinCount();
        if (coinCount != null) {
            stmt.bindLong(4, coinCount);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
        stmt.bindLong(7, entity.getTaskId());
 
        Integer totalSubTaskCount = entity.getTotalSubTaskCount();
        if (totalSubTaskCount != null) {
            stmt.bindLong(8, totalSubTaskCount);
        }
 
        Integer completeSubTaskCount = entity.getCompleteSubTaskCount();
        if (completeSubTaskCount != null) {
            stmt.bindLong(9, completeSubTaskCount);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }
 
        Integer shareCoinCount = entity.getShareCoinCount();
        if (shareCoinCount != null) {
            stmt.bindLong(13, shareCoinCount);
        }
 
        String trackLink = entity.getTrackLink();
        if (trackLink != null) {
            stmt.bindString(14, trackLink);
        }
 
        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(15, pkgName);
        }
 
        Integer hot = entity.getHot();
        if (hot != null) {
            stmt.bindLong(16, hot);
        }
 
        Integer lazyJump = entity.getLazyJump();
        if (lazyJump != null) {
            stmt.bindLong(17, lazyJump);
        }
 
        String timeLineId = entity.getTimeLineId();
        if (timeLineId != null) {
            stmt.bindString(18, timeLineId);
        }
 
        Integer innerOpen = entity.getInnerOpen();
        if (innerOpen != null) {
            stmt.bindLong(19, innerOpen);
        }
 
        Integer refererCacheTime = entity.getRefererCacheTime();
        if (refererCacheTime != null) {
            stmt.bindLong(20, refererCacheTime);
        }
 
        Integer robAttr = entity.getRobAttr();
        if (robAttr != null) {
            stmt.bindLong(21, robAttr);
        }
 
        String marketUrl = entity.getMarketUrl();
        if (marketUrl != null) {
            stmt.bindString(22, marketUrl);
        }
 
        Integer hasSecondPage = entity.getHasSecondPage();
        if (hasSecondPage != null) {
            stmt.bindLong(23, hasSecondPage);
        }
 
        Integer hadInstall = entity.getHadInstall();
        if (hadInstall != null) {
            stmt.bindLong(24, hadInstall);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(25, currency);
        }
 
        String asset = entity.getAsset();
        if (asset != null) {
            stmt.bindString(26, asset);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain query on
        // this table; with offset 10 the key would come from column 16.
        return cursor.getLong(offset + 6);
    }    

    @Override
    public TaskDetail readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, whose parameter order must match
        // the column order. The isNull checks turn SQL NULL into Java null rather than whatever
        // getInt or getString would return for a NULL column.
        TaskDetail entity = new TaskDetail(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // icon
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bgImage
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // coinCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.getLong(offset + 6), // taskId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // totalSubTaskCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // completeSubTaskCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shareUrl
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // shareCoinCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // trackLink
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pkgName
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // hot
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // lazyJump
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // timeLineId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // innerOpen
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // refererCacheTime
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // robAttr
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // marketUrl
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // hasSecondPage
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // hadInstall
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // currency
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // asset
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place from the current cursor row, using the same offsets
     * and null handling as the constructor form above; every field, including the key, is
     * overwritten.
     */
    @Override
    public void readEntity(Cursor cursor, TaskDetail entity, int offset) {
        // A NULL column sets the field to null, so no value from the object's earlier state
        // survives the refresh.
        entity.setIcon(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBgImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoinCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Read without a null check; the _id column is declared NOT NULL, so the row always holds
        // a value here.
        entity.setTaskId(cursor.getLong(offset + 6));
        entity.setTotalSubTaskCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCompleteSubTaskCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setShareUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShareCoinCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTrackLink(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPkgName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHot(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setLazyJump(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTimeLineId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInnerOpen(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRefererCacheTime(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setRobAttr(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setMarketUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHasSecondPage(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setHadInstall(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCurrency(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAsset(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * The base class calls this after an insert with the row id SQLite returned. Since _id aliases
     * the rowid, that id is the stored key, so it is written back into taskId and also returned as
     * the key.
     */
    @Override
    public final Long updateKeyAfterInsert(TaskDetail entity, long rowId) {
        entity.setTaskId(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity; for any other entity the primitive taskId is boxed, so
     * a key of 0 comes back as 0, never as null.
     */
    @Override
    public Long getKey(TaskDetail entity) {
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    /**
     * Constant true; TaskDetail has a setter for every column, which the in-place readEntity
     * relies on.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Every call ends in this exception, so code working with TaskDetail must not depend on
     * hasKey.
     */
    @Override
    public boolean hasKey(TaskDetail entity) {
        // The key is a primitive long, so it cannot be checked for null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
}
