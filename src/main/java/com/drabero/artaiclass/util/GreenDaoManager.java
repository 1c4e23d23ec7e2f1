/*
 * Opens the app's greenDAO database once, on the first getInstance call through the holder class,
 * and hands out the single DaoSession built on its writable connection; DevOpenHelper drops and
 * recreates all tables when the schema version changes.
 */
package com.drabero.artaiclass.util;

import com.drabero.artaiclass.app.AiClazzApp;
import com.drabero.artaiclass.model.db.DaoMaster;
import com.drabero.artaiclass.model.db.DaoSession;

import org.greenrobot.greendao.database.Database;

public class GreenDaoManager {
    private DaoSession mDaoSession;
    private GreenDaoManager(){
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(AiClazzApp.getApplication(), "artaiclass_db");
        Database db = mHelper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    private static class  GreenDaoManangerHolder{
        private final static GreenDaoManager INSTANCE = new GreenDaoManager();
    }

    public static GreenDaoManager getInstance(){
        return GreenDaoManangerHolder.INSTANCE;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
