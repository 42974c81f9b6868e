/*
 * Builds the Room-backed SQLite store for a single CARD_DATA table at schema version 5.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then hands the callback to the helper factory from the configuration. The other overrides
 * tell Room which table the invalidation tracker watches, which DAO converters and auto-migrations
 * exist, how clearAllTables empties the table, and how the one DAO instance is lazily created. The
 * CREATE statement in createAllTables and the column map in onValidateSchema describe the same
 * table and must change together, as must the hash inserted into room_master_table and the one
 * passed to RoomOpenHelper.
 */
package com.weltavan.easycardicer.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CardDataDatabase_Impl extends CardDataDatabase {
  /**
   * Cached DAO; volatile so the unlocked null check in cardDataDao sees an instance fully
   * published by another thread's synchronized block.
   */
  private volatile CardDataDao _cardDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(5) fixes the schema version that RoomOpenHelper compares with the stored one to
    // choose between creating, migrating or just validating the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Creates the only entity table with 30 columns; names, types and NOT NULL flags here must
        // match the TableInfo map in onValidateSchema, or a freshly created file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CARD_DATA` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CARD_NO` TEXT, `UNIX_TIME` INTEGER NOT NULL, `PERSONAL_PROFILE` TEXT, `CARD_CITY` INTEGER NOT NULL, `DATE` TEXT, `SUB_AMOUNT` INTEGER NOT NULL, `PREFERENTIAL` INTEGER NOT NULL, `BALANCE` INTEGER NOT NULL, `TOTAL_AMOUNT` INTEGER NOT NULL, `WELFARE_AMOUNT` INTEGER NOT NULL, `AUTO_LOAD_AMOUNT` INTEGER NOT NULL, `CODE` TEXT, `IS_CARD_CONTROL` INTEGER NOT NULL, `CARD_CONTROL` TEXT, `BATCH_NUMBER` TEXT, `IS_BILL_DONE` INTEGER NOT NULL, `IS_ITC_DONE` INTEGER NOT NULL, `TRANSACTION_TOTAL_AMOUNT` INTEGER NOT NULL, `TRANSACTION_COUNT` INTEGER NOT NULL, `MEM_NO` TEXT, `CALLER` TEXT, `ADD_VERSION` TEXT, `UPLOAD_VERSION` TEXT, `KEEP1` TEXT, `KEEP2` TEXT, `KEEP3` TEXT, `E_TICKET` TEXT, `CARD_TRANS_ID` TEXT, `CARD_WELFARE_TYPE` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42 so later opens can compare it with
        // the hash given to RoomOpenHelper; INSERT OR REPLACE keeps a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03aba182a26cab7c9104741d7d24b308')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CARD_DATA`");
        // After the table is dropped, each registered RoomDatabase callback is told of the
        // destructive migration; the null check skips this when no callback list is set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored on the base class before the invalidation tracker is
        // initialised with it, and callbacks run last so they see a fully set-up database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration runs; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of CARD_DATA: the third Column argument is NOT NULL and the fourth is the
        // primary-key position, so only _id has position 1 and every other column 0.
        final HashMap<String, TableInfo.Column> _columnsCARDDATA = new HashMap<String, TableInfo.Column>(30);
        _columnsCARDDATA.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CARD_NO", new TableInfo.Column("CARD_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("UNIX_TIME", new TableInfo.Column("UNIX_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("PERSONAL_PROFILE", new TableInfo.Column("PERSONAL_PROFILE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CARD_CITY", new TableInfo.Column("CARD_CITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("DATE", new TableInfo.Column("DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("SUB_AMOUNT", new TableInfo.Column("SUB_AMOUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("PREFERENTIAL", new TableInfo.Column("PREFERENTIAL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("BALANCE", new TableInfo.Column("BALANCE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("TOTAL_AMOUNT", new TableInfo.Column("TOTAL_AMOUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("WELFARE_AMOUNT", new TableInfo.Column("WELFARE_AMOUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("AUTO_LOAD_AMOUNT", new TableInfo.Column("AUTO_LOAD_AMOUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CODE", new TableInfo.Column("CODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("IS_CARD_CONTROL", new TableInfo.Column("IS_CARD_CONTROL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CARD_CONTROL", new TableInfo.Column("CARD_CONTROL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("BATCH_NUMBER", new TableInfo.Column("BATCH_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("IS_BILL_DONE", new TableInfo.Column("IS_BILL_DONE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("IS_ITC_DONE", new TableInfo.Column("IS_ITC_DONE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("TRANSACTION_TOTAL_AMOUNT", new TableInfo.Column("TRANSACTION_TOTAL_AMOUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("TRANSACTION_COUNT", new TableInfo.Column("TRANSACTION_COUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("MEM_NO", new TableInfo.Column("MEM_NO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CALLER", new TableInfo.Column("CALLER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("ADD_VERSION", new TableInfo.Column("ADD_VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("UPLOAD_VERSION", new TableInfo.Column("UPLOAD_VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("KEEP1", new TableInfo.Column("KEEP1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("KEEP2", new TableInfo.Column("KEEP2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("KEEP3", new TableInfo.Column("KEEP3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("E_TICKET", new TableInfo.Column("E_TICKET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CARD_TRANS_ID", new TableInfo.Column("CARD_TRANS_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARDDATA.put("CARD_WELFARE_TYPE", new TableInfo.Column("CARD_WELFARE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected; adding either to the real table without listing
        // it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCARDDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCARDDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCARDDATA = new TableInfo("CARD_DATA", _columnsCARDDATA, _foreignKeysCARDDATA, _indicesCARDDATA);
        // Reads the live table's columns, keys and indices and compares them with the expected
        // TableInfo; any difference returns a failed result whose message shows both, which
        // RoomOpenHelper turns into an exception on open.
        final TableInfo _existingCARDDATA = TableInfo.read(db, "CARD_DATA");
        if (!_infoCARDDATA.equals(_existingCARDDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "CARD_DATA(com.weltavan.easycardicer.database.CardData).\n"
                  + " Expected:\n" + _infoCARDDATA + "\n"
                  + " Found:\n" + _existingCARDDATA);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03aba182a26cab7c9104741d7d24b308", "52a917ac229358779a8fee8eb159019a");
    // Gives the file name and the RoomOpenHelper callback to whatever SupportSQLiteOpenHelper
    // factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries, since the delete
    // below blocks on I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The delete runs in a transaction opened through the base class; endTransaction in finally
    // rolls back if the delete throws before setTransactionSuccessful.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CARD_DATA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // CARD_DATA is the only observed table; there are no FTS shadow tables or views, so both maps
    // are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CARD_DATA");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes its implementation requires, so Room can check
    // each one was supplied.
    _typeConvertersMap.put(CardDataDao.class, CardDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so the autoMigrations spec map is not read.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public CardDataDao cardDataDao() {
    // Double-checked locking: the fast path returns the cached DAO without a lock, and the
    // re-check inside synchronized ensures two racing threads still create only one
    // CardDataDao_Impl.
    if (_cardDataDao != null) {
      return _cardDataDao;
    } else {
      synchronized(this) {
        if(_cardDataDao == null) {
          _cardDataDao = new CardDataDao_Impl(this);
        }
        return _cardDataDao;
      }
    }
  }
}
