/*
 * Room-backed data access for the screen_group_screen_cache table. Writes go through two
 * statements built once in the constructor: an INSERT OR REPLACE adapter that binds thirteen
 * entity fields in a fixed column order, and a shared DELETE that empties the table. Reads run a
 * SELECT *, look up each column index by name, then copy every column into a new
 * ScreenGroupScreenCacheEntity. Every operation first asserts that it is not inside a suspending
 * transaction. Each write runs in its own database transaction, which is committed only if the
 * statement finishes without throwing.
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

public final class ScreenGroupScreenCacheDao_Impl implements ScreenGroupScreenCacheDao {
  /**
   * Database handle used by every operation; the two reusable statements below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper. With OR REPLACE, a row that collides with an existing row on a primary
   * key or unique constraint replaces that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<ScreenGroupScreenCacheEntity> __insertionAdapterOfScreenGroupScreenCacheEntity;

  /**
   * Pooled DELETE statement so repeated deleteAll calls can reuse one compiled statement; each
   * acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScreenGroupScreenCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenGroupScreenCacheEntity = new EntityInsertionAdapter<ScreenGroupScreenCacheEntity>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order must match the bind indexes below: 1 is screen_variant_name, 2 is
        // version, and so on up to 13 for tutorial_step_name. Adding or reordering a column means
        // changing this list, the bind method and both read methods together.
        return "INSERT OR REPLACE INTO `screen_group_screen_cache` (`screen_variant_name`,`version`,`dynamic_ui_json`,`localization_version`,`localization_json`,`localization_language`,`last_updated`,`analytics_item_name`,`analytics_item_type`,`analytics_placement`,`analytics_page_type`,`analytics_item_variant_name`,`tutorial_step_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScreenGroupScreenCacheEntity value) {
        if (value.getScreenVariantName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScreenVariantName());
        }
        stmt.bindLong(2, value.getVersion());
        if (value.getDynamicUiJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDynamicUiJson());
        }
        stmt.bindLong(4, value.getLocalizationVersion());
        if (value.getLocalizationJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizationJson());
        }
        if (value.getLocalizationLanguage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalizationLanguage());
        }
        stmt.bindLong(7, value.getLastUpdated());
        if (value.getAnalyticsItemName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnalyticsItemName());
        }
        if (value.getAnalyticsItemType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAnalyticsItemType());
        }
        if (value.getAnalyticsPlacement() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnalyticsPlacement());
        }
        if (value.getAnalyticsPageType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnalyticsPageType());
        }
        if (value.getAnalyticsItemVariantName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnalyticsItemVariantName());
        }
        if (value.getTutorialStepName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTutorialStepName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM screen_group_screen_cache";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(final ScreenGroupScreenCacheEntity entity) {
    // Throws if a suspending transaction is open, so this blocking write is not mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally. If the insert
      // throws, the transaction ends without the success mark and the insert is not committed.
      __insertionAdapterOfScreenGroupScreenCacheEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, whether or not the insert succeeded.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally.
    // This returns it to the pool even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows is discarded, so deleting from an empty table is not an
        // error.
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
  public ScreenGroupScreenCacheEntity getByScreenVariantName(final String screenVariantName) {
    // Only the first row of the result is read below; if several rows ever match, the others are
    // ignored.
    final String _sql = "SELECT * FROM screen_group_screen_cache WHERE screen_variant_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. In SQL, a comparison with NULL never matches, so a null
    // argument finds no row and the method returns null.
    if (screenVariantName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenVariantName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, so the reads do not
      // depend on the table's column order. A column that is missing makes the lookup throw.
      final int _cursorIndexOfScreenVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_variant_name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDynamicUiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_ui_json");
      final int _cursorIndexOfLocalizationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_version");
      final int _cursorIndexOfLocalizationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_json");
      final int _cursorIndexOfLocalizationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_language");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfAnalyticsItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_item_name");
      final int _cursorIndexOfAnalyticsItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_item_type");
      final int _cursorIndexOfAnalyticsPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_placement");
      final int _cursorIndexOfAnalyticsPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_page_type");
      final int _cursorIndexOfAnalyticsItemVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_item_variant_name");
      final int _cursorIndexOfTutorialStepName = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_step_name");
      final ScreenGroupScreenCacheEntity _result;
      // moveToFirst returns false for an empty result; that case returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpScreenVariantName;
        // Every text column is checked with isNull first, so a stored NULL becomes a Java null
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfScreenVariantName)) {
          _tmpScreenVariantName = null;
        } else {
          _tmpScreenVariantName = _cursor.getString(_cursorIndexOfScreenVariantName);
        }
        final long _tmpVersion;
        // Numeric columns are read straight into primitives, matching the unconditional bindLong
        // used on insert.
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpDynamicUiJson;
        if (_cursor.isNull(_cursorIndexOfDynamicUiJson)) {
          _tmpDynamicUiJson = null;
        } else {
          _tmpDynamicUiJson = _cursor.getString(_cursorIndexOfDynamicUiJson);
        }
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
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpAnalyticsItemName;
        if (_cursor.isNull(_cursorIndexOfAnalyticsItemName)) {
          _tmpAnalyticsItemName = null;
        } else {
          _tmpAnalyticsItemName = _cursor.getString(_cursorIndexOfAnalyticsItemName);
        }
        final String _tmpAnalyticsItemType;
        if (_cursor.isNull(_cursorIndexOfAnalyticsItemType)) {
          _tmpAnalyticsItemType = null;
        } else {
          _tmpAnalyticsItemType = _cursor.getString(_cursorIndexOfAnalyticsItemType);
        }
        final String _tmpAnalyticsPlacement;
        if (_cursor.isNull(_cursorIndexOfAnalyticsPlacement)) {
          _tmpAnalyticsPlacement = null;
        } else {
          _tmpAnalyticsPlacement = _cursor.getString(_cursorIndexOfAnalyticsPlacement);
        }
        final String _tmpAnalyticsPageType;
        if (_cursor.isNull(_cursorIndexOfAnalyticsPageType)) {
          _tmpAnalyticsPageType = null;
        } else {
          _tmpAnalyticsPageType = _cursor.getString(_cursorIndexOfAnalyticsPageType);
        }
        final String _tmpAnalyticsItemVariantName;
        if (_cursor.isNull(_cursorIndexOfAnalyticsItemVariantName)) {
          _tmpAnalyticsItemVariantName = null;
        } else {
          _tmpAnalyticsItemVariantName = _cursor.getString(_cursorIndexOfAnalyticsItemVariantName);
        }
        final String _tmpTutorialStepName;
        if (_cursor.isNull(_cursorIndexOfTutorialStepName)) {
          _tmpTutorialStepName = null;
        } else {
          _tmpTutorialStepName = _cursor.getString(_cursorIndexOfTutorialStepName);
        }
        // The constructor arguments follow the same thirteen-column order as the insert binding.
        _result = new ScreenGroupScreenCacheEntity(_tmpScreenVariantName,_tmpVersion,_tmpDynamicUiJson,_tmpLocalizationVersion,_tmpLocalizationJson,_tmpLocalizationLanguage,_tmpLastUpdated,_tmpAnalyticsItemName,_tmpAnalyticsItemType,_tmpAnalyticsPlacement,_tmpAnalyticsPageType,_tmpAnalyticsItemVariantName,_tmpTutorialStepName);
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
  public List<ScreenGroupScreenCacheEntity> getAll() {
    // No ORDER BY is used, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM screen_group_screen_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScreenVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_variant_name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDynamicUiJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_ui_json");
      final int _cursorIndexOfLocalizationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_version");
      final int _cursorIndexOfLocalizationJson = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_json");
      final int _cursorIndexOfLocalizationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localization_language");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfAnalyticsItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_item_name");
      final int _cursorIndexOfAnalyticsItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_item_type");
      final int _cursorIndexOfAnalyticsPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_placement");
      final int _cursorIndexOfAnalyticsPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_page_type");
      final int _cursorIndexOfAnalyticsItemVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_item_variant_name");
      final int _cursorIndexOfTutorialStepName = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorial_step_name");
      // The list is pre-sized from the row count. An empty table gives an empty list, never null.
      final List<ScreenGroupScreenCacheEntity> _result = new ArrayList<ScreenGroupScreenCacheEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while(_cursor.moveToNext()) {
        final ScreenGroupScreenCacheEntity _item;
        final String _tmpScreenVariantName;
        if (_cursor.isNull(_cursorIndexOfScreenVariantName)) {
          _tmpScreenVariantName = null;
        } else {
          _tmpScreenVariantName = _cursor.getString(_cursorIndexOfScreenVariantName);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpDynamicUiJson;
        if (_cursor.isNull(_cursorIndexOfDynamicUiJson)) {
          _tmpDynamicUiJson = null;
        } else {
          _tmpDynamicUiJson = _cursor.getString(_cursorIndexOfDynamicUiJson);
        }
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
        final long _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        final String _tmpAnalyticsItemName;
        if (_cursor.isNull(_cursorIndexOfAnalyticsItemName)) {
          _tmpAnalyticsItemName = null;
        } else {
          _tmpAnalyticsItemName = _cursor.getString(_cursorIndexOfAnalyticsItemName);
        }
        final String _tmpAnalyticsItemType;
        if (_cursor.isNull(_cursorIndexOfAnalyticsItemType)) {
          _tmpAnalyticsItemType = null;
        } else {
          _tmpAnalyticsItemType = _cursor.getString(_cursorIndexOfAnalyticsItemType);
        }
        final String _tmpAnalyticsPlacement;
        if (_cursor.isNull(_cursorIndexOfAnalyticsPlacement)) {
          _tmpAnalyticsPlacement = null;
        } else {
          _tmpAnalyticsPlacement = _cursor.getString(_cursorIndexOfAnalyticsPlacement);
        }
        final String _tmpAnalyticsPageType;
        if (_cursor.isNull(_cursorIndexOfAnalyticsPageType)) {
          _tmpAnalyticsPageType = null;
        } else {
          _tmpAnalyticsPageType = _cursor.getString(_cursorIndexOfAnalyticsPageType);
        }
        final String _tmpAnalyticsItemVariantName;
        if (_cursor.isNull(_cursorIndexOfAnalyticsItemVariantName)) {
          _tmpAnalyticsItemVariantName = null;
        } else {
          _tmpAnalyticsItemVariantName = _cursor.getString(_cursorIndexOfAnalyticsItemVariantName);
        }
        final String _tmpTutorialStepName;
        if (_cursor.isNull(_cursorIndexOfTutorialStepName)) {
          _tmpTutorialStepName = null;
        } else {
          _tmpTutorialStepName = _cursor.getString(_cursorIndexOfTutorialStepName);
        }
        _item = new ScreenGroupScreenCacheEntity(_tmpScreenVariantName,_tmpVersion,_tmpDynamicUiJson,_tmpLocalizationVersion,_tmpLocalizationJson,_tmpLocalizationLanguage,_tmpLastUpdated,_tmpAnalyticsItemName,_tmpAnalyticsItemType,_tmpAnalyticsPlacement,_tmpAnalyticsPageType,_tmpAnalyticsItemVariantName,_tmpTutorialStepName);
        // Each row becomes its own entity instance, in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports an empty list of type converters: every column maps directly to a String or to a
   * number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
