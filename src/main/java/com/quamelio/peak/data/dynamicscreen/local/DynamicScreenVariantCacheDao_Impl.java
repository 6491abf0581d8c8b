/*
 * Maps rows of the dynamic_screen_variant_cache table to DynamicScreenVariantCacheEntity objects
 * and back through Room's RoomDatabase. Writes go through a reusable insertion adapter and one
 * shared delete statement, each wrapped in its own transaction. Reads build a pooled query, bind
 * the argument, walk a cursor and copy its eight columns into new entities. When insertOrReplace
 * is followed by deleteStaleVariants for the same screen, getByScreenName afterwards only sees
 * rows whose variant_name matches the active one. Every query method blocks the calling thread and
 * fails if called inside a suspending transaction.
 */
package com.quamelio.peak.data.dynamicscreen.local;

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

/**
 * Room implementation of the DAO for the dynamic screen variant cache table.
 * Inserts, reads and deletes cached DUI variants.
 */
public final class DynamicScreenVariantCacheDao_Impl implements DynamicScreenVariantCacheDao {
  /**
   * Database shared by all statements here; each method uses it for transactions, queries and the
   * suspending-transaction check.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused for every insertOrReplace call; createQuery and bind below
   * define its SQL and parameter order.
   */
  private final EntityInsertionAdapter<DynamicScreenVariantCacheEntity> __insertionAdapterOfDynamicScreenVariantCacheEntity;

  /**
   * One compiled DELETE reused across calls; acquire and release must be paired so the next caller
   * can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStaleVariants;

  public DynamicScreenVariantCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicScreenVariantCacheEntity = new EntityInsertionAdapter<DynamicScreenVariantCacheEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a write that collides with an existing row on a primary key or unique
        // constraint deletes that row and stores the new one. Inserting the same variant twice
        // therefore leaves one row instead of throwing.
        return "INSERT OR REPLACE INTO `dynamic_screen_variant_cache` (`variant_name`,`screen_name`,`version`,`dynamic_ui_json`,`last_updated`,`localization_version`,`localization_json`,`localization_language`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DynamicScreenVariantCacheEntity value) {
        // Placeholders are 1-based and follow the column list above, from 1 for variant_name to 8
        // for localization_language. Nullable strings are bound as SQL NULL rather than passed to
        // bindString.
        if (value.getVariantName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVariantName());
        }
        if (value.getScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScreenName());
        }
        // Numeric fields have no null branch; version, last_updated and localization_version are
        // always written as numbers.
        stmt.bindLong(3, value.getVersion());
        if (value.getDynamicUiJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDynamicUiJson());
        }
        stmt.bindLong(5, value.getLastUpdated());
        stmt.bindLong(6, value.getLocalizationVersion());
        if (value.getLocalizationJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalizationJson());
        }
        if (value.getLocalizationLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalizationLanguage());
        }
      }
    };
    this.__preparedStmtOfDeleteStaleVariants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every other variant cached for one screen. Example: with rows (A, home), (B,
        // home) and (C, shop), binding home and A deletes only B. Binding null for either argument
        // deletes nothing, because SQL comparisons with NULL are never true, and rows whose
        // variant_name is NULL also survive.
        final String _query = "DELETE FROM dynamic_screen_variant_cache WHERE screen_name = ? AND variant_name != ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(final DynamicScreenVariantCacheEntity variant) {
    // Room check that fails fast when this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped, so endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicScreenVariantCacheEntity.insert(variant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStaleVariants(final String screenName, final String activeVariantName) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. Arguments are bound before the transaction starts, and
    // release in the outer finally hands the statement back even if the delete or the transaction
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaleVariants.acquire();
    int _argIndex = 1;
    if (screenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, screenName);
    }
    _argIndex = 2;
    if (activeVariantName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activeVariantName);
    }
    try {
      __db.beginTransaction();
      try {
        // The row count returned by executeUpdateDelete is discarded, so callers cannot tell
        // whether anything was removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStaleVariants.release(_stmt);
    }
  }

  @Override
  public DynamicScreenVariantCacheEntity getByVariantName(final String name) {
    final String _sql = "SELECT * FROM dynamic_screen_variant_cache WHERE variant_name = ?";
    // Borrows a pooled query with one argument slot; release in finally returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed in finally before the query is released.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws instead of reading the wrong field, so the table must keep all eight columns.
      final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDynamicUiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_ui_json");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfLocalizationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_version");
      final int _cursorIndexOfLocalizationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_json");
      final int _cursorIndexOfLocalizationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_language");
      final DynamicScreenVariantCacheEntity _result;
      // Only the first row is read. With no match the method returns null, and if several rows
      // share the name the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpVariantName;
        if (_cursor.isNull(_cursorIndexOfVariantName)) {
          _tmpVariantName = null;
        } else {
          _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
        }
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final long _tmpVersion;
        // Non-string columns are read with getLong and have no null check, unlike the string
        // columns.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpDynamicUiJson;
        if (_cursor.isNull(_cursorIndexOfDynamicUiJson)) {
          _tmpDynamicUiJson = null;
        } else {
          _tmpDynamicUiJson = _cursor.getString(_cursorIndexOfDynamicUiJson);
        }
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final long _tmpLocalizationVersion;
        _tmpLocalizationVersion = _cursor.getLong(_cursorIndexOfLocalizationVersion);
        final String _tmpLocalizationJson;
        if (_cursor.isNull(_cursorIndexOfLocalizationJson)) {
          _tmpLocalizationJson = null;
        } else {
          _tmpLocalizationJson = _cursor.getString(_cursorIndexOfLocalizationJson);
        }
        final String _tmpLocalizationLanguage;
        if (_cursor.isNull(_cursorIndexOfLocalizationLanguage)) {
          _tmpLocalizationLanguage = null;
        } else {
          _tmpLocalizationLanguage = _cursor.getString(_cursorIndexOfLocalizationLanguage);
        }
        // Constructor arguments follow the table's column order, which is the same order used when
        // binding inserts.
        _result = new DynamicScreenVariantCacheEntity(_tmpVariantName,_tmpScreenName,_tmpVersion,_tmpDynamicUiJson,_tmpLastUpdated,_tmpLocalizationVersion,_tmpLocalizationJson,_tmpLocalizationLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DynamicScreenVariantCacheEntity getByScreenName(final String screenName) {
    // There is no ORDER BY, so if a screen still has several cached variants, SQLite decides which
    // one comes first. Running deleteStaleVariants for that screen beforehand narrows the match to
    // the rows of its active variant.
    final String _sql = "SELECT * FROM dynamic_screen_variant_cache WHERE screen_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (screenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookup and row mapping as getByVariantName, applied to the screen_name match.
      final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDynamicUiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_ui_json");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfLocalizationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_version");
      final int _cursorIndexOfLocalizationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_json");
      final int _cursorIndexOfLocalizationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_language");
      final DynamicScreenVariantCacheEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpVariantName;
        if (_cursor.isNull(_cursorIndexOfVariantName)) {
          _tmpVariantName = null;
        } else {
          _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
        }
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpDynamicUiJson;
        if (_cursor.isNull(_cursorIndexOfDynamicUiJson)) {
          _tmpDynamicUiJson = null;
        } else {
          _tmpDynamicUiJson = _cursor.getString(_cursorIndexOfDynamicUiJson);
        }
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final long _tmpLocalizationVersion;
        _tmpLocalizationVersion = _cursor.getLong(_cursorIndexOfLocalizationVersion);
        final String _tmpLocalizationJson;
        if (_cursor.isNull(_cursorIndexOfLocalizationJson)) {
          _tmpLocalizationJson = null;
        } else {
          _tmpLocalizationJson = _cursor.getString(_cursorIndexOfLocalizationJson);
        }
        final String _tmpLocalizationLanguage;
        if (_cursor.isNull(_cursorIndexOfLocalizationLanguage)) {
          _tmpLocalizationLanguage = null;
        } else {
          _tmpLocalizationLanguage = _cursor.getString(_cursorIndexOfLocalizationLanguage);
        }
        _result = new DynamicScreenVariantCacheEntity(_tmpVariantName,_tmpScreenName,_tmpVersion,_tmpDynamicUiJson,_tmpLastUpdated,_tmpLocalizationVersion,_tmpLocalizationJson,_tmpLocalizationLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the whole cache table into memory in one pass.
   */
  @Override
  public List<DynamicScreenVariantCacheEntity> getAll() {
    final String _sql = "SELECT * FROM dynamic_screen_variant_cache";
    // Zero argument slots, since this query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_name");
      final int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDynamicUiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_ui_json");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfLocalizationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_version");
      final int _cursorIndexOfLocalizationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_json");
      final int _cursorIndexOfLocalizationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_language");
      // Sized from the cursor's row count up front; an empty table yields an empty list, never
      // null.
      final List<DynamicScreenVariantCacheEntity> _result = new ArrayList<DynamicScreenVariantCacheEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, the first
      // included, in SQLite's unspecified order.
      while (_cursor.moveToNext()) {
        final DynamicScreenVariantCacheEntity _item;
        final String _tmpVariantName;
        if (_cursor.isNull(_cursorIndexOfVariantName)) {
          _tmpVariantName = null;
        } else {
          _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
        }
        final String _tmpScreenName;
        if (_cursor.isNull(_cursorIndexOfScreenName)) {
          _tmpScreenName = null;
        } else {
          _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpDynamicUiJson;
        if (_cursor.isNull(_cursorIndexOfDynamicUiJson)) {
          _tmpDynamicUiJson = null;
        } else {
          _tmpDynamicUiJson = _cursor.getString(_cursorIndexOfDynamicUiJson);
        }
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final long _tmpLocalizationVersion;
        _tmpLocalizationVersion = _cursor.getLong(_cursorIndexOfLocalizationVersion);
        final String _tmpLocalizationJson;
        if (_cursor.isNull(_cursorIndexOfLocalizationJson)) {
          _tmpLocalizationJson = null;
        } else {
          _tmpLocalizationJson = _cursor.getString(_cursorIndexOfLocalizationJson);
        }
        final String _tmpLocalizationLanguage;
        if (_cursor.isNull(_cursorIndexOfLocalizationLanguage)) {
          _tmpLocalizationLanguage = null;
        } else {
          _tmpLocalizationLanguage = _cursor.getString(_cursorIndexOfLocalizationLanguage);
        }
        _item = new DynamicScreenVariantCacheEntity(_tmpVariantName,_tmpScreenName,_tmpVersion,_tmpDynamicUiJson,_tmpLastUpdated,_tmpLocalizationVersion,_tmpLocalizationJson,_tmpLocalizationLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns no type converters, since every column maps directly to a String or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
