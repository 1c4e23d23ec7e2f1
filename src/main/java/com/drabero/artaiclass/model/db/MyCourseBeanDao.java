/*
 * Maps MyCourseBean objects to the MY_COURSE_BEAN table of twelve columns with no primary key.
 * Plain strings and ints are bound and read directly. The course list group and the course item
 * list are turned into TEXT by the MyCourseBean converters on write and parsed back on read.
 * bindValues writes each field into 1-based statement parameters in the order of the Properties
 * ordinals. readEntity reads them back from 0-based cursor columns shifted by offset, so
 * createTable, bindValues and readEntity must keep the same order.
 */
package com.drabero.artaiclass.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabero.artaiclass.model.bean.MyCourseBean;
import com.drabero.component.bean.MyCourseItemListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_COURSE_BEAN".
*/
public class MyCourseBeanDao extends AbstractDao<MyCourseBean, Void> {

    public static final String TABLENAME = "MY_COURSE_BEAN";

    /**
     * Properties of entity MyCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the row: Head is 0 and StudentCourseItemList is
         * 11, matching createTable and readEntity.
         */
        public final static Property Head = new Property(0, String.class, "head", false, "HEAD");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
        /**
         * The four int properties map to INTEGER NOT NULL columns, since a Java int can never be
         * null.
         */
        public final static Property LevelValue = new Property(3, int.class, "levelValue", false, "LEVEL_VALUE");
        public final static Property LevelCount = new Property(4, int.class, "levelCount", false, "LEVEL_COUNT");
        public final static Property StudyDays = new Property(5, int.class, "studyDays", false, "STUDY_DAYS");
        public final static Property StydyingWeek = new Property(6, int.class, "stydyingWeek", false, "STYDYING_WEEK");
        public final static Property Works = new Property(7, String.class, "works", false, "WORKS");
        public final static Property AdContent = new Property(8, String.class, "adContent", false, "AD_CONTENT");
        public final static Property AdUrl = new Property(9, String.class, "adUrl", false, "AD_URL");
        public final static Property StudentCourseListGroup = new Property(10, String.class, "studentCourseListGroup", false, "STUDENT_COURSE_LIST_GROUP");
        public final static Property StudentCourseItemList = new Property(11, String.class, "studentCourseItemList", false, "STUDENT_COURSE_ITEM_LIST");
    }

    /**
     * The list group is a single StudentCourseListGroupBean object, not a list, yet it is stored
     * as TEXT just like the item list, each through its own converter.
     */
    private final MyCourseBean.StudentCourseListGroupBeanCovert studentCourseListGroupConverter = new MyCourseBean.StudentCourseListGroupBeanCovert();
    private final MyCourseBean.MyCourseItemListCovert studentCourseItemListConverter = new MyCourseBean.MyCourseItemListCovert();


    public MyCourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are the int fields; the String and converted fields are nullable
        // TEXT, which matches how bindValues skips them when null.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_COURSE_BEAN\" (" + //
                "\"HEAD\" TEXT," + // 0: head
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"LEVEL\" TEXT," + // 2: level
                "\"LEVEL_VALUE\" INTEGER NOT NULL ," + // 3: levelValue
                "\"LEVEL_COUNT\" INTEGER NOT NULL ," + // 4: levelCount
                "\"STUDY_DAYS\" INTEGER NOT NULL ," + // 5: studyDays
                "\"STYDYING_WEEK\" INTEGER NOT NULL ," + // 6: stydyingWeek
                "\"WORKS\" TEXT," + // 7: works
                "\"AD_CONTENT\" TEXT," + // 8: adContent
                "\"AD_URL\" TEXT," + // 9: adUrl
                "\"STUDENT_COURSE_LIST_GROUP\" TEXT," + // 10: studentCourseListGroup
                "\"STUDENT_COURSE_ITEM_LIST\" TEXT);"); // 11: studentCourseItemList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyCourseBean entity) {
        // Clears values left from the previously bound entity, so any null field skipped below is
        // written as NULL.
        stmt.clearBindings();
 
        String head = entity.getHead();
        if (head != null) {
            // Parameter index is ordinal plus one, so head (ordinal 0) is parameter 1 and
            // studentCourseItemList (ordinal 11) is parameter 12.
            stmt.bindString(1, head);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
        // Ints are bound with no null check, which keeps the NOT NULL constraint satisfied;
        // bindLong widens each int to long without loss.
        stmt.bindLong(4, entity.getLevelValue());
        stmt.bindLong(5, entity.getLevelCount());
        stmt.bindLong(6, entity.getStudyDays());
        stmt.bindLong(7, entity.getStydyingWeek());
 
        String works = entity.getWorks();
        if (works != null) {
            stmt.bindString(8, works);
        }
 
        String adContent = entity.getAdContent();
        if (adContent != null) {
            stmt.bindString(9, adContent);
        }
 
        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(10, adUrl);
        }
 
        MyCourseBean.StudentCourseListGroupBean studentCourseListGroup = entity.getStudentCourseListGroup();
        if (studentCourseListGroup != null) {
            // The null check happens before conversion, so the converter never receives a null
            // object here.
            stmt.bindString(11, studentCourseListGroupConverter.convertToDatabaseValue(studentCourseListGroup));
        }
 
        List<MyCourseItemListBean> studentCourseItemList = entity.getStudentCourseItemList();
        if (studentCourseItemList != null) {
            stmt.bindString(12, studentCourseItemListConverter.convertToDatabaseValue(studentCourseItemList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyCourseBean entity) {
        // Same bindings in the same order as the DatabaseStatement overload; any column change has
        // to be made in both.
        stmt.clearBindings();
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(1, head);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(3, level);
        }
        stmt.bindLong(4, entity.getLevelValue());
        stmt.bindLong(5, entity.getLevelCount());
        stmt.bindLong(6, entity.getStudyDays());
        stmt.bindLong(7, entity.getStydyingWeek());
 
        String works = entity.getWorks();
        if (works != null) {
            stmt.bindString(8, works);
        }
 
        String adContent = entity.getAdContent();
        if (adContent != null) {
            stmt.bindString(9, adContent);
        }
 
        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(10, adUrl);
        }
 
        MyCourseBean.StudentCourseListGroupBean studentCourseListGroup = entity.getStudentCourseListGroup();
        if (studentCourseListGroup != null) {
            stmt.bindString(11, studentCourseListGroupConverter.convertToDatabaseValue(studentCourseListGroup));
        }
 
        List<MyCourseItemListBean> studentCourseItemList = entity.getStudentCourseItemList();
        if (studentCourseItemList != null) {
            stmt.bindString(12, studentCourseItemListConverter.convertToDatabaseValue(studentCourseItemList));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }    

    @Override
    public MyCourseBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 0 head comes from column 0 and
        // studentCourseItemList from column 11, while a nonzero offset shifts them all, e.g.
        // offset 5 reads head from column 5.
        MyCourseBean entity = new MyCourseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // head
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // level
            cursor.getInt(offset + 3), // levelValue
            cursor.getInt(offset + 4), // levelCount
            cursor.getInt(offset + 5), // studyDays
            cursor.getInt(offset + 6), // stydyingWeek
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // works
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // adContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // adUrl
            cursor.isNull(offset + 10) ? null : studentCourseListGroupConverter.convertToEntityProperty(cursor.getString(offset + 10)), // studentCourseListGroup
            cursor.isNull(offset + 11) ? null : studentCourseItemListConverter.convertToEntityProperty(cursor.getString(offset + 11)) // studentCourseItemList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyCourseBean entity, int offset) {
        // Overwrites every field of an existing instance, including the ints and the two converted
        // fields, using the same column positions and null handling as the constructor-based read.
        entity.setHead(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The int columns are read with no isNull check because the table declares them NOT NULL.
        entity.setLevelValue(cursor.getInt(offset + 3));
        entity.setLevelCount(cursor.getInt(offset + 4));
        entity.setStudyDays(cursor.getInt(offset + 5));
        entity.setStydyingWeek(cursor.getInt(offset + 6));
        entity.setWorks(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // A NULL column sets the field to null without calling the converter, mirroring the skip
        // in bindValues.
        entity.setStudentCourseListGroup(cursor.isNull(offset + 10) ? null : studentCourseListGroupConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setStudentCourseItemList(cursor.isNull(offset + 11) ? null : studentCourseItemListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    /**
     * Nothing is copied back after insert because the entity has no key field to receive the row
     * id.
     */
    @Override
    protected final Void updateKeyAfterInsert(MyCourseBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MyCourseBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(MyCourseBean entity) {
        // Always false, since no row of this table carries a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
