/*
 * Builds one greenDAO session over a SQLiteDatabase with a DAO for each of four entities: Note,
 * Poi, News and LocalEaseUser. The constructor clones each entity's DaoConfig from the given map,
 * sets up an identity scope of the given type on the clone, builds the DAO on that clone and
 * registers it under its entity class. clear() later empties those same four scopes.
 */
package com.lornero.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig noteDaoConfig;
    private final DaoConfig poiDaoConfig;
    private final DaoConfig newsDaoConfig;
    private final DaoConfig localEaseUserDaoConfig;

    private final NoteDao noteDao;
    private final PoiDao poiDao;
    private final NewsDao newsDao;
    private final LocalEaseUserDao localEaseUserDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared config in the map. If the map
        // has no entry for the class, get returns null and clone throws NullPointerException.
        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        poiDaoConfig = daoConfigMap.get(PoiDao.class).clone();
        poiDaoConfig.initIdentityScope(type);

        newsDaoConfig = daoConfigMap.get(NewsDao.class).clone();
        newsDaoConfig.initIdentityScope(type);

        localEaseUserDaoConfig = daoConfigMap.get(LocalEaseUserDao.class).clone();
        localEaseUserDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config at construction.
        noteDao = new NoteDao(noteDaoConfig, this);
        poiDao = new PoiDao(poiDaoConfig, this);
        newsDao = new NewsDao(newsDaoConfig, this);
        localEaseUserDao = new LocalEaseUserDao(localEaseUserDaoConfig, this);

        // registerDao links each entity class to its DAO, so the session's generic entity methods
        // can find the right DAO.
        registerDao(Note.class, noteDao);
        registerDao(Poi.class, poiDao);
        registerDao(News.class, newsDao);
        registerDao(LocalEaseUser.class, localEaseUserDao);
    }
    
    /**
     * Empties only the cached entity objects in each identity scope; database rows are untouched.
     */
    public void clear() {
        noteDaoConfig.getIdentityScope().clear();
        poiDaoConfig.getIdentityScope().clear();
        newsDaoConfig.getIdentityScope().clear();
        localEaseUserDaoConfig.getIdentityScope().clear();
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public PoiDao getPoiDao() {
        return poiDao;
    }

    public NewsDao getNewsDao() {
        return newsDao;
    }

    public LocalEaseUserDao getLocalEaseUserDao() {
        return localEaseUserDao;
    }

}
