package com.lornero.easeSample.db;

import com.lornero.base.MyApplication;

/**
 * The chat side's view of the local database, which MyApplication opens once for the process.
 */
public class DemoDBManager {

    private static final DemoDBManager instance = new DemoDBManager();

    public static DemoDBManager getInstance() {
        return instance;
    }

    /**
     * Drops the entities cached for the previous user so the next login reads the tables afresh.
     */
    public void closeDB() {
        MyApplication.getDaoSession().clear();
    }
}
