/*
 * Holds one DAO per bean table, all bound to the same Database, each with its own identity scope
 * of the requested type. The constructor copies each registered config, sets up its scope and
 * builds the DAO on it. It then registers the DAO by entity class so the base session's generic
 * entity methods can route to it. The getters hand out those same instances.
 */
package com.drabero.artaiclass.model.db;

import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.artaiclass.model.bean.SystemLessonManageBean;
import com.drabero.artaiclass.model.bean.UserDetailBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myCourseBeanDaoConfig;
    private final DaoConfig systemLessonManageBeanDaoConfig;
    private final DaoConfig homeBeanDaoConfig;
    private final DaoConfig userDetailBeanDaoConfig;

    private final MyCourseBeanDao myCourseBeanDao;
    private final SystemLessonManageBeanDao systemLessonManageBeanDao;
    private final HomeBeanDao homeBeanDao;
    private final UserDetailBeanDao userDetailBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the config held in the master's shared
        // map, so each session gets its own scope; get returns null and clone throws if the DAO
        // class was not registered in DaoMaster.
        myCourseBeanDaoConfig = daoConfigMap.get(MyCourseBeanDao.class).clone();
        myCourseBeanDaoConfig.initIdentityScope(type);

        systemLessonManageBeanDaoConfig = daoConfigMap.get(SystemLessonManageBeanDao.class).clone();
        systemLessonManageBeanDaoConfig.initIdentityScope(type);

        homeBeanDaoConfig = daoConfigMap.get(HomeBeanDao.class).clone();
        homeBeanDaoConfig.initIdentityScope(type);

        userDetailBeanDaoConfig = daoConfigMap.get(UserDetailBeanDao.class).clone();
        userDetailBeanDaoConfig.initIdentityScope(type);

        myCourseBeanDao = new MyCourseBeanDao(myCourseBeanDaoConfig, this);
        systemLessonManageBeanDao = new SystemLessonManageBeanDao(systemLessonManageBeanDaoConfig, this);
        homeBeanDao = new HomeBeanDao(homeBeanDaoConfig, this);
        userDetailBeanDao = new UserDetailBeanDao(userDetailBeanDaoConfig, this);

        // Maps each entity class to its DAO; without this entry, session-level calls given a
        // MyCourseBean or another bean could not find the DAO to use.
        registerDao(MyCourseBean.class, myCourseBeanDao);
        registerDao(SystemLessonManageBean.class, systemLessonManageBeanDao);
        registerDao(HomeBean.class, homeBeanDao);
        registerDao(UserDetailBean.class, userDetailBeanDao);
    }
    
    /**
     * Empties every identity scope, so later queries build fresh entity objects instead of
     * returning instances cached by this session; the database rows are untouched.
     */
    public void clear() {
        myCourseBeanDaoConfig.clearIdentityScope();
        systemLessonManageBeanDaoConfig.clearIdentityScope();
        homeBeanDaoConfig.clearIdentityScope();
        userDetailBeanDaoConfig.clearIdentityScope();
    }

    public MyCourseBeanDao getMyCourseBeanDao() {
        return myCourseBeanDao;
    }

    public SystemLessonManageBeanDao getSystemLessonManageBeanDao() {
        return systemLessonManageBeanDao;
    }

    public HomeBeanDao getHomeBeanDao() {
        return homeBeanDao;
    }

    public UserDetailBeanDao getUserDetailBeanDao() {
        return userDetailBeanDao;
    }

}
