/*
 * Maps CardData objects to rows of the CARD_DATA SQLite table and back, for use by the greenDAO
 * base class. createTable builds a 28-column schema. The two bindValues overloads copy an entity's
 * fields into a prepared statement's 1-based parameters. The readEntity methods rebuild or refill
 * an entity from a cursor, using 0-based column positions shifted by an offset. Both directions
 * rely on a single column order, the ordinals in Properties, so adding or moving a column means
 * changing createTable, both bindValues, both readEntity methods and Properties together. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, and getKey and hasKey
 * then read it.
 */
package com.weltavan.easycardicer.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weltavan.easycardicer.model.CardData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_DATA".
 */
public class CardDataDao extends AbstractDao<CardData, Long> {

    /**
     * Must match the literal table name used in createTable's CREATE TABLE string, because that
     * string does not build on this constant.
     */
    public static final String TABLENAME = "CARD_DATA";

    /**
     * Properties of entity CardData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the position in createTable, the cursor
         * offset in readEntity and, plus one, the parameter index in bindValues. The true flag
         * marks this property as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CardNo = new Property(1, String.class, "cardNo", false, "CARD_NO");
        /**
         * Primitive types such as this long map to NOT NULL columns and are always bound. Object
         * types such as String map to nullable TEXT columns.
         */
        public final static Property UnixTime = new Property(2, long.class, "unixTime", false, "UNIX_TIME");
        public final static Property PersonalProfile = new Property(3, String.class, "personalProfile", false, "PERSONAL_PROFILE");
        /**
         * A byte field kept in an INTEGER column. On read it is narrowed back from a short, so
         * only values from -128 to 127 survive a round trip.
         */
        public final static Property CardCity = new Property(4, byte.class, "cardCity", false, "CARD_CITY");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property SubAmount = new Property(6, int.class, "subAmount", false, "SUB_AMOUNT");
        public final static Property Preferential = new Property(7, int.class, "preferential", false, "PREFERENTIAL");
        public final static Property Balance = new Property(8, int.class, "balance", false, "BALANCE");
        public final static Property TotalAmount = new Property(9, int.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property WelfareAmount = new Property(10, int.class, "welfareAmount", false, "WELFARE_AMOUNT");
        public final static Property AutoLoadAmount = new Property(11, int.class, "autoLoadAmount", false, "AUTO_LOAD_AMOUNT");
        public final static Property Code = new Property(12, String.class, "code", false, "CODE");
        /**
         * Booleans are stored as INTEGER 1 or 0. When reading, any non-zero value counts as true.
         */
        public final static Property IsCardControl = new Property(13, boolean.class, "isCardControl", false, "IS_CARD_CONTROL");
        public final static Property CardControl = new Property(14, String.class, "cardControl", false, "CARD_CONTROL");
        public final static Property BatchNumber = new Property(15, String.class, "batchNumber", false, "BATCH_NUMBER");
        public final static Property IsBillDone = new Property(16, boolean.class, "isBillDone", false, "IS_BILL_DONE");
        public final static Property IsItcDone = new Property(17, boolean.class, "isItcDone", false, "IS_ITC_DONE");
        public final static Property TransactionTotalAmount = new Property(18, int.class, "transactionTotalAmount", false, "TRANSACTION_TOTAL_AMOUNT");
        public final static Property TransactionCount = new Property(19, int.class, "transactionCount", false, "TRANSACTION_COUNT");
        public final static Property MemNo = new Property(20, String.class, "memNo", false, "MEM_NO");
        public final static Property Caller = new Property(21, String.class, "caller", false, "CALLER");
        public final static Property AddVersion = new Property(22, String.class, "addVersion", false, "ADD_VERSION");
        public final static Property UploadVersion = new Property(23, String.class, "uploadVersion", false, "UPLOAD_VERSION");
        public final static Property Keep1 = new Property(24, String.class, "keep1", false, "KEEP1");
        public final static Property Keep2 = new Property(25, String.class, "keep2", false, "KEEP2");
        public final static Property Keep3 = new Property(26, String.class, "keep3", false, "KEEP3");
        /**
         * The last column, ordinal 27. bindValues binds it at parameter 28, and readEntity reads
         * it at offset + 27.
         */
        public final static Property ETicket = new Property(27, String.class, "eTicket", false, "E_TICKET");
    }


    /**
     * The config carries this table's prepared statements and identity scope. DaoSession creates
     * one instance per session from a cloned config.
     */
    public CardDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS", so running it
        // against a database that already has the table does nothing. With false, SQLite rejects
        // the statement if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after rows are
        // deleted. The column order here is the ordinal order of Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_NO\" TEXT," + // 1: cardNo
                "\"UNIX_TIME\" INTEGER NOT NULL ," + // 2: unixTime
                "\"PERSONAL_PROFILE\" TEXT," + // 3: personalProfile
                "\"CARD_CITY\" INTEGER NOT NULL ," + // 4: cardCity
                "\"DATE\" TEXT," + // 5: date
                "\"SUB_AMOUNT\" INTEGER NOT NULL ," + // 6: subAmount
                "\"PREFERENTIAL\" INTEGER NOT NULL ," + // 7: preferential
                "\"BALANCE\" INTEGER NOT NULL ," + // 8: balance
                "\"TOTAL_AMOUNT\" INTEGER NOT NULL ," + // 9: totalAmount
                "\"WELFARE_AMOUNT\" INTEGER NOT NULL ," + // 10: welfareAmount
                "\"AUTO_LOAD_AMOUNT\" INTEGER NOT NULL ," + // 11: autoLoadAmount
                "\"CODE\" TEXT," + // 12: code
                "\"IS_CARD_CONTROL\" INTEGER NOT NULL ," + // 13: isCardControl
                "\"CARD_CONTROL\" TEXT," + // 14: cardControl
                "\"BATCH_NUMBER\" TEXT," + // 15: batchNumber
                "\"IS_BILL_DONE\" INTEGER NOT NULL ," + // 16: isBillDone
                "\"IS_ITC_DONE\" INTEGER NOT NULL ," + // 17: isItcDone
                "\"TRANSACTION_TOTAL_AMOUNT\" INTEGER NOT NULL ," + // 18: transactionTotalAmount
                "\"TRANSACTION_COUNT\" INTEGER NOT NULL ," + // 19: transactionCount
                "\"MEM_NO\" TEXT," + // 20: memNo
                "\"CALLER\" TEXT," + // 21: caller
                "\"ADD_VERSION\" TEXT," + // 22: addVersion
                "\"UPLOAD_VERSION\" TEXT," + // 23: uploadVersion
                "\"KEEP1\" TEXT," + // 24: keep1
                "\"KEEP2\" TEXT," + // 25: keep2
                "\"KEEP3\" TEXT," + // 26: keep3
                "\"E_TICKET\" TEXT);"); // 27: eTicket
    }

    /**
     * Statement parameters are 1-based, so the field with ordinal n is bound at parameter n + 1.
     * For example, cardNo (ordinal 1) goes to parameter 2 and eTicket (ordinal 27) goes to
     * parameter 28.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CardData entity) {
        // Prepared statements are reused between entities. Null fields are skipped rather than
        // bound, so without clearing first, a skipped slot would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null it stays unbound, which means NULL. On insert into an INTEGER
        // PRIMARY KEY column, SQLite then assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(2, cardNo);
        }
        // Primitive fields cannot be null, so they are bound unconditionally, in line with their
        // NOT NULL columns.
        stmt.bindLong(3, entity.getUnixTime());
 
        String personalProfile = entity.getPersonalProfile();
        if (personalProfile != null) {
            stmt.bindString(4, personalProfile);
        }
        // The byte is widened to long with its sign kept, so a cardCity of -5 is stored as -5.
        stmt.bindLong(5, entity.getCardCity());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getSubAmount());
        stmt.bindLong(8, entity.getPreferential());
        stmt.bindLong(9, entity.getBalance());
        stmt.bindLong(10, entity.getTotalAmount());
        stmt.bindLong(11, entity.getWelfareAmount());
        stmt.bindLong(12, entity.getAutoLoadAmount());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(13, code);
        }
        // The boolean is turned into 1 or 0 because SQLite has no boolean type. readEntity
        // reverses this with a non-zero test.
        stmt.bindLong(14, entity.getIsCardControl() ? 1L: 0L);
 
        String cardControl = entity.getCardControl();
        if (cardControl != null) {
            stmt.bindString(15, cardControl);
        }
 
        String batchNumber = entity.getBatchNumber();
        if (batchNumber != null) {
            stmt.bindString(16, batchNumber);
        }
        stmt.bindLong(17, entity.getIsBillDone() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsItcDone() ? 1L: 0L);
        stmt.bindLong(19, entity.getTransactionTotalAmount());
        stmt.bindLong(20, entity.getTransactionCount());
 
        String memNo = entity.getMemNo();
        if (memNo != null) {
            stmt.bindString(21, memNo);
        }
 
        String caller = entity.getCaller();
        if (caller != null) {
            stmt.bindString(22, caller);
        }
 
        String addVersion = entity.getAddVersion();
        if (addVersion != null) {
            stmt.bindString(23, addVersion);
        }
 
        String uploadVersion = entity.getUploadVersion();
        if (uploadVersion != null) {
            stmt.bindString(24, uploadVersion);
        }
 
        String keep1 = entity.getKeep1();
        if (keep1 != null) {
            stmt.bindString(25, keep1);
        }
 
        String keep2 = entity.getKeep2();
        if (keep2 != null) {
            stmt.bindString(26, keep2);
        }
 
        String keep3 = entity.getKeep3();
        if (keep3 != null) {
            stmt.bindString(27, keep3);
        }
 
        String eTicket = entity.getETicket();
        if (eTicket != null) {
            stmt.bindString(28, eTicket);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's own
     * SQLiteStatement. The two must keep identical parameter numbering, or rows would differ
     * depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(2, cardNo);
        }
        stmt.bindLong(3, entity.getUnixTime());
 
        String personalProfile = entity.getPersonalProfile();
        if (personalProfile != null) {
            stmt.bindString(4, personalProfile);
        }
        stmt.bindLong(5, entity.getCardCity());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
        stmt.bindLong(7, entity.getSubAmount());
        stmt.bindLong(8, entity.getPreferential());
        stmt.bindLong(9, entity.getBalance());
        stmt.bindLong(10, entity.getTotalAmount());
        stmt.bindLong(11, entity.getWelfareAmount());
        stmt.bindLong(12, entity.getAutoLoadAmount());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(13, code);
        }
        stmt.bindLong(14, entity.getIsCardControl() ? 1L: 0L);
 
        String cardControl = entity.getCardControl();
        if (cardControl != null) {
            stmt.bindString(15, cardControl);
        }
 
        String batchNumber = entity.getBatchNumber();
        if (batchNumber != null) {
            stmt.bindString(16, batchNumber);
        }
        stmt.bindLong(17, entity.getIsBillDone() ? 1L: 0L);
        stmt.bindLong(18, entity.getIsItcDone() ? 1L: 0L);
        stmt.bindLong(19, entity.getTransactionTotalAmount());
        stmt.bindLong(20, entity.getTransactionCount());
 
        String memNo = entity.getMemNo();
        if (memNo != null) {
            stmt.bindString(21, memNo);
        }
 
        String caller = entity.getCaller();
        if (caller != null) {
            stmt.bindString(22, caller);
        }
 
        String addVersion = entity.getAddVersion();
        if (addVersion != null) {
            stmt.bindString(23, addVersion);
        }
 
        String uploadVersion = entity.getUploadVersion();
        if (uploadVersion != null) {
            stmt.bindString(24, uploadVersion);
        }
 
        String keep1 = entity.getKeep1();
        if (keep1 != null) {
            stmt.bindString(25, keep1);
        }
 
        String keep2 = entity.getKeep2();
        if (keep2 != null) {
            stmt.bindString(26, keep2);
        }
 
        String keep3 = entity.getKeep3();
        if (keep3 != null) {
            stmt.bindString(27, keep3);
        }
 
        String eTicket = entity.getETicket();
        if (eTicket != null) {
            stmt.bindString(28, eTicket);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the entity's offset and returns null when that column is
        // NULL, for example in a row that has no key yet.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CardData readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so column i is read at
        // offset + i. With offset 0, cardNo comes from column 1; with offset 5, it comes from
        // column 6. Nullable text columns give null when the column is NULL. The values are passed
        // positionally, so their order must match the CardData constructor's parameters.
        CardData entity = new CardData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardNo
            cursor.getLong(offset + 2), // unixTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // personalProfile
            (byte) cursor.getShort(offset + 4), // cardCity
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.getInt(offset + 6), // subAmount
            cursor.getInt(offset + 7), // preferential
            cursor.getInt(offset + 8), // balance
            cursor.getInt(offset + 9), // totalAmount
            cursor.getInt(offset + 10), // welfareAmount
            cursor.getInt(offset + 11), // autoLoadAmount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // code
            cursor.getShort(offset + 13) != 0, // isCardControl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cardControl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // batchNumber
            cursor.getShort(offset + 16) != 0, // isBillDone
            cursor.getShort(offset + 17) != 0, // isItcDone
            cursor.getInt(offset + 18), // transactionTotalAmount
            cursor.getInt(offset + 19), // transactionCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // memNo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // caller
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // addVersion
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // uploadVersion
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // keep1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // keep2
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // keep3
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // eTicket
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CardData entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same offsets and
        // conversions as the constructor-based readEntity. NULL text columns overwrite the old
        // values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnixTime(cursor.getLong(offset + 2));
        entity.setPersonalProfile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The value is read as a short and cast to byte, which keeps only the low 8 bits. For
        // example, a stored 300 comes back as 44.
        entity.setCardCity((byte) cursor.getShort(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubAmount(cursor.getInt(offset + 6));
        entity.setPreferential(cursor.getInt(offset + 7));
        entity.setBalance(cursor.getInt(offset + 8));
        entity.setTotalAmount(cursor.getInt(offset + 9));
        entity.setWelfareAmount(cursor.getInt(offset + 10));
        entity.setAutoLoadAmount(cursor.getInt(offset + 11));
        entity.setCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any non-zero stored value, not only 1, reads back as true.
        entity.setIsCardControl(cursor.getShort(offset + 13) != 0);
        entity.setCardControl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBatchNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsBillDone(cursor.getShort(offset + 16) != 0);
        entity.setIsItcDone(cursor.getShort(offset + 17) != 0);
        entity.setTransactionTotalAmount(cursor.getInt(offset + 18));
        entity.setTransactionCount(cursor.getInt(offset + 19));
        entity.setMemNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCaller(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAddVersion(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUploadVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setKeep1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setKeep2(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setKeep3(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setETicket(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CardData entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Storing it in the entity lets later
        // updates and deletes address that row, and makes hasKey return true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CardData entity) {
        // A null entity yields a null key instead of a method call on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CardData entity) {
        // Returns true once the entity carries an id, either set by the caller or written by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
