/*
 * Maps SystemLessonManageBean to a nine-column SQLite table for greenDAO: three text columns, four
 * NOT NULL integer columns, then two more text columns. createTable and dropTable manage the
 * table. bindValues writes an entity into a statement by 1-based position, and the two readEntity
 * methods rebuild one from a cursor by 0-based offset. Properties, createTable, both bindValues
 * and both readEntity use the same column sequence. The table has no key, so every key hook
 * returns null or false, and inserting the same entity twice stores two rows.
 */
package com.drabero.artaiclass.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabero.artaiclass.model.bean.SystemLessonManageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_LESSON_MANAGE_BEAN".
*/
public class SystemLessonManageBeanDao extends AbstractDao<SystemLessonManageBean, Void> {

    /**
     * The table has no primary key column, which is why the key type is Void.
     */
    public static final String TABLENAME = "SYSTEM_LESSON_MANAGE_BEAN";

    /**
     * Properties of entity SystemLessonManageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: it is the column's cursor offset and, plus
         * one, its bind position. The false marks the column as not a primary key.
         */
        public final static Property StudentId = new Property(0, String.class, "studentId", false, "STUDENT_ID");
        public final static Property Progress = new Property(1, String.class, "progress", false, "PROGRESS");
        public final static Property RemainingWeek = new Property(2, String.class, "remainingWeek", false, "REMAINING_WEEK");
        /**
         * The int properties become INTEGER NOT NULL columns, as createTable shows.
         */
        public final static Property Task = new Property(3, int.class, "task", false, "TASK");
        public final static Property LearnedDay = new Property(4, int.class, "learnedDay", false, "LEARNED_DAY");
        public final static Property FinishedLesson = new Property(5, int.class, "finishedLesson", false, "FINISHED_LESSON");
        public final static Property SumLesson = new Property(6, int.class, "sumLesson", false, "SUM_LESSON");
        public final static Property UnitInfo = new Property(7, String.class, "unitInfo", false, "UNIT_INFO");
        public final static Property ProgressUnit = new Property(8, String.class, "progressUnit", false, "PROGRESS_UNIT");
    }


    public SystemLessonManageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SystemLessonManageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the CREATE succeeds when the table already exists; with false it fails in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals and the readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_LESSON_MANAGE_BEAN\" (" + //
                "\"STUDENT_ID\" TEXT," + // 0: studentId
                "\"PROGRESS\" TEXT," + // 1: progress
                "\"REMAINING_WEEK\" TEXT," + // 2: remainingWeek
                "\"TASK\" INTEGER NOT NULL ," + // 3: task
                "\"LEARNED_DAY\" INTEGER NOT NULL ," + // 4: learnedDay
                "\"FINISHED_LESSON\" INTEGER NOT NULL ," + // 5: finishedLesson
                "\"SUM_LESSON\" INTEGER NOT NULL ," + // 6: sumLesson
                "\"UNIT_INFO\" TEXT," + // 7: unitInfo
                "\"PROGRESS_UNIT\" TEXT);"); // 8: progressUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With true a missing table is no error; with false the DROP fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_LESSON_MANAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based: studentId, Property 0, goes to position 1, and progressUnit,
     * Property 8, goes to position 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemLessonManageBean entity) {
        // The String getters return "" for null, so every text column is bound.
        stmt.clearBindings();
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(1, studentId);
        }
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(2, progress);
        }
 
        String remainingWeek = entity.getRemainingWeek();
        if (remainingWeek != null) {
            stmt.bindString(3, remainingWeek);
        }
        // The four int getters always return a value, so these binds run unconditionally and match
        // the NOT NULL columns.
        stmt.bindLong(4, entity.getTask());
        stmt.bindLong(5, entity.getLearnedDay());
        stmt.bindLong(6, entity.getFinishedLesson());
        stmt.bindLong(7, entity.getSumLesson());
 
        String unitInfo = entity.getUnitInfo();
        if (unitInfo != null) {
            stmt.bindString(8, unitInfo);
        }
 
        String progressUnit = entity.getProgressUnit();
        if (progressUnit != null) {
            stmt.bindString(9, progressUnit);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload above; one table, two statement types.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemLessonManageBean entity) {
        // Clearing first makes a position skipped for a null field hold NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(1, studentId);
        }
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(2, progress);
        }
 
        String remainingWeek = entity.getRemainingWeek();
        if (remainingWeek != null) {
            stmt.bindString(3, remainingWeek);
        }
        stmt.bindLong(4, entity.getTask());
        stmt.bindLong(5, entity.getLearnedDay());
        stmt.bindLong(6, entity.getFinishedLesson());
        stmt.bindLong(7, entity.getSumLesson());
 
        String unitInfo = entity.getUnitInfo();
        if (unitInfo != null) {
            stmt.bindString(8, unitInfo);
        }
 
        String progressUnit = entity.getProgressUnit();
        if (progressUnit != null) {
            stmt.bindString(9, progressUnit);
        }
    }

    /**
     * There is no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is the cursor index of this entity's first column; with offset 0, task comes from
     * column 3 and unitInfo from column 7.
     */
    @Override
    public SystemLessonManageBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the SystemLessonManageBean constructor.
        SystemLessonManageBean entity = new SystemLessonManageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }
     
    /**
     * Refills an existing instance through its setters instead of constructing a new one, using
     * the same offsets as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, SystemLessonManageBean entity, int offset) {
        entity.setStudentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProgress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemainingWeek(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check for the int columns: they are NOT NULL, so a value is always present.
        entity.setTask(cursor.getInt(offset + 3));
        entity.setLearnedDay(cursor.getInt(offset + 4));
        entity.setFinishedLesson(cursor.getInt(offset + 5));
        entity.setSumLesson(cursor.getInt(offset + 6));
        entity.setUnitInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgressUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * The SQLite rowid from the insert is dropped; nothing is written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(SystemLessonManageBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SystemLessonManageBean entity) {
        return null;
    }

    /**
     * With no key column, every entity reports false.
     */
    @Override
    public boolean hasKey(SystemLessonManageBean entity) {
        return false;
    }

    /**
     * Lets the setter-based readEntity refill an existing entity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
