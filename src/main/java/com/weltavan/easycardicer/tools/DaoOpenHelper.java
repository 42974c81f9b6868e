/*
 * Opens a greenDAO database by name and, on a schema version change, adds the newer CARD_DATA
 * columns with ALTER TABLE so existing rows stay in place.
 */
package com.weltavan.easycardicer.tools;

import android.content.Context;

import com.weltavan.easycardicer.greendao.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DaoOpenHelper extends DaoMaster.OpenHelper {

    public DaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Each block runs when the upgrade crosses its version: going from 1 to 3 runs both, from
        // 2 to 3 only the E_TICKET one.
        if (oldVersion < 2 && newVersion >= 2){
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"CALLER\" TEXT");
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"ADD_VERSION\" TEXT");
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"UPLOAD_VERSION\" TEXT");
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"KEEP1\" TEXT");
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"KEEP2\" TEXT");
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"KEEP3\" TEXT");
        }
        if (oldVersion < 3 && newVersion >= 3){
            db.execSQL("ALTER TABLE \"CARD_DATA\" ADD \"E_TICKET\" TEXT");
        }
    }
}
