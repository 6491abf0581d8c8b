/*
 * Stores and reads PurchaseEntity rows in the purchases table through Room. Writes (insert,
 * deleteAll) run inside a transaction on Room's transaction path. Reads (getAllPurchases,
 * getUserPurchases, get) run as cancellable queries and map each cursor row back into a
 * PurchaseEntity, using the same twelve columns that the insert binding writes out. All operations
 * go through the one RoomDatabase given to the constructor, and the insertion adapter and delete
 * statement built there are reused across calls.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.purchase;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the purchases table. Each call suspends while the SQL runs on Room's executors.
 */
public final class PurchasesDao_Impl implements PurchasesDao {
  /**
   * Every query and transaction below runs against this database; the adapter and the shared
   * statement are bound to it too.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it compiles the insert SQL and reuses it for each entity
   * written.
   */
  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  /**
   * One compiled delete statement shared across deleteAll calls; each use must acquire it and
   * release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PurchasesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room compiles the statement from createQuery and fills it through bind once for each entity.
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter<PurchaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id to an entity not yet
        // stored.
        return "INSERT OR REPLACE INTO `purchases` (`id`,`module_name`,`bbuid`,`start_time`,`end_time`,`is_pro`,`status`,`status_date`,`sku_id`,`provider`,`type`,`metadata`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity's fields to the twelve placeholders. Index n here must match the nth
      // column in createQuery; moving a column in one place without the other writes values into
      // the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, PurchaseEntity value) {
        stmt.bindLong(1, value.getId());
        // A nullable string is written as SQL NULL instead of failing; the same check repeats for
        // bbuid, sku_id, provider, type and metadata.
        if (value.getModuleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModuleName());
        }
        if (value.getBbUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBbUid());
        }
        // The times and status_date are written as raw longs with no conversion, so they read back
        // exactly as stored.
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        // SQLite has no boolean type, so is_pro is stored as 1 or 0; the reads turn any non-zero
        // value back into true.
        final int _tmp = value.isPro() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // status is an int widened to long for binding; reading it back with getInt restores the
        // same value.
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getStatusDate());
        if (value.getSkuId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSkuId());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvider());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMetadata());
        }
      }
    };
    // Gives deleteAll a single compiled statement that later calls can borrow again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No where clause: every row in purchases is removed, whatever its user or module.
        final String _query = "delete from purchases";
        return _query;
      }
    };
  }

  /**
   * The Object return and the Continuation parameter are the Java view of a Kotlin suspend call;
   * the caller resumes with Unit once the batch is written.
   */
  @Override
  public Object insert(final List<PurchaseEntity> purchases, final Continuation<? super Unit> $completion) {
    // true asks Room to run the block as a transaction, so it goes to Room's transaction executor
    // rather than the query one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All entities go in under one transaction. If inserting any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back; an
        // empty list commits nothing.
        __db.beginTransaction();
        try {
          // Because the SQL is INSERT OR REPLACE, an entity that clashes with an existing row's
          // key replaces that row instead of failing the batch.
          __insertionAdapterOfPurchaseEntity.insert(purchases);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs and commits only if the transaction was marked successful above, so no
          // transaction is left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Runs as a write transaction, like insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared compiled delete statement; the outer finally hands it back even if
        // the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // The transaction sits inside the acquire/release pair, so the statement is released
          // only after the transaction has ended.
          __db.beginTransaction();
          try {
            // On an empty table this deletes nothing and the transaction still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every stored purchase of every user; an empty table gives an empty list, never null.
   */
  @Override
  public Object getAllPurchases(final Continuation<? super List<PurchaseEntity>> $completion) {
    final String _sql = "select * from purchases";
    // A pooled query object with zero arguments to bind; the callable's finally hands it back
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to CoroutinesRoom.execute, which cancels it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, run on Room's query executor outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PurchaseEntity>>() {
      @Override
      public List<PurchaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is located by name once, before the loop, because select * fixes no column
          // order; a missing column throws here instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "module_name");
          final int _cursorIndexOfBbUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bbuid");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "status_date");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          // Sized to the row count, so adding the results never makes the list grow.
          final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
          // The cursor starts before the first row, so each moveToNext yields one row until none
          // remain; zero rows skip the loop.
          while(_cursor.moveToNext()) {
            final PurchaseEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModuleName;
            // Nullable text columns are checked with isNull first so that a SQL NULL becomes a
            // Java null; the numeric columns are read directly.
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpBbUid;
            if (_cursor.isNull(_cursorIndexOfBbUid)) {
              _tmpBbUid = null;
            } else {
              _tmpBbUid = _cursor.getString(_cursorIndexOfBbUid);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final boolean _tmpIsPro;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPro);
            _tmpIsPro = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpStatusDate;
            _tmpStatusDate = _cursor.getLong(_cursorIndexOfStatusDate);
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            // The arguments follow the same column order the insert binding uses, from id through
            // metadata.
            _item = new PurchaseEntity(_tmpId,_tmpModuleName,_tmpBbUid,_tmpStartTime,_tmpEndTime,_tmpIsPro,_tmpStatus,_tmpStatusDate,_tmpSkuId,_tmpProvider,_tmpType,_tmpMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen even when mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the purchases whose bbuid equals the argument. A null bbUid is bound as SQL NULL, and
   * bbuid = NULL is never true in SQL, so the result is an empty list, not the rows with a null
   * bbuid.
   */
  @Override
  public Object getUserPurchases(final String bbUid, final Continuation<? super List<PurchaseEntity>> $completion) {
    final String _sql = "select * from purchases where bbuid = ?";
    // One placeholder; it is bound here, before the query is queued on Room's executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bbUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bbUid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PurchaseEntity>>() {
      @Override
      public List<PurchaseEntity> call() throws Exception {
        // Uses the same row mapping as getAllPurchases, applied only to the rows that match.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "module_name");
          final int _cursorIndexOfBbUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bbuid");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "status_date");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpBbUid;
            if (_cursor.isNull(_cursorIndexOfBbUid)) {
              _tmpBbUid = null;
            } else {
              _tmpBbUid = _cursor.getString(_cursorIndexOfBbUid);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final boolean _tmpIsPro;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPro);
            _tmpIsPro = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpStatusDate;
            _tmpStatusDate = _cursor.getLong(_cursorIndexOfStatusDate);
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item = new PurchaseEntity(_tmpId,_tmpModuleName,_tmpBbUid,_tmpStartTime,_tmpEndTime,_tmpIsPro,_tmpStatus,_tmpStatusDate,_tmpSkuId,_tmpProvider,_tmpType,_tmpMetadata);
            _result.add(_item);
          }
          // Empty when no row has this bbuid.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the rows matching both bbuid and module_name. With bbUid "u1" and moduleName "m", a
   * row holding u1 and module "n" is left out. If either argument is null, the comparison with
   * NULL never holds and the list is empty.
   */
  @Override
  public Object get(final String bbUid, final String moduleName, final Continuation<? super List<PurchaseEntity>> $completion) {
    final String _sql = "select * from purchases where bbuid = ? and module_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bbUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bbUid);
    }
    // Placeholders are numbered from 1 in the order they appear in the SQL, so bbuid is 1 and
    // module_name is 2.
    _argIndex = 2;
    if (moduleName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, moduleName);
    }
    // As in the other reads, cancelling the calling coroutine cancels this signal through
    // CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PurchaseEntity>>() {
      @Override
      public List<PurchaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "module_name");
          final int _cursorIndexOfBbUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bbuid");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatusDate = CursorUtil.getColumnIndexOrThrow(_cursor, "status_date");
          final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_id");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpModuleName;
            if (_cursor.isNull(_cursorIndexOfModuleName)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
            }
            final String _tmpBbUid;
            if (_cursor.isNull(_cursorIndexOfBbUid)) {
              _tmpBbUid = null;
            } else {
              _tmpBbUid = _cursor.getString(_cursorIndexOfBbUid);
            }
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final boolean _tmpIsPro;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPro);
            _tmpIsPro = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpStatusDate;
            _tmpStatusDate = _cursor.getLong(_cursorIndexOfStatusDate);
            final String _tmpSkuId;
            if (_cursor.isNull(_cursorIndexOfSkuId)) {
              _tmpSkuId = null;
            } else {
              _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item = new PurchaseEntity(_tmpId,_tmpModuleName,_tmpBbUid,_tmpStartTime,_tmpEndTime,_tmpIsPro,_tmpStatus,_tmpStatusDate,_tmpSkuId,_tmpProvider,_tmpType,_tmpMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed: every column maps to a long, int, boolean or String handled
   * directly above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
