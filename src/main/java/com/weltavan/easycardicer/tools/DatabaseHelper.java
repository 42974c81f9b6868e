/*
 * Keeps a local SQLite log of card transactions keyed by card number, teamId and Unix-second time,
 * and counts them over windows such as today or the current half-month grant period. open must be
 * called before any other method because it creates the SQLHelper and the writable db they all
 * use; close releases it. Window starts are computed from Calendar milliseconds divided by 1000 to
 * match the stored seconds.
 */
package com.weltavan.easycardicer.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

public class DatabaseHelper {
    private SQLiteDatabase db;
    private SQLHelper sqlHelper;

    private Context mContext;

    public DatabaseHelper(Context mContext) {
        this.mContext = mContext;
    }

    public DatabaseHelper open() throws SQLException {
        sqlHelper = new SQLHelper(mContext);
        db = sqlHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (sqlHelper != null)
            sqlHelper.close();
    }

    private static class SQLHelper extends SQLiteOpenHelper {
        public SQLHelper(Context context) {
            // Version 1 with no upgrade steps; the table is instead ensured by CREATE TABLE IF NOT
            // EXISTS.
            super(context, "rallario_icer.db", null, 1);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // The table is ensured on every open as well as on creation, so a file lacking
            // card_control still gets it; IF NOT EXISTS makes repeats harmless.
            createTable(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        private void createTable(SQLiteDatabase db) {
            // 建立主要 TABLE
            StringBuilder createSql = new StringBuilder();
            createSql.append("CREATE TABLE IF NOT EXISTS card_control(")
                    .append("id INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append("transactionTime INTEGER NOT NULL,") // 交易時間，Unix time
                    .append("teamId VARCHAR(50) NOT NULL,")
                    .append("cardNo VARCHAR(50) NOT NULL") // 卡號
                    .append(");");
            db.execSQL(createSql.toString());

        }
    }


    /**
     * 保存交易紀錄
     * @return long, 回傳 rowID；已有相同紀錄或插入失敗時為 -1
     */
    public long saveCardTransaction(String cardNo, long transactionTime, String teamId) {

        // An exact duplicate of card number, teamId and time is rejected with -1, the same value
        // insertWithOnConflict returns when an insert fails.
        if(hasCardTransaction(cardNo, teamId, transactionTime)) {
            return -1;
        }

        // 存入資料庫
        ContentValues values = new ContentValues();
        values.put("cardNo", cardNo);
        values.put("transactionTime", transactionTime);
        values.put("teamId", teamId);

        return db.insertWithOnConflict("card_control", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 此卡今日在此站的交易次數
     * @return 交易次數（最多計 100 筆）
     */
    public int getCardTransactionCountToday(String cardNo, String teamId) {
        // Start of today in the device's default time zone, e.g. 14:30 becomes 00:00:00.000, then
        // converted to Unix seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return getCardTransactionCountFromTime(cardNo, teamId, calendar.getTimeInMillis() / 1000);
    }

    /**
     * 此卡在本期補助期間內在此站的交易次數
     * @return 交易次數（最多計 100 筆）
     */
    public int getCardTransactionCountDuringGrant(String cardNo, String teamId) {
        long targetTimeStamp = getGrantStartTimestamp();
        return getCardTransactionCountFromTime(cardNo, teamId, targetTimeStamp);
    }

    /**
     * 此卡在某個時間(時間以後)在此站的交易次數
     * @return 交易次數（最多計 100 筆）
     */
    public int getCardTransactionCountFromTime(String cardNo, String teamId, long time) {
        // LIMIT 100 caps the result, so the count never exceeds 100 however many rows match. The
        // time is bound as text, and the INTEGER column's affinity turns it back into a number for
        // the >= comparison.
        Cursor cursor = db.query("card_control", null,  "cardNo=? and teamId=? and transactionTime>=?", new String[]{cardNo, teamId, String.valueOf(time)}, null, null, "transactionTime DESC", "100");

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same 100-row cap, but counts transactions of every card under the teamId since the given
     * time.
     */
    public int getTransactionCountFromTime(String teamId, long time) {
        Cursor cursor = db.query("card_control", null,  "teamId=? and transactionTime>=?", new String[]{teamId, String.valueOf(time)}, null, null, "transactionTime DESC", "100");

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 同時間同站不可有兩筆交易紀錄
     * @return true 已有相同卡號、站別與時間的紀錄
     */
    private boolean hasCardTransaction(String cardNo, String teamId, long time) {
        // Matches all three fields exactly; one or more rows means a duplicate.
        Cursor cursor = db.query("card_control", null,  "cardNo=? and teamId=? and transactionTime=?", new String[]{cardNo, teamId, String.valueOf(time)}, null, null, "transactionTime DESC", "100");

        int count = cursor.getCount();
        cursor.close();

        return count > 0;
    }

    public int deleteOldCardTransaction() {
        // The WHERE clause "1" is true for every row, so all transactions are deleted; the return
        // value is the number of rows removed.
        return db.delete("card_control", "1", null);
    }

    public static long getGrantStartTimestamp() {
        // 取得本期起始日（1號或16號）零時的秒數timestamp
        Calendar nowCalendar = Calendar.getInstance();
        Calendar targetCalendar = Calendar.getInstance();
        // Days 1 to 15 map to the 1st and days 16 onward to the 16th; e.g. on the 20th at 09:00
        // the result is the 16th at 00:00 local time, in Unix seconds.
        if (nowCalendar.get(Calendar.DAY_OF_MONTH) < 16) {
            targetCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            targetCalendar.set(Calendar.DAY_OF_MONTH, 16);
        }

        targetCalendar.set(Calendar.HOUR_OF_DAY, 0);
        targetCalendar.set(Calendar.MINUTE, 0);
        targetCalendar.set(Calendar.SECOND, 0);
        targetCalendar.set(Calendar.MILLISECOND, 0);

        return targetCalendar.getTimeInMillis() / 1000;
    }
}
