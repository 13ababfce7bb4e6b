package com.lornero.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_EASE_USER".
 */
public class LocalEaseUserDao extends AbstractDao<LocalEaseUser, Long> {

    public static final String TABLENAME = "LOCAL_EASE_USER";

    /**
     * Properties of entity LocalEaseUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ease_user_id = new Property(1, String.class, "ease_user_id", false, "EASE_USER_ID");
        public final static Property Ease_user_nick = new Property(2, String.class, "ease_user_nick", false, "EASE_USER_NICK");
        public final static Property Ease_user_imgurl = new Property(3, String.class, "ease_user_imgurl", false, "EASE_USER_IMGURL");
    }

    public LocalEaseUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EASE_USER_ID is unique, so insertOrReplace of a user with the same chat id replaces its row.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_EASE_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EASE_USER_ID\" TEXT UNIQUE ," + // 1: ease_user_id
                "\"EASE_USER_NICK\" TEXT," + // 2: ease_user_nick
                "\"EASE_USER_IMGURL\" TEXT);"); // 3: ease_user_imgurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_EASE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalEaseUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ease_user_id = entity.getEase_user_id();
        if (ease_user_id != null) {
            stmt.bindString(2, ease_user_id);
        }

        String ease_user_nick = entity.getEase_user_nick();
        if (ease_user_nick != null) {
            stmt.bindString(3, ease_user_nick);
        }

        String ease_user_imgurl = entity.getEase_user_imgurl();
        if (ease_user_imgurl != null) {
            stmt.bindString(4, ease_user_imgurl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalEaseUser readEntity(Cursor cursor, int offset) {
        return new LocalEaseUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ease_user_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ease_user_nick
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ease_user_imgurl
        );
    }

    @Override
    public void readEntity(Cursor cursor, LocalEaseUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEase_user_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEase_user_nick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEase_user_imgurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(LocalEaseUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalEaseUser entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
