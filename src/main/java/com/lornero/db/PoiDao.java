package com.lornero.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "POI".
 */
public class PoiDao extends AbstractDao<Poi, Long> {

    public static final String TABLENAME = "POI";

    /**
     * Properties of entity Poi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address_name = new Property(1, String.class, "address_name", false, "ADDRESS_NAME");
        public final static Property Address_message = new Property(2, String.class, "address_message", false, "ADDRESS_MESSAGE");
        public final static Property Latitude = new Property(3, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, String.class, "longitude", false, "LONGITUDE");
    }

    public PoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POI\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS_NAME\" TEXT," + // 1: address_name
                "\"ADDRESS_MESSAGE\" TEXT," + // 2: address_message
                "\"LATITUDE\" TEXT," + // 3: latitude
                "\"LONGITUDE\" TEXT);"); // 4: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Poi entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String address_name = entity.getAddress_name();
        if (address_name != null) {
            stmt.bindString(2, address_name);
        }

        String address_message = entity.getAddress_message();
        if (address_message != null) {
            stmt.bindString(3, address_message);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(4, latitude);
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(5, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Poi readEntity(Cursor cursor, int offset) {
        return new Poi(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address_message
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // latitude
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // longitude
        );
    }

    @Override
    public void readEntity(Cursor cursor, Poi entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress_message(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Poi entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Poi entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
