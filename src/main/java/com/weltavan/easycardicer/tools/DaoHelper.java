/*
 * Holds one lazily created, process-wide pair of greenDAO sessions, each over its own SQLite
 * database file opened writable through DaoOpenHelper, so its upgrade steps run for both.
 * getInstance builds the object under a class lock with a volatile check, and the getters hand out
 * the stored sessions.
 */
package com.weltavan.easycardicer.tools;

import android.content.Context;

import com.weltavan.easycardicer.greendao.db.DaoMaster;
import com.weltavan.easycardicer.greendao.db.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DaoHelper {

    private DaoSession daoSessionBill;
    private DaoSession daoSessionItc;

    private static volatile DaoHelper daoInstance;

    private DaoHelper(Context context){
        // Guards against a second construction that bypasses getInstance, such as through
        // reflection.
        if (daoInstance!=null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }else{

            /* Bill */
            DaoOpenHelper helper = new DaoOpenHelper(context,"icer_bill_dao-db");
            Database db = helper.getWritableDb();
            daoSessionBill = new DaoMaster(db).newSession();

            /* Itc */
            helper = new DaoOpenHelper(context,"icer_itc_dao-db");
            db = helper.getWritableDb();
            daoSessionItc = new DaoMaster(db).newSession();

        }
    }

    /* Singleton */
    public static DaoHelper getInstance(Context context){
        if (daoInstance==null){
            synchronized (DaoHelper.class){
                if (daoInstance==null){
                    // Only the Context of the first call is used; later calls ignore theirs.
                    daoInstance = new DaoHelper(context);
                }
            }
        }
        return daoInstance;
    }

    public DaoSession getDaoSessionBill() {
        return daoSessionBill;
    }

    public DaoSession getDaoSessionItc() {
        return daoSessionItc;
    }
}
