/*
 * Stores CardData objects in the CARD_DATA table and reads them back as lists, filtered by batch
 * number, KEEP1 value, time, code, completion flags or E_TICKET value. The constructor builds one
 * insertion adapter around the shared database handle, and update uses it to turn each object
 * field into a bound parameter of an insert-or-replace statement inside a transaction. Each query
 * method takes a pooled statement, binds any arguments, walks the cursor and rebuilds every
 * CardData field by field before closing the cursor and returning the statement to the pool. Both
 * directions store booleans as 1 and 0 and send the welfare type through the same
 * WelfareTypeConverter instance, so a row written by update reads back in the same shape. Every
 * query returns a list, including the LIMIT 1 lookups.
 */
package com.weltavan.easycardicer.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CardDataDao against a RoomDatabase handed in at construction. Writes go through one
 * insert-or-replace adapter and reads use one query per method. The class holds no mutable state
 * of its own: the three fields are set once and then only read, so the same instance can be shared
 * between callers as long as the database handle allows it. The unchecked warning is suppressed
 * for the whole class rather than for any single statement.
 */
@SuppressWarnings("unchecked")
public final class CardDataDao_Impl implements CardDataDao {
    /**
     * Database handle shared by the adapter and every query method. It supplies transactions for
     * update and runs each SELECT through DBUtil.query, so all reads and writes here hit the same
     * database.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled insert-or-replace statement and the binding logic for CardData. It is
     * built once in the constructor and reused on every call to update, so the SQL text and the
     * placeholder order are fixed for the life of the object.
     */
    private final EntityInsertionAdapter<CardData> __insertionAdapterOfCardData;

    /**
     * One converter instance serves both directions: fromEnum when binding the welfare type on
     * insert, and toEnum when rebuilding it from each query's cursor. Because it is created here,
     * getRequiredConverters can report that nothing needs to be supplied from outside.
     */
    private final WelfareTypeConverter __welfareTypeConverter = new WelfareTypeConverter();

    /**
     * Keeps the database handle and wires the insertion adapter to it. Nothing touches the
     * database yet; the adapter compiles its statement only when update first uses it. Passing a
     * null database would leave every method without a handle to work with.
     */
    public CardDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardData = new EntityInsertionAdapter<CardData>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the placeholder numbers used in bind: _id is placeholder
                // 1 and CARD_WELFARE_TYPE is placeholder 30, so there are 30 columns and 30
                // question marks. nullif(?, 0) turns an id of 0 into NULL, for example a new
                // CardData whose id was never set, and any other id such as 57 passes through
                // unchanged. OR REPLACE means a row that clashes with an existing one on a
                // uniqueness constraint makes the old row go away and the new one take its place,
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `CARD_DATA` (`_id`,`CARD_NO`,`UNIX_TIME`,`PERSONAL_PROFILE`,`CARD_CITY`,`DATE`,`SUB_AMOUNT`,`PREFERENTIAL`,`BALANCE`,`TOTAL_AMOUNT`,`WELFARE_AMOUNT`,`AUTO_LOAD_AMOUNT`,`CODE`,`IS_CARD_CONTROL`,`CARD_CONTROL`,`BATCH_NUMBER`,`IS_BILL_DONE`,`IS_ITC_DONE`,`TRANSACTION_TOTAL_AMOUNT`,`TRANSACTION_COUNT`,`MEM_NO`,`CALLER`,`ADD_VERSION`,`UPLOAD_VERSION`,`KEEP1`,`KEEP2`,`KEEP3`,`E_TICKET`,`CARD_TRANS_ID`,`CARD_WELFARE_TYPE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 30 placeholders from one CardData each time the adapter runs. The numbers
            // passed to each bind call must match the column positions in createQuery. Moving a
            // column in the SQL without renumbering here would quietly write values into the wrong
            // columns. A null CardData fails on the first getter call.
            @Override
            public void bind(SupportSQLiteStatement stmt, final CardData value) {
                // The id goes in as a raw long and the SQL's nullif decides what to do with it.
                // With 0 the database receives NULL, and with any non-zero value the statement
                // targets that id, which together with OR REPLACE makes update overwrite a stored
                // row.
                stmt.bindLong(1, value.getId());
                // Each nullable text field follows this pattern. The framework's bindString
                // refuses a null argument, so a null field must be written with bindNull. The
                // column then holds SQL NULL, which the query methods later read back as a null
                // field, not as the string "null".
                if (value.cardNo == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.cardNo);
                }
                // The time value is stored as a 64-bit integer, and the time-based queries compare
                // against this column. getListByUnitTimeCheckStartAndEnd, getListByUnitTimeLIMIT1
                // and the code lookup all match on the exact stored number.
                stmt.bindLong(3, value.unixTime);
                if (value.personalProfile == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.personalProfile);
                }
                // The city value is widened to long on the way in, keeping its sign. A byte of -56
                // is stored as -56, and the cast back to byte in each query returns -56 again, so
                // values written here round-trip unchanged.
                stmt.bindLong(5, value.cardCity);
                if (value.date == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.date);
                }
                // The amount fields are widened to long for binding and read back in the queries
                // with getInt. Values written by this class therefore return as the same int.
                stmt.bindLong(7, value.subAmount);
                stmt.bindLong(8, value.preferential);
                stmt.bindLong(9, value.balance);
                stmt.bindLong(10, value.totalAmount);
                stmt.bindLong(11, value.welfareAmount);
                stmt.bindLong(12, value.autoLoadAmount);
                if (value.code == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.code);
                }
                // SQLite has no boolean type, so the flag is written as 1 for true and 0 for
                // false. The query methods map any non-zero value back to true.
                final int _tmp;
                _tmp = value.isCardControl ? 1 : 0;
                stmt.bindLong(14, _tmp);
                if (value.cardControl == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.cardControl);
                }
                if (value.batchNumber == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.batchNumber);
                }
                // Bill completion is stored as 0 or 1. Because false is always written as exactly
                // 0, the IS_BILL_DONE = 0 filters in the three not-bill-done queries find every
                // CardData saved with isBillDone false.
                final int _tmp_1;
                _tmp_1 = value.isBillDone ? 1 : 0;
                stmt.bindLong(17, _tmp_1);
                // ITC completion follows the same 0/1 rule. getUncompletedUploadItcList selects
                // IS_ITC_DONE = 0, so setting isItcDone to true and calling update again takes the
                // row out of that list.
                final int _tmp_2;
                _tmp_2 = value.isItcDone ? 1 : 0;
                stmt.bindLong(18, _tmp_2);
                // The transaction total and count are plain integers with no null handling: a
                // CardData always supplies a number for these two columns, even if it is zero.
                stmt.bindLong(19, value.transactionTotalAmount);
                stmt.bindLong(20, value.transactionCount);
                if (value.memNo == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.memNo);
                }
                if (value.caller == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.caller);
                }
                if (value.addVersion == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.addVersion);
                }
                if (value.uploadVersion == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.uploadVersion);
                }
                // KEEP1 is also the lookup key of geListByKeep1CheckJobID. A null keep1 stores
                // NULL, and that query can never find the row by value.
                if (value.keep1 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.keep1);
                }
                if (value.keep2 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.keep2);
                }
                if (value.keep3 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.keep3);
                }
                // The E_TICKET text stored here is what the ticket-type queries compare against.
                // They match the exact strings "01" and "00", and getEticketIsNullList matches
                // rows where this branch wrote NULL.
                if (value.eTicket == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.eTicket);
                }
                if (value.cardTransID == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.cardTransID);
                }
                // The enum is turned into text through the shared converter before binding.
                // Whatever text fromEnum produces is what toEnum must later accept, and a null
                // result is stored as NULL rather than passed to bindString.
                final String _tmp_3 = __welfareTypeConverter.fromEnum(value.cardWelfareType);
                if (_tmp_3 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp_3);
                }
            }
        };
    }

    /**
     * Saves one CardData through the insert-or-replace adapter and returns the row id the insert
     * reports. An id of 0 lets the database choose a key, and an existing id replaces that row, so
     * the same call both adds and updates. The single write is wrapped in its own transaction.
     */
    @Override
    public long update(final CardData cardData) {
        // Room's guard before a blocking database call. It throws IllegalStateException when the
        // call would run against a suspending (coroutine) transaction in a way Room does not
        // allow, before any transaction is opened here.
        __db.assertNotSuspendingTransaction();
        // Opens a transaction so the insert and its commit form one unit. A failure inside the try
        // block leaves nothing half-written.
        __db.beginTransaction();
        try {
            // Binds the object through the adapter, runs the insert and keeps the row id the
            // insert returns. An exception here, for example from a null cardData in bind, skips
            // the success mark below.
            long _result = __insertionAdapterOfCardData.insertAndReturnId(cardData);
            // Marks the transaction for commit. It must run after the insert and before
            // endTransaction; without it, endTransaction rolls the insert back even though no
            // exception occurred.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and exception. It commits if the success mark was set, and
            // otherwise rolls back and lets the exception continue to the caller.
            __db.endTransaction();
        }
    }

    /**
     * Returns every row whose BATCH_NUMBER equals the argument, in whatever order the database
     * yields, since the query has no ORDER BY. An unknown batch gives an empty list, never null.
     */
    @Override
    public List<CardData> getListByBatchNumber(final String batchNumber) {
        // One placeholder keeps the argument out of the SQL text, so a batch number containing
        // quotes is compared as data instead of being spliced into the query.
        final String _sql = "SELECT * FROM CARD_DATA WHERE BATCH_NUMBER = ?";
        // Takes a statement object from Room's shared pool, sized for one argument. It must be
        // handed back with release once the cursor is done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null batch number is bound as SQL NULL. Because BATCH_NUMBER = NULL is never true in
        // SQL, a null argument returns an empty list even when rows hold NULL in that column.
        if (batchNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, batchNumber);
        }
        // The read follows the same coroutine-transaction guard as update and throws before the
        // query starts if that guard fails.
        __db.assertNotSuspendingTransaction();
        // Runs the SELECT and returns the live cursor: false asks for no in-memory copy and null
        // supplies no cancellation signal, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column position is looked up once by name before the loop, instead of once per
            // row. getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any
            // named column, so a schema without one of these 30 columns fails here, before any row
            // is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            // The list is pre-sized to the cursor's row count, so filling it never needs to grow
            // the backing array.
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last. An empty
            // result skips the body and the method returns the empty list.
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                // The id goes through setId while the other columns are assigned straight to
                // fields. A row always has an id, so there is no null check here.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                // The stored number is read as a short and cast to byte. A value written by update
                // returns unchanged, but a value outside -128..127 stored by other means wraps:
                // 200 becomes -56.
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                // Any non-zero stored flag becomes true: 1 gives true, 0 gives false, and a stray
                // 2 would also read as true.
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                // The welfare text, or null when the column is NULL, goes back through the same
                // converter instance used for binding. The result of toEnum is stored on the item
                // as is.
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // The caller receives the filled list. It is empty when no row matched and never null.
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if building a row threw.
            // Release comes last because the cursor was created from that statement.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up rows by exact KEEP1 value, which the parameter treats as a job id. As with the
     * batch lookup, the row order is whatever the database returns and no match gives an empty
     * list.
     */
    @Override
    public List<CardData> geListByKeep1CheckJobID(final String jobID) {
        // Equality on KEEP1 matches text exactly, so a jobID differing only in case or surrounding
        // spaces finds nothing.
        final String _sql = "SELECT * FROM CARD_DATA WHERE KEEP1 = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null jobID binds SQL NULL, and KEEP1 = NULL matches no row, so rows whose KEEP1 was
        // saved as null cannot be found through this method.
        if (jobID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jobID);
        }
        __db.assertNotSuspendingTransaction();
        // This cursor is owned by this method alone and closed in the finally block. None of the
        // objects handed back keep a reference to it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            // The KEEP1 column is held under the name _cursorIndexOfKeep without a digit, while
            // KEEP2 and KEEP3 carry theirs. Reading keep1 later uses this variable.
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                // The time column is read back as a full long, so a value such as 1700000000000
                // returns exactly as written by update.
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                // isCardControl is rebuilt from its 0/1 column before the text CARD_CONTROL column
                // is read. The flag and the text are independent fields, so either can be set
                // without the other.
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                // The enum field is rebuilt through the shared converter exactly as in the batch
                // lookup, so both methods return the same welfare type for the same stored row.
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Hands back every row whose KEEP1 matched. The list can hold several entries, since
            // this method does not limit the count.
            return _result;
        } finally {
            // Runs after the return value is computed or after an exception, so the pooled
            // statement goes back to the pool either way.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose time falls inside a closed range, with both ends included. With
     * startTime 100 and endTime 200, rows at 100, 150 and 200 are returned and a row at 201 is
     * not. If startTime is greater than endTime no row can satisfy both tests and the list is
     * empty.
     */
    @Override
    public List<CardData> getListByUnitTimeCheckStartAndEnd(final long startTime, final long endTime) {
        // Both comparisons are inclusive (>= and <=). A caller wanting a half-open range must pass
        // endTime minus one.
        final String _sql = "SELECT * FROM CARD_DATA WHERE UNIX_TIME >= ? AND UNIX_TIME <= ?";
        // The pooled statement is sized for two arguments, matching the two placeholders in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The first placeholder is the lower bound; swapping startTime and endTime would invert
        // the range and return nothing.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        // The upper bound fills the second placeholder. Both bounds are primitive longs, so there
        // is no null case to handle.
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            // Capacity comes from the row count of the time range, which can be large for a wide
            // range. All matched rows are turned into objects before the method returns.
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                // The same time column used in the WHERE clause is read back, so every returned
                // item's unixTime lies between startTime and endTime inclusive.
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // The rows come in the database's own order; the query sorts nothing, so callers
            // needing time order must sort the list themselves.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds at most one row whose time equals unixTime exactly. The result is a list of size 0 or
     * 1 rather than a single object, so callers check for emptiness instead of null.
     */
    @Override
    public List<CardData> getListByUnitTimeLIMIT1(final long unixTime) {
        // LIMIT 1 without ORDER BY: when several rows share the same time, which one comes back is
        // not fixed by the query.
        final String _sql = "SELECT * FROM CARD_DATA WHERE UNIX_TIME = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The time is matched by exact equality, so a value off by one millisecond, such as 1000
        // against a stored 1001, finds nothing.
        _statement.bindLong(_argIndex, unixTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            // The row count here is 0 or 1 because of LIMIT 1, so the list is sized for at most
            // one item.
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // A list with one element when a row matched and an empty list when none did.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds at most one row matching both the exact time and the exact CODE text. It narrows the
     * time-only lookup when several rows share a time but differ in code.
     */
    @Override
    public List<CardData> getListByUnitTimeAndCodeLIMIT1(final long unixTime, final String code) {
        // Both conditions must hold. A row with the right time but a different code, or the right
        // code at another time, is not returned.
        final String _sql = "SELECT * FROM CARD_DATA WHERE UNIX_TIME = ? AND CODE = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, unixTime);
        _argIndex = 2;
        // A null code binds SQL NULL, and CODE = NULL is never true, so this lookup cannot find
        // rows whose code was stored as null.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            // CODE is both a filter column in this query and a field rebuilt on each item, so a
            // returned item's code always equals the argument.
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Returns zero or one item, like the time-only lookup, but the code condition can make
            // it empty where that lookup would not be.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row whose ITC flag is still 0, newest first. Setting isItcDone true and saving
     * through update drops a row from later results.
     */
    @Override
    public List<CardData> getUncompletedUploadItcList() {
        // ORDER BY UNIX_TIME DESC puts the largest time first: rows at 300, 100 and 200 come back
        // as 300, 200, 100. Rows with equal times have no defined order among themselves.
        final String _sql = "SELECT * FROM CARD_DATA WHERE IS_ITC_DONE = 0 ORDER BY UNIX_TIME DESC";
        // No arguments are bound, so the pooled statement is acquired with a count of zero and the
        // SQL text is used as is.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                // Every row in this result satisfied IS_ITC_DONE = 0, so isItcDone is false on
                // each returned item.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Returns the pending rows newest first, or an empty list when none remain.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row whose bill flag is 0, whatever its E_TICKET value. The two methods below
     * split this set by ticket value.
     */
    @Override
    public List<CardData> getNotBillDoneList() {
        // No ORDER BY, so the list order is whatever the database produces; callers needing time
        // order must sort it themselves.
        final String _sql = "SELECT * FROM CARD_DATA WHERE IS_BILL_DONE = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                // Because the filter requires IS_BILL_DONE = 0, each item built here ends with
                // isBillDone false.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Returns all unbilled rows, including those with a NULL E_TICKET, which both filtered
            // variants below leave out.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists unbilled rows whose E_TICKET text is exactly "01". It returns a subset of
     * getNotBillDoneList, with no defined order.
     */
    @Override
    public List<CardData> getNotBillDoneIpassList() {
        // The double-quoted "01" names no column in CARD_DATA, so SQLite reads it as the text 01
        // and compares E_TICKET as text. A stored value of "1" without the leading zero does not
        // match.
        final String _sql = "SELECT * FROM CARD_DATA WHERE IS_BILL_DONE = 0 AND E_TICKET = \"01\"";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                // Every item returned here carries eTicket "01", since the WHERE clause allows
                // nothing else.
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Rows with IS_BILL_DONE 0 and E_TICKET "01"; empty when none are pending.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists unbilled rows whose E_TICKET text is exactly "00", the counterpart of the "01" method.
     * A row with any other ticket value, or none, appears in neither list.
     */
    @Override
    public List<CardData> getNotBillDoneRallaRioList() {
        // As in the "01" query, the quoted "00" acts as a text value and is compared exactly, so
        // "0" or "000" would not match.
        final String _sql = "SELECT * FROM CARD_DATA WHERE IS_BILL_DONE = 0 AND E_TICKET = \"00\"";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Rows with IS_BILL_DONE 0 and E_TICKET "00", in no particular order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest row with E_TICKET "00" regardless of its bill or ITC flags, as a list of
     * zero or one element.
     */
    @Override
    public List<CardData> getOneRallaRioList() {
        // DESC then LIMIT 1 keeps only the row with the largest UNIX_TIME among the "00" rows. If
        // two share that time, either may be returned.
        final String _sql = "SELECT * FROM CARD_DATA WHERE E_TICKET = \"00\" ORDER BY UNIX_TIME DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            // At most one row reaches this list because of LIMIT 1, so its capacity is 0 or 1.
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // One item when any "00" row exists, otherwise an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every row whose E_TICKET is NULL, which includes rows saved with a null eTicket field.
     * These rows appear in neither of the "01" and "00" lists.
     */
    @Override
    public List<CardData> getEticketIsNullList() {
        // IS NULL is needed because E_TICKET = NULL is never true in SQL. A row holding an empty
        // string is not NULL and is not returned.
        final String _sql = "SELECT * FROM CARD_DATA WHERE E_TICKET IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_NO");
            final int _cursorIndexOfUnixTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIX_TIME");
            final int _cursorIndexOfPersonalProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "PERSONAL_PROFILE");
            final int _cursorIndexOfCardCity = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CITY");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
            final int _cursorIndexOfSubAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_AMOUNT");
            final int _cursorIndexOfPreferential = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFERENTIAL");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "BALANCE");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_AMOUNT");
            final int _cursorIndexOfWelfareAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WELFARE_AMOUNT");
            final int _cursorIndexOfAutoLoadAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_LOAD_AMOUNT");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
            final int _cursorIndexOfIsCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CARD_CONTROL");
            final int _cursorIndexOfCardControl = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_CONTROL");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "BATCH_NUMBER");
            final int _cursorIndexOfIsBillDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BILL_DONE");
            final int _cursorIndexOfIsItcDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_ITC_DONE");
            final int _cursorIndexOfTransactionTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_TOTAL_AMOUNT");
            final int _cursorIndexOfTransactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "TRANSACTION_COUNT");
            final int _cursorIndexOfMemNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MEM_NO");
            final int _cursorIndexOfCaller = CursorUtil.getColumnIndexOrThrow(_cursor, "CALLER");
            final int _cursorIndexOfAddVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ADD_VERSION");
            final int _cursorIndexOfUploadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "UPLOAD_VERSION");
            final int _cursorIndexOfKeep = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP1");
            final int _cursorIndexOfKeep2 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP2");
            final int _cursorIndexOfKeep3 = CursorUtil.getColumnIndexOrThrow(_cursor, "KEEP3");
            final int _cursorIndexOfETicket = CursorUtil.getColumnIndexOrThrow(_cursor, "E_TICKET");
            final int _cursorIndexOfCardTransID = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_TRANS_ID");
            final int _cursorIndexOfCardWelfareType = CursorUtil.getColumnIndexOrThrow(_cursor, "CARD_WELFARE_TYPE");
            final List<CardData> _result = new ArrayList<CardData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CardData _item;
                _item = new CardData();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                    _item.cardNo = null;
                } else {
                    _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
                }
                _item.unixTime = _cursor.getLong(_cursorIndexOfUnixTime);
                if (_cursor.isNull(_cursorIndexOfPersonalProfile)) {
                    _item.personalProfile = null;
                } else {
                    _item.personalProfile = _cursor.getString(_cursorIndexOfPersonalProfile);
                }
                _item.cardCity = (byte) _cursor.getShort(_cursorIndexOfCardCity);
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = _cursor.getString(_cursorIndexOfDate);
                }
                _item.subAmount = _cursor.getInt(_cursorIndexOfSubAmount);
                _item.preferential = _cursor.getInt(_cursorIndexOfPreferential);
                _item.balance = _cursor.getInt(_cursorIndexOfBalance);
                _item.totalAmount = _cursor.getInt(_cursorIndexOfTotalAmount);
                _item.welfareAmount = _cursor.getInt(_cursorIndexOfWelfareAmount);
                _item.autoLoadAmount = _cursor.getInt(_cursorIndexOfAutoLoadAmount);
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.code = null;
                } else {
                    _item.code = _cursor.getString(_cursorIndexOfCode);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCardControl);
                _item.isCardControl = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfCardControl)) {
                    _item.cardControl = null;
                } else {
                    _item.cardControl = _cursor.getString(_cursorIndexOfCardControl);
                }
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _item.batchNumber = null;
                } else {
                    _item.batchNumber = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBillDone);
                _item.isBillDone = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsItcDone);
                _item.isItcDone = _tmp_2 != 0;
                _item.transactionTotalAmount = _cursor.getInt(_cursorIndexOfTransactionTotalAmount);
                _item.transactionCount = _cursor.getInt(_cursorIndexOfTransactionCount);
                if (_cursor.isNull(_cursorIndexOfMemNo)) {
                    _item.memNo = null;
                } else {
                    _item.memNo = _cursor.getString(_cursorIndexOfMemNo);
                }
                if (_cursor.isNull(_cursorIndexOfCaller)) {
                    _item.caller = null;
                } else {
                    _item.caller = _cursor.getString(_cursorIndexOfCaller);
                }
                if (_cursor.isNull(_cursorIndexOfAddVersion)) {
                    _item.addVersion = null;
                } else {
                    _item.addVersion = _cursor.getString(_cursorIndexOfAddVersion);
                }
                if (_cursor.isNull(_cursorIndexOfUploadVersion)) {
                    _item.uploadVersion = null;
                } else {
                    _item.uploadVersion = _cursor.getString(_cursorIndexOfUploadVersion);
                }
                if (_cursor.isNull(_cursorIndexOfKeep)) {
                    _item.keep1 = null;
                } else {
                    _item.keep1 = _cursor.getString(_cursorIndexOfKeep);
                }
                if (_cursor.isNull(_cursorIndexOfKeep2)) {
                    _item.keep2 = null;
                } else {
                    _item.keep2 = _cursor.getString(_cursorIndexOfKeep2);
                }
                if (_cursor.isNull(_cursorIndexOfKeep3)) {
                    _item.keep3 = null;
                } else {
                    _item.keep3 = _cursor.getString(_cursorIndexOfKeep3);
                }
                // The WHERE clause admits only NULL here, so this check always takes the null
                // branch and every returned item has a null eTicket.
                if (_cursor.isNull(_cursorIndexOfETicket)) {
                    _item.eTicket = null;
                } else {
                    _item.eTicket = _cursor.getString(_cursorIndexOfETicket);
                }
                if (_cursor.isNull(_cursorIndexOfCardTransID)) {
                    _item.cardTransID = null;
                } else {
                    _item.cardTransID = _cursor.getString(_cursorIndexOfCardTransID);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCardWelfareType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCardWelfareType);
                }
                _item.cardWelfareType = __welfareTypeConverter.toEnum(_tmp_3);
                _result.add(_item);
            }
            // Returns all rows lacking a ticket value, in database order, or an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Tells the database layer which converter instances must be supplied from outside for this
     * class to work. Since __welfareTypeConverter is created directly in this class, none are
     * required.
     */
    public static List<Class<?>> getRequiredConverters() {
        // The empty list is shared and immutable, so callers must not try to add to it.
        return Collections.emptyList();
    }
}
