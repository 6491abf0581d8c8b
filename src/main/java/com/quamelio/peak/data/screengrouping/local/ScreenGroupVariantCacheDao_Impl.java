/*
 * Room-backed data access for the screen_group_variant_cache table. Writes use an INSERT OR
 * REPLACE adapter binding five entity fields and a shared DELETE that clears the table. Reads run
 * a SELECT *, either for one group_variant_name or for every row. Each row is rebuilt into a
 * ScreenGroupVariantCacheEntity by looking up column indexes by name. As with the other cache
 * table, every write is wrapped in its own transaction, and every operation asserts that no
 * suspending transaction is open.
 */
package com.quamelio.peak.data.screengrouping.local;

import android.database.Cursor;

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

public final class ScreenGroupVariantCacheDao_Impl implements ScreenGroupVariantCacheDao {
  private final RoomDatabase __db;

  /**
   * Reusable insert helper. A row that collides on a primary key or unique constraint replaces the
   * existing row instead of failing.
   */
  private final EntityInsertionAdapter<ScreenGroupVariantCacheEntity> __insertionAdapterOfScreenGroupVariantCacheEntity;

  /**
   * Pooled DELETE statement shared across deleteAll calls; it must be released after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScreenGroupVariantCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenGroupVariantCacheEntity = new EntityInsertionAdapter<ScreenGroupVariantCacheEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders map in order to group_variant_name, group_name, screen_variant_names,
        // version and last_updated; the bind indexes below must stay in step with this list.
        return "INSERT OR REPLACE INTO `screen_group_variant_cache` (`group_variant_name`,`group_name`,`screen_variant_names`,`version`,`last_updated`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScreenGroupVariantCacheEntity value) {
        if (value.getGroupVariantName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupVariantName());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getScreenVariantNamesJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenVariantNamesJson());
        }
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getLastUpdated());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM screen_group_variant_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(final ScreenGroupVariantCacheEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The success mark is set only if the insert returns normally; otherwise endTransaction does
      // not commit the insert.
      __insertionAdapterOfScreenGroupVariantCacheEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the pool on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected row count is ignored; clearing an empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ScreenGroupVariantCacheEntity getByGroupVariantName(final String groupVariantName) {
    final String _sql = "SELECT * FROM screen_group_variant_cache WHERE group_variant_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since SQL equality with NULL never matches, this returns
    // null.
    if (groupVariantName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupVariantName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_variant_name");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      // The read is done by column name, screen_variant_names, not by the entity property name.
      final int _cursorIndexOfScreenVariantNamesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_variant_names");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final ScreenGroupVariantCacheEntity _result;
      // Only the first matching row is read. An empty result leads to a null return rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final String _tmpGroupVariantName;
        if (_cursor.isNull(_cursorIndexOfGroupVariantName)) {
          _tmpGroupVariantName = null;
        } else {
          _tmpGroupVariantName = _cursor.getString(_cursorIndexOfGroupVariantName);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpScreenVariantNamesJson;
        if (_cursor.isNull(_cursorIndexOfScreenVariantNamesJson)) {
          _tmpScreenVariantNamesJson = null;
        } else {
          _tmpScreenVariantNamesJson = _cursor.getString(_cursorIndexOfScreenVariantNamesJson);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result = new ScreenGroupVariantCacheEntity(_tmpGroupVariantName,_tmpGroupName,_tmpScreenVariantNamesJson,_tmpVersion,_tmpLastUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScreenGroupVariantCacheEntity> getAll() {
    // No ORDER BY is used, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM screen_group_variant_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_variant_name");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfScreenVariantNamesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_variant_names");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      // Pre-sized from the row count. An empty table yields an empty list, never null.
      final List<ScreenGroupVariantCacheEntity> _result = new ArrayList<ScreenGroupVariantCacheEntity>(_cursor.getCount());
      // The loop visits each row once, starting from the position before the first row.
      while(_cursor.moveToNext()) {
        final ScreenGroupVariantCacheEntity _item;
        final String _tmpGroupVariantName;
        if (_cursor.isNull(_cursorIndexOfGroupVariantName)) {
          _tmpGroupVariantName = null;
        } else {
          _tmpGroupVariantName = _cursor.getString(_cursorIndexOfGroupVariantName);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpScreenVariantNamesJson;
        if (_cursor.isNull(_cursorIndexOfScreenVariantNamesJson)) {
          _tmpScreenVariantNamesJson = null;
        } else {
          _tmpScreenVariantNamesJson = _cursor.getString(_cursorIndexOfScreenVariantNamesJson);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _item = new ScreenGroupVariantCacheEntity(_tmpGroupVariantName,_tmpGroupName,_tmpScreenVariantNamesJson,_tmpVersion,_tmpLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list of type converters, because each column maps directly to a String or to
   * a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
