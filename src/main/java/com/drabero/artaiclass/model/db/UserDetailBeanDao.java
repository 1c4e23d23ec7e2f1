/*
 * Maps UserDetailBean's eight cached fields to an eight-column SQLite table for greenDAO: five
 * text columns followed by three NOT NULL integer counters. bindValues writes an entity into a
 * statement at 1-based positions, and readEntity reads one back from 0-based cursor offsets,
 * either through the constructor or through setters on an existing instance. basePainting has no
 * column, so it never survives a save and load. The table has no key and no unique column, so each
 * insert adds a row, and the key hooks return null or false.
 */
package com.drabero.artaiclass.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabero.artaiclass.model.bean.UserDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DETAIL_BEAN".
*/
public class UserDetailBeanDao extends AbstractDao<UserDetailBean, Void> {

    /**
     * The table has no primary key column, which is why the key type is Void.
     */
    public static final String TABLENAME = "USER_DETAIL_BEAN";

    /**
     * Properties of entity UserDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give the column order; basePainting has no Property here.
         */
        public final static Property Username = new Property(0, String.class, "username", false, "USERNAME");
        public final static Property Head = new Property(1, String.class, "head", false, "HEAD");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Age = new Property(4, String.class, "age", false, "AGE");
        public final static Property Course = new Property(5, int.class, "course", false, "COURSE");
        /**
         * point, ordinal 6, is read at offset + 6 and bound at position 7.
         */
        public final static Property Point = new Property(6, int.class, "point", false, "POINT");
        public final static Property Stone = new Property(7, int.class, "stone", false, "STONE");
    }


    public UserDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the CREATE succeeds on a database that already has the table; with false it
        // fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals and the readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DETAIL_BEAN\" (" + //
                "\"USERNAME\" TEXT," + // 0: username
                "\"HEAD\" TEXT," + // 1: head
                "\"SEX\" TEXT," + // 2: sex
                "\"BIRTHDAY\" TEXT," + // 3: birthday
                "\"AGE\" TEXT," + // 4: age
                "\"COURSE\" INTEGER NOT NULL ," + // 5: course
                "\"POINT\" INTEGER NOT NULL ," + // 6: point
                "\"STONE\" INTEGER NOT NULL );"); // 7: stone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With true a missing table is no error; with false the DROP fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Text fields take positions 1 to 5, then the three counters take positions 6 to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDetailBean entity) {
        // The statement is reused; a null text field skips its bind and is stored as NULL.
        stmt.clearBindings();
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(1, username);
        }
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        // The counters are ints, so they are always bound; a counter that was never set is stored
        // as 0.
        stmt.bindLong(6, entity.getCourse());
        stmt.bindLong(7, entity.getPoint());
        stmt.bindLong(8, entity.getStone());
    }

    /**
     * Must stay identical to the DatabaseStatement overload above; one table, two statement types.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDetailBean entity) {
        // Clears the previous bindings, as the DatabaseStatement overload does, before binding to
        // the platform SQLiteStatement.
        stmt.clearBindings();
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(1, username);
        }
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(2, head);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
        stmt.bindLong(6, entity.getCourse());
        stmt.bindLong(7, entity.getPoint());
        stmt.bindLong(8, entity.getStone());
    }

    /**
     * There is no key column, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * A NULL text column becomes a null field, not an empty string; for example, a row with AGE
     * NULL gives getAge() null.
     */
    @Override
    public UserDetailBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the UserDetailBean constructor.
        UserDetailBean entity = new UserDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // head
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // birthday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // age
            cursor.getInt(offset + 5), // course
            cursor.getInt(offset + 6), // point
            cursor.getInt(offset + 7) // stone
        );
        return entity;
    }
     
    /**
     * Writes all eight fields through setters; the given entity's basePainting is left as it was,
     * since no column holds it.
     */
    @Override
    public void readEntity(Cursor cursor, UserDetailBean entity, int offset) {
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHead(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourse(cursor.getInt(offset + 5));
        entity.setPoint(cursor.getInt(offset + 6));
        entity.setStone(cursor.getInt(offset + 7));
     }
    
    /**
     * The SQLite rowid from the insert is dropped; nothing is written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserDetailBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserDetailBean entity) {
        return null;
    }

    /**
     * With no key column, every entity reports false.
     */
    @Override
    public boolean hasKey(UserDetailBean entity) {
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
