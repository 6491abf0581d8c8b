/*
 * Reads and writes brainteaser result rows through the RoomDatabase passed to the constructor,
 * which builds its statements once so every call can reuse them. insert and update run their
 * adapters inside a transaction that commits only if the write succeeds. deleteAll borrows a
 * shared prepared statement. The two queries bind their arguments, open a cursor and map each row
 * to a BrainteaserResultEntity by column name. Every method first asserts that no suspending
 * transaction is open, so these are plain blocking calls.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.model.BrainteaserResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the brainteaser_results table. Every method blocks the calling thread until the
 * SQL has finished.
 */
public final class BrainteaserResultDao_Impl implements BrainteaserResultDao {
  /**
   * Every adapter and query runs against this database, and its transaction methods decide whether
   * each write commits or rolls back.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and its parameter binding, and is reused on every insert call.
   */
  private final EntityInsertionAdapter<BrainteaserResultEntity> __insertionAdapterOfBrainteaserResultEntity;

  /**
   * Holds the UPDATE keyed on id, and reports how many rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter<BrainteaserResultEntity> __updateAdapterOfBrainteaserResultEntity;

  /**
   * DELETE statement compiled once and then borrowed for each call through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BrainteaserResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrainteaserResultEntity = new EntityInsertionAdapter<BrainteaserResultEntity>(__db) {
      @Override
      protected String createQuery() {
        // A null id is bound as NULL, so SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `brainteaser_results` (`id`,`brainteaser_group_id`,`brainteaser_level`,`brainteaser_user_answer`,`brainteaser_day_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BrainteaserResultEntity value) {
        // Parameters 1 to 5 follow the column order of the INSERT. Null fields become SQL NULL, so
        // a null group, level or answer fails against the NOT NULL columns of brainteaser_results.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevel());
        }
        if (value.getUserAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserAnswer());
        }
        // The day id is a primitive int, so it is always bound and can never be NULL.
        stmt.bindLong(5, value.getDayId());
      }
    };
    this.__updateAdapterOfBrainteaserResultEntity = new EntityDeletionOrUpdateAdapter<BrainteaserResultEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `brainteaser_results` SET `id` = ?,`brainteaser_group_id` = ?,`brainteaser_level` = ?,`brainteaser_user_answer` = ?,`brainteaser_day_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BrainteaserResultEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevel());
        }
        if (value.getUserAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserAnswer());
        }
        stmt.bindLong(5, value.getDayId());
        // With a null id the WHERE clause becomes id = NULL, which is never true in SQL, so the
        // update matches no row and returns 0.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM brainteaser_results";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BrainteaserResultEntity entity) {
    // Throws if this thread is inside a suspending transaction on the database, before any
    // blocking transaction is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. A constraint failure throws before setTransactionSuccessful, so
      // endTransaction in the finally rolls the insert back.
      long _result = __insertionAdapterOfBrainteaserResultEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BrainteaserResultEntity entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, at most 1 here because id is the primary key;
      // for example, an entity with id 7 when no row 7 exists gives 0.
      _total += __updateAdapterOfBrainteaserResultEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and is given back in the outer
    // finally, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row but keeps the table. DELETE does not reset the AUTOINCREMENT counter,
        // so new ids continue above the highest one used before.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the first row that matches both group and level, or null when none does. The query has
   * no ORDER BY, so if several rows match, SQLite decides which one comes first.
   */
  @Override
  public BrainteaserResultEntity findResultWithQuestion(final String groupId, final String level) {
    final String _sql = "SELECT * FROM brainteaser_results WHERE brainteaser_group_id = ? AND brainteaser_level = ?";
    // Borrows a query holder sized for two arguments; the release in the finally hands it back for
    // reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and brainteaser_group_id = NULL is never true in SQL, so
    // the lookup then finds nothing and the method returns null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (level == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, level);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_group_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_level");
      final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_user_answer");
      final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_day_id");
      final BrainteaserResultEntity _result;
      // Only the first row is read, even when more rows match.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        // isNull is checked first because getLong on a NULL column yields 0 rather than null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpUserAnswer;
        if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
          _tmpUserAnswer = null;
        } else {
          _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
        }
        final int _tmpDayId;
        // The day id is read directly as an int; a NULL here would come back as 0, but the column
        // is declared NOT NULL.
        _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
        _result = new BrainteaserResultEntity(_tmpId,_tmpGroupId,_tmpLevel,_tmpUserAnswer,_tmpDayId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the order SQLite yields them; an empty table gives an empty list, not
   * null.
   */
  @Override
  public List<BrainteaserResultEntity> selectAll() {
    final String _sql = "SELECT * FROM brainteaser_results";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_group_id");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_level");
      final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_user_answer");
      final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "brainteaser_day_id");
      // The list is presized to the cursor's row count, so adding rows does not grow it.
      final List<BrainteaserResultEntity> _result = new ArrayList<BrainteaserResultEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrainteaserResultEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        }
        final String _tmpUserAnswer;
        if (_cursor.isNull(_cursorIndexOfUserAnswer)) {
          _tmpUserAnswer = null;
        } else {
          _tmpUserAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
        }
        final int _tmpDayId;
        _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
        _item = new BrainteaserResultEntity(_tmpId,_tmpGroupId,_tmpLevel,_tmpUserAnswer,_tmpDayId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no type converters, since every column maps directly to a Long, String or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
