/*
 * Maps HomeBean objects to the HOME_BEAN table, which has three TEXT columns and no primary key.
 * When an insert or update is bound, each list field is turned into a string by its HomeBean
 * converter. The same converter parses the string back when a cursor row is read. Because the key
 * type is Void, the key methods here return null or false and no key is set after insert.
 */
package com.drabero.artaiclass.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drabero.artaiclass.model.bean.HomeBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_BEAN".
*/
public class HomeBeanDao extends AbstractDao<HomeBean, Void> {

    public static final String TABLENAME = "HOME_BEAN";

    /**
     * Properties of entity HomeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets used in
         * readEntity.
         */
        public final static Property Banners = new Property(0, String.class, "banners", false, "BANNERS");
        public final static Property Buttons = new Property(1, String.class, "buttons", false, "BUTTONS");
        public final static Property Products = new Property(2, String.class, "products", false, "PRODUCTS");
    }

    /**
     * One converter instance per list field, shared by every bind and read on this DAO.
     */
    private final HomeBean.BannersCovert bannersConverter = new HomeBean.BannersCovert();
    private final HomeBean.ButtonsCovert buttonsConverter = new HomeBean.ButtonsCovert();
    private final HomeBean.ProductsCovert productsConverter = new HomeBean.ProductsCovert();


    public HomeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_BEAN\" (" + //
                "\"BANNERS\" TEXT," + // 0: banners
                "\"BUTTONS\" TEXT," + // 1: buttons
                "\"PRODUCTS\" TEXT);"); // 2: products
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeBean entity) {
        // Clearing first matters when a statement is reused: a null field then leaves its
        // parameter NULL rather than the value bound for the previous entity.
        stmt.clearBindings();
 
        List<HomeBean.BannersBean> banners = entity.getBanners();
        if (banners != null) {
            // Statement parameters are 1-based while Properties ordinals are 0-based, so banners
            // (ordinal 0) binds to parameter 1 and products (ordinal 2) to parameter 3.
            stmt.bindString(1, bannersConverter.convertToDatabaseValue(banners));
        }
 
        List<HomeBean.ButtonsBean> buttons = entity.getButtons();
        if (buttons != null) {
            stmt.bindString(2, buttonsConverter.convertToDatabaseValue(buttons));
        }
 
        List<HomeBean.ProductsBean> products = entity.getProducts();
        if (products != null) {
            stmt.bindString(3, productsConverter.convertToDatabaseValue(products));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeBean entity) {
        // Must bind the same values in the same order as the DatabaseStatement overload above; the
        // two differ only in statement type.
        stmt.clearBindings();
 
        List<HomeBean.BannersBean> banners = entity.getBanners();
        if (banners != null) {
            stmt.bindString(1, bannersConverter.convertToDatabaseValue(banners));
        }
 
        List<HomeBean.ButtonsBean> buttons = entity.getButtons();
        if (buttons != null) {
            stmt.bindString(2, buttonsConverter.convertToDatabaseValue(buttons));
        }
 
        List<HomeBean.ProductsBean> products = entity.getProducts();
        if (products != null) {
            stmt.bindString(3, productsConverter.convertToDatabaseValue(products));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key can be read from a row.
        return null;
    }    

    @Override
    public HomeBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 banners is read
        // from column 3 and products from column 5; a NULL column becomes a null list without
        // calling the converter.
        HomeBean entity = new HomeBean( //
            cursor.isNull(offset + 0) ? null : bannersConverter.convertToEntityProperty(cursor.getString(offset + 0)), // banners
            cursor.isNull(offset + 1) ? null : buttonsConverter.convertToEntityProperty(cursor.getString(offset + 1)), // buttons
            cursor.isNull(offset + 2) ? null : productsConverter.convertToEntityProperty(cursor.getString(offset + 2)) // products
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeBean entity, int offset) {
        // Fills an existing instance in place, using the same column order and null handling as
        // the constructor-based read above.
        entity.setBanners(cursor.isNull(offset + 0) ? null : bannersConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setButtons(cursor.isNull(offset + 1) ? null : buttonsConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setProducts(cursor.isNull(offset + 2) ? null : productsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(HomeBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HomeBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomeBean entity) {
        // Always false, since no row of this table carries a key.
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
