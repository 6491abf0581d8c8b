/*
 * Generic SQLite access for one table per subclass: the subclass sets tableName and columns, turns
 * an object into a row in buildContentValues, and turns the cursor's current row back into an
 * object in buildObject. Writes go through replace, either one at a time or in batches split into
 * short transactions. Reads run a query or raw SQL and map each row through parseResult. SQL
 * errors become a log entry, a no-op or a null result rather than an exception.
 */
package com.quamelio.peak.app.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SHRDatabaseDAO<T> extends SQLiteOpenHelper {

    private static final String TAG = "SHRDatabaseDAO";

    /**
     * The name of the table in the sqlite database.
     */
    protected String tableName;

    /**
     * The list of the columns in the tables (for selection queries).
     */
    protected String[] columns;

    /**
     * The maximum number of statements to include in a transaction.
     */
    protected static final int MAX_STATEMENT_IN_TRANSACTION = 20;

    public SHRDatabaseDAO(Context context, String fileName, int version) {
        this(context, fileName, version, new DefaultDatabaseErrorHandler());
    }

    public SHRDatabaseDAO(Context context, String fileName, int version, DatabaseErrorHandler handler) {
        // The helper keeps the wrapped application context and a null cursor factory, which
        // selects SQLite's default cursor.
        super(LocaleContextWrapper.wrap(context.getApplicationContext()), fileName, null, version, handler);
    }

    /**
     * Left empty, so raising the version runs no migration and existing tables keep their schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * replace inserts the row, first deleting any row it clashes with on a unique or primary key.
     * Nothing is written when tableName is null or buildContentValues returns null.
     */
    public void insertOrReplace(T value) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (tableName != null) {
                ContentValues values = buildContentValues(value);
                if (values != null) {
                    db.replace(tableName, null, values);
                }
            }
        } catch (SQLException e) {
            PeakLog.error(TAG, e, null);
        }
    }

    /**
     * Commits the list in transactions of at most MAX_STATEMENT_IN_TRANSACTION rows, so a failure
     * part way rolls back only the batch in progress; 45 rows give batches of 20, 20 and 5. A null
     * or empty list opens no transaction.
     */
    public void insertOrReplace(List<T> valueList) {
        long initial = TimeUtils.currentTimeMillis();

        if (valueList != null) {
            PeakLog.debug(TAG, null, "inserting: " + valueList.size() + " objects");
        } else {
            PeakLog.warning(TAG, null, "insertOrReplace received null list of objects");
        }

        try {
            SQLiteDatabase db = getWritableDatabase();
            if (tableName != null && valueList != null) {
                try {
                    int numberOfStatements = 0;
                    for (T value : valueList) {
                        if(numberOfStatements == 0 && !db.inTransaction()) {
                            PeakLog.debug(TAG, null, "Beginning new transaction");
                            db.beginTransaction();
                        }

                        ContentValues values = buildContentValues(value);
                        // Rows for which buildContentValues returns null are skipped and are not
                        // counted toward the batch.
                        if(values != null) {
                            db.replace(tableName, null, values);
                            numberOfStatements++;
                        }

                        // Marking the batch successful before endTransaction makes it commit;
                        // resetting the counter lets the next value open a new transaction.
                        if (numberOfStatements >= MAX_STATEMENT_IN_TRANSACTION) {
                            PeakLog.debug(TAG, null, "Ending transaction with " + numberOfStatements + " statements");
                            db.setTransactionSuccessful();
                            db.endTransaction();
                            numberOfStatements = 0;
                        }
                    }

                    if(db.inTransaction()) {
                        PeakLog.debug(TAG, null, "Marking final transaction as successful (has " + numberOfStatements + " statements)");
                        db.setTransactionSuccessful();
                    }
                } finally {
                    // Ends whatever transaction is still open. The final partial batch commits,
                    // because it was marked successful above; a batch interrupted by an exception
                    // rolls back. Batches committed earlier stay.
                    if(db.isOpen() && db.inTransaction()) {
                        PeakLog.debug(TAG, null, "Ending transaction in final");
                        db.endTransaction();
                    }
                }

            }
        } catch (SQLException e) {
            PeakLog.error(TAG, e, null);
        } finally {
            PeakLog.debug(TAG, null, "Insertion took: " + (TimeUtils.currentTimeMillis()-initial));
        }
    }

    public abstract ContentValues buildContentValues(T value);

    public abstract T buildObject(Cursor c);

    /**
     * Returns null, not an empty list, when the cursor has no rows. Null results from buildObject
     * are dropped, so the list can be shorter than the row count.
     */
    private synchronized List<T> parseResult(Cursor c) {
        if (c.moveToFirst()) {
            List<T> l = new ArrayList<T>();
            do {
                T content = buildObject(c);
                if (content != null) {
                    l.add(content);
                }
            } while (c.moveToNext());
            return l;
        } else {
            return null;
        }
    }

    /**
     * Runs the SQL with no bound arguments. A SQLException returns null without logging, the same
     * value as an empty result.
     */
    public synchronized List<T> rawQuery(String query) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = null;
            try {
                c = db.rawQuery(query, null);
                return parseResult(c);
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * The arguments pass straight to SQLiteDatabase.query; a null result means either no rows or a
     * logged SQL error.
     */
    public synchronized List<T> query(boolean distinct, String table, String[] columns,
                                      String selection, String[] selectionArgs, String groupBy, String having, String orderBy,
                                      String limit) {
        List<T> list;
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = null;
            try {
                c = db.query(distinct, table, columns, selection, selectionArgs,
                        groupBy, having, orderBy, limit);
                list = parseResult(c);
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        } catch (SQLException e) {
            PeakLog.error(TAG, e, null);
            return null;
        }
        return list;
    }

    public List<T> queryAll() {
        return query(false, tableName, columns, null, null, null, null, null, null);
    }

    public List<T> query(String selectionString, String[] selectionArgs) {
        return query(false, tableName, columns, selectionString, selectionArgs, null, null, null, null);
    }

    public List<T> query(String selectionString, String[] selectionArgs, String orderBy) {
        return query(false, tableName, columns, selectionString, selectionArgs, null, null, orderBy, null);
    }

    /**
     * Despite the name, deletes every row of tableName but keeps the file, then closes the
     * database, which getWritableDatabase reopens on next use. SQL errors are ignored.
     */
    public void deleteDatabaseFile() {
        SQLiteDatabase dbReadable = null;
        try {
            dbReadable = getWritableDatabase();
            dbReadable.execSQL("DELETE FROM " + tableName);
        } catch (SQLException e) {
            //do nothing
        }  finally {

            if (dbReadable != null && dbReadable.isOpen()) {
                dbReadable.close();
            }
        }
    }
}
