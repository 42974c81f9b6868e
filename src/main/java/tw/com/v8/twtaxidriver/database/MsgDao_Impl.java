package tw.com.v8.twtaxidriver.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import tw.com.v8.twtaxidriver.model.IveMsg;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgDao_Impl implements MsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IveMsg> __insertionAdapterOfIveMsg;

  private final EntityDeletionOrUpdateAdapter<IveMsg> __deletionAdapterOfIveMsg;

  private final EntityDeletionOrUpdateAdapter<IveMsg> __updateAdapterOfIveMsg;

  public MsgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIveMsg = new EntityInsertionAdapter<IveMsg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `room_msg` (`msgSN`,`type`,`typeName`,`autoSave`,`content`,`centerId`,`status`,`receiveTime`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IveMsg entity) {
        bindIveMsg(statement, entity);
      }
    };
    this.__deletionAdapterOfIveMsg = new EntityDeletionOrUpdateAdapter<IveMsg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `room_msg` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IveMsg entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfIveMsg = new EntityDeletionOrUpdateAdapter<IveMsg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `room_msg` SET `msgSN` = ?,`type` = ?,`typeName` = ?,`autoSave` = ?,`content` = ?,`centerId` = ?,`status` = ?,`receiveTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IveMsg entity) {
        bindIveMsg(statement, entity);
        statement.bindLong(10, entity.getId());
      }
    };
  }

  private static void bindIveMsg(@NonNull final SupportSQLiteStatement statement,
      @NonNull final IveMsg entity) {
    statement.bindString(1, entity.getMsgSN());
    statement.bindString(2, entity.getType());
    statement.bindString(3, entity.getTypeName());
    statement.bindString(4, entity.getAutoSave());
    if (entity.getContent() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getContent());
    }
    statement.bindString(6, entity.getOwner());
    statement.bindLong(7, entity.getStatus());
    statement.bindLong(8, entity.getReceiveTime());
    statement.bindLong(9, entity.getId());
  }

  @Override
  public Single<Long> insert(final IveMsg msg) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfIveMsg.insertAndReturnId(msg);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final IveMsg msg) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfIveMsg.handle(msg);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final IveMsg msg) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfIveMsg.handle(msg);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object deleteAll(final List<IveMsg> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfIveMsg.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Single<Integer> updateList(final List<IveMsg> msgList) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfIveMsg.handleMultiple(msgList);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteList(final List<IveMsg> msg) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfIveMsg.handleMultiple(msg);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<Integer> countUnreadMsg(final String owner, final int status) {
    final String _sql = "select count(*) from room_msg WHERE centerId LIKE ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, owner);
    _statement.bindLong(2, status);
    return countQuery(_statement);
  }

  @Override
  public LiveData<Integer> countMsgByType(final String owner, final String typeName) {
    final String _sql = "select count(*) from room_msg WHERE centerId LIKE ? AND type LIKE? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, owner);
    _statement.bindString(2, typeName);
    return countQuery(_statement);
  }

  @Override
  public LiveData<Integer> countAllMsg(final String owner) {
    final String _sql = "select count(*) from room_msg WHERE centerId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, owner);
    return countQuery(_statement);
  }

  /** A count query that is run again whenever room_msg changes; a null count reads as null. */
  private LiveData<Integer> countQuery(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"room_msg"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<IveMsg>> getList(final String owner) {
    final String _sql = "select * from room_msg WHERE centerId LIKE ? order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, owner);
    return __db.getInvalidationTracker().createLiveData(new String[] {"room_msg"}, false, new Callable<List<IveMsg>>() {
      @Override
      @NonNull
      public List<IveMsg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgSN = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSN");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfAutoSave = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSave");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "centerId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<IveMsg> _result = new ArrayList<IveMsg>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final IveMsg _item = new IveMsg(
                _cursor.getString(_cursorIndexOfMsgSN),
                _cursor.getString(_cursorIndexOfType),
                _cursor.getString(_cursorIndexOfTypeName),
                _cursor.getString(_cursorIndexOfAutoSave),
                _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent),
                _cursor.getString(_cursorIndexOfOwner),
                _cursor.getInt(_cursorIndexOfStatus),
                _cursor.getLong(_cursorIndexOfReceiveTime));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
