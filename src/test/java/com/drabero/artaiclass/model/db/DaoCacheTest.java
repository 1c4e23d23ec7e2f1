/*
 * Runs each of the four cached screen beans through the greenDAO save path the presenters use and
 * reads it back. cacheTwice clears the table and inserts a bean, does the same with a second bean,
 * then loads every row and asserts exactly one is left. The first bean is always an empty
 * instance, so the assertions pass only if the parsed reply replaced it, nested lists and objects
 * included. fromJson turns single quotes into double quotes before Gson parses, so the JSON
 * literals need no escaping.
 */
package com.drabero.artaiclass.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.drabero.artaiclass.model.bean.HomeBean;
import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.artaiclass.model.bean.SystemLessonManageBean;
import com.drabero.artaiclass.model.bean.UserDetailBean;
import com.drabero.artaiclass.util.GreenDaoManager;
import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** The four screen caches: each reply replaces the row (deleteAll, insert) and loadAll reads it back. */
@RunWith(AndroidJUnit4.class)
public class DaoCacheTest {

    /**
     * Every single quote becomes a double quote, so no value in these literals may itself contain
     * an apostrophe.
     */
    private static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    /** Caches two replies in a row as the presenters do and returns the single row left. */
    private static <T> T cacheTwice(AbstractDao<T, Void> dao, T first, T second) {
        // deleteAll runs before each insert, so after the second pass only the second bean is
        // stored; without it the size check below would see two rows.
        for (T bean : Arrays.asList(first, second)) {
            dao.deleteAll();
            dao.insert(bean);
        }
        // loadAll returns every row in the table, so a size of exactly one shows the earlier bean
        // was removed rather than kept alongside.
        List<T> rows = dao.loadAll();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void eachScreenCacheKeepsOnlyTheLatestReplyWithItsNestedLists() {
        // All four DAOs below come from this one session.
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();

        // The empty HomeBean goes in first, so the banner, button and product values read back can
        // only come from the parsed reply that replaced it.
        HomeBean home = cacheTwice(session.getHomeBeanDao(), new HomeBean(),
                fromJson("{'banners':[{'banner':'b.png','url':'u1'}],'buttons':[{'title':'咨询','icon':'i.png','url':'u2'}],"
                        + "'products':[{'title':'Art','isClose':'closed','price':'99','systemCourse':true,'url':'https://www.app-host.example/h5/newDetails/systemYear'}]}", HomeBean.class));
        assertEquals("b.png", home.getBanners().get(0).getBanner());
        assertEquals("咨询", home.getButtons().get(0).getTitle());
        // A product is an element of a nested list, and the test reads both its string isClose and
        // its boolean systemCourse back.
        HomeBean.ProductsBean product = home.getProducts().get(0);
        assertEquals("closed", product.getIsClose());
        assertTrue(product.isSystemCourse());

        // MyCourseBean holds plain values, a group object that carries lists of its own, and a
        // top-level list, and each level is read back.
        MyCourseBean course = cacheTwice(session.getMyCourseBeanDao(), new MyCourseBean(),
                fromJson("{'userName':'Lily','studyDays':3,'studentCourseListGroup':{'tips':['t'],'todayList':[{'courseId':'7'}]},"
                        + "'studentCourseItemList':[{'courseId':'8','star':2}]}", MyCourseBean.class));
        assertEquals("Lily", course.getUserName());
        assertEquals(3, course.getStudyDays());
        assertEquals("7", course.getStudentCourseListGroup().getTodayList().get(0).getCourseId());
        assertEquals(2, course.getStudentCourseItemList().get(0).getStar());

        // This reply mixes string fields (birthday, age) with numeric ones (course, point, stone).
        // Each type must survive storage.
        UserDetailBean user = cacheTwice(session.getUserDetailBeanDao(), new UserDetailBean(),
                fromJson("{'username':'Lily','head':'h.png','sex':'BOY','birthday':'1500000000','age':'6岁','course':4,'point':30,'stone':2}", UserDetailBean.class));
        assertEquals("1500000000", user.getBirthday());
        assertEquals(4, user.getCourse());
        assertEquals(30, user.getPoint());
        assertEquals(2, user.getStone());
        // ModifyUserInfoPresenter: the loaded row is edited and written back in place of itself.
        user.setUsername("Tom");
        // The same instance is inserted twice, and deleteAll runs before each insert, so a single
        // row remains. It carries the edited name and the fields that were not touched.
        user = cacheTwice(session.getUserDetailBeanDao(), user, user);
        assertEquals("Tom", user.getUsername());
        assertEquals("BOY", user.getSex());
        assertEquals("6岁", user.getAge());

        SystemLessonManageBean lesson = cacheTwice(session.getSystemLessonManageBeanDao(), new SystemLessonManageBean(),
                fromJson("{'studentId':'5','progress':'L1','remainingWeek':'3','task':1,'learnedDay':9,'finishedLesson':2,'sumLesson':3,"
                        + "'unitInfo':'U2','progressUnit':'P'}", SystemLessonManageBean.class));
        assertEquals("5", lesson.getStudentId());
        assertEquals(9, lesson.getLearnedDay());
        assertEquals("U2", lesson.getUnitInfo());
        assertEquals("P", lesson.getProgressUnit());
        // getFinishedString is derived from the stored counts. With finishedLesson 2 and sumLesson
        // 3 the ratio is 66.67%, and the expected text shows 67, not 66.
        assertEquals("完成度67%", lesson.getFinishedString());
    }
}
