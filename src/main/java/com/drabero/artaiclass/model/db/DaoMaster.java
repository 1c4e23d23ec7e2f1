/*
 * Defines the SQLite schema at version 1300 for four bean tables and builds sessions over it. A
 * DaoMaster is constructed on an open Database and registers each DAO class so its config lands in
 * daoConfigMap. newSession then hands that map to a DaoSession. The nested OpenHelper creates all
 * tables when the database file is first made. DevOpenHelper adds an upgrade path that drops and
 * recreates every table, which discards all stored rows.
 */
package com.drabero.artaiclass.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1300): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers and to the base class; raising it above the version stored in an
     * existing database makes the helper run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1300;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // OpenHelper.onCreate calls this with ifNotExists false, so each plain CREATE TABLE fails
        // if that table is already present.
        MyCourseBeanDao.createTable(db, ifNotExists);
        SystemLessonManageBeanDao.createTable(db, ifNotExists);
        HomeBeanDao.createTable(db, ifNotExists);
        UserDetailBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MyCourseBeanDao.dropTable(db, ifExists);
        SystemLessonManageBeanDao.dropTable(db, ifExists);
        HomeBeanDao.dropTable(db, ifExists);
        UserDetailBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database is what triggers onCreate or onUpgrade on the helper, so a
        // version change wipes the data before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO class the session asks for must be registered here; DaoSession reads each
        // config with get(...).clone(), so a missing entry throws a NullPointerException there.
        registerDaoClass(MyCourseBeanDao.class);
        registerDaoClass(SystemLessonManageBeanDao.class);
        registerDaoClass(HomeBeanDao.class);
        registerDaoClass(UserDetailBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Session is the default identity scope; the overload below lets callers pick another
        // scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Uses ifExists true so that a table absent from the old schema does not make the drop
            // fail before onCreate rebuilds all four tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
