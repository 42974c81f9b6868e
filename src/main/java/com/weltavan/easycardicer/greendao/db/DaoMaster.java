/*
 * Sets up the database schema, currently only the CARD_DATA table. The constructor registers that
 * table's DAO configuration, and sessions are then created from those configurations. Opening a
 * database through OpenHelper creates the table when the database file is new.
 */
package com.weltavan.easycardicer.greendao.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Raising it makes Android's SQLiteOpenHelper run the upgrade path
     * on databases created with a lower version.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CardDataDao.createTable(db, ifNotExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate runs only for a newly created database, where
            // the table cannot exist yet.
            DaoMaster.createAllTables(db, false);
        }
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts CardDataDao's configuration into daoConfigMap. DaoSession reads that
        // configuration from the map and would find nothing without this call.
        registerDaoClass(CardDataDao.class);
    }
    
    public DaoSession newSession() {
        // With the Session identity scope, entities loaded through this session are cached by key,
        // so reading the same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
