/*
 * Implements PayPalPricesDao on a RoomDatabase. insert writes a list of PayPalPrice rows in one
 * transaction, deleteAll empties the table and returns how many rows went, and getAllPrices reads
 * every row into new PayPalPrice objects. Each method wraps its SQL in a Callable and passes it to
 * CoroutinesRoom.execute together with the Continuation, returning the resulting Object as Kotlin
 * suspend functions do. The insert and delete statements are prepared once in the constructor and
 * reused; the select query is acquired on each call and released afterwards.
 */
package com.quamelio.peak.data.billing.repository.datasource.local.paypal;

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
 * Room DAO over the paypal_prices table. Each call suspends while the SQL runs on Room's executors.
 */
public final class PayPalPricesDao_Impl implements PayPalPricesDao {
  private final RoomDatabase __db;

  /**
   * Compiles the insert statement once and binds each entity of a list to it in turn.
   */
  private final EntityInsertionAdapter<PayPalPrice> __insertionAdapterOfPayPalPrice;

  /**
   * Shared statement: it is acquired before each use and released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PayPalPricesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayPalPrice = new EntityInsertionAdapter<PayPalPrice>(__db) {
      // INSERT OR REPLACE: a row that clashes with an existing id or other unique constraint
      // replaces the old row instead of making the insert fail.
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new id to an entity not yet
        // stored.
        return "INSERT OR REPLACE INTO `paypal_prices` (`id`,`product_id`,`type`,`price`,`price_amount_micros`,`price_currency_code`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayPalPrice value) {
        // Indices must follow the placeholders in createQuery: 1 id, 2 product_id, 3 type, 4
        // price, 5 price_amount_micros, 6 price_currency_code.
        stmt.bindLong(1, value.getId());
        // Each nullable string goes in as SQL NULL; the two long fields are bound directly.
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        stmt.bindLong(5, value.getPriceAmountMicros());
        if (value.getPriceCurrencyCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPriceCurrencyCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from paypal_prices";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<PayPalPrice> prices, final Continuation<? super Unit> $completion) {
    // true asks Room to run the Callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole list: either all rows are written, or an exception before
        // setTransactionSuccessful rolls all of them back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPayPalPrice.insert(prices);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs; the transaction commits only when it was marked successful.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The outer finally hands the statement back even when the delete or the transaction
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows; 0 on an empty table.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPrices(final Continuation<? super List<PayPalPrice>> $completion) {
    final String _sql = "select * from paypal_prices";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PayPalPrice>>() {
      @Override
      public List<PayPalPrice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query; a missing column throws here
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount_micros");
          final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency_code");
          // Sized to the row count so the list doesn't grow while filling.
          final List<PayPalPrice> _result = new ArrayList<PayPalPrice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PayPalPrice _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProductId;
            // Each string column is checked with isNull first, so SQL NULL comes back as a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final long _tmpPriceAmountMicros;
            _tmpPriceAmountMicros = _cursor.getLong(_cursorIndexOfPriceAmountMicros);
            final String _tmpPriceCurrencyCode;
            if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
              _tmpPriceCurrencyCode = null;
            } else {
              _tmpPriceCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
            }
            // Constructor arguments follow the table's column order, id first and currency code
            // last.
            _item = new PayPalPrice(_tmpId,_tmpProductId,_tmpType,_tmpPrice,_tmpPriceAmountMicros,_tmpPriceCurrencyCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when reading throws, closing the cursor and returning the query object to
          // Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps to a long or a String.
    return Collections.emptyList();
  }
}
