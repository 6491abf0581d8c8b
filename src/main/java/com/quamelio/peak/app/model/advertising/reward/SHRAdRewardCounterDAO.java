/*
 * Keeps one reward counter per ad name and day in a SQLite table, using the SHRDatabaseDAO base
 * class for querying. The constructor sets the database name, version 2, the table name and the
 * column list, which the other methods rely on. getRewardCounter looks up a row by ad name and day
 * id. If no row matches, it returns a new counter with counter -1 and time 0. buildContentValues
 * and buildObject map between counters and rows, and onUpgrade adds the time column to version 1
 * databases.
 */
package com.quamelio.peak.app.model.advertising.reward;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.peak.app.model.dao.SHRDatabaseDAO;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.List;

/**
 * this dao is dedicated to the management of the reward counters stored as sqlite data.
 */
public class SHRAdRewardCounterDAO extends SHRDatabaseDAO<SHRAdRewardCounter> {

	private static final String TAG = "SHRAdRewardCounterDAO";

	/**
	 * These names are shared by the create statement, the query projection and both mappings; type
	 * and day_id together form the primary key.
	 */
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_DAY_ID = "day_id";
	private static final String COLUMN_COUNTER = "counter";
	private static final String COLUMN_TIME = "time";

	/**
	 * Inits the fields of this DAO.
	 *
	 * @param context
	 */
	public SHRAdRewardCounterDAO(final Context context) {
		// database name and version
		super(context, "shradrewardcounter", 2);
		// set table name
		tableName = "AdRewardCounter";

		// set column definitions
		columns = new String[] { COLUMN_TYPE, COLUMN_DAY_ID, COLUMN_COUNTER, COLUMN_TIME };
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 tables have no time column, and DEFAULT 0 fills existing rows so NOT NULL
		// holds; a failure is logged, not rethrown.
		if (oldVersion < 2) {
			try {
				db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + COLUMN_TIME + " INTEGER NOT NULL DEFAULT 0;");
			} catch (SQLException e) {
				PeakLog.error(TAG, e, "Error migrating AdRewardCounter from " + oldVersion + " to " + newVersion
						+ ", cause: " + e.getMessage());
			}
		}
	}

	/**
	 * retrieve the reward counter from the database.
	 *
	 * @return SHRAdRewardCounter
	 */
	public SHRAdRewardCounter getRewardCounter(final String adName, final int dayId) {
		SHRAdRewardCounter shrAdRewardCounter = null;
		// The ad name is a bound argument while the int dayId is concatenated; limit "1" caps the
		// result, and the (type, day_id) key allows one match at most.
		final String selection = COLUMN_TYPE + " = ? AND " + COLUMN_DAY_ID + " = " + dayId;
		final List<SHRAdRewardCounter> queryResult = query(false, tableName, columns, selection,
				new String[] { adName }, null, null, null, "1");
		// On a null or empty result the new counter is only built here, not written to the
		// database.
		if ((queryResult != null) && (queryResult.size() == 1)) {
			shrAdRewardCounter = queryResult.get(0);
		} else {
			// init counter
			shrAdRewardCounter = new SHRAdRewardCounter();
			shrAdRewardCounter.setType(adName);
			shrAdRewardCounter.setDayId(dayId);
			shrAdRewardCounter.setCounter(-1);
			shrAdRewardCounter.setTime(0L);
		}
		return shrAdRewardCounter;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// Produces "CREATE TABLE AdRewardCounter(type TEXT NOT NULL, day_id INTEGER NOT NULL,
		// counter INTEGER NOT NULL, time INTEGER NOT NULL, PRIMARY KEY(type, day_id));".
		final StringBuffer createStatement = new StringBuffer();
		createStatement.append("CREATE TABLE ");
		createStatement.append(tableName);
		createStatement.append("(");
		createStatement.append(COLUMN_TYPE);
		createStatement.append(" TEXT NOT NULL, ");
		createStatement.append(COLUMN_DAY_ID);
		createStatement.append(" INTEGER NOT NULL, ");
		createStatement.append(COLUMN_COUNTER);
		createStatement.append(" INTEGER NOT NULL, ");
		createStatement.append(COLUMN_TIME);
		createStatement.append(" INTEGER NOT NULL, ");
		createStatement.append("PRIMARY KEY(");
		createStatement.append(COLUMN_TYPE);
		createStatement.append(", ");
		createStatement.append(COLUMN_DAY_ID);
		createStatement.append(")");
		createStatement.append(");");
		db.execSQL(createStatement.toString());
	}

	@Override
	public ContentValues buildContentValues(SHRAdRewardCounter shrAdRewardCounter) {
		// A null counter or a missing type yields null, because type is a NOT NULL primary-key
		// column.
		if ((shrAdRewardCounter == null) || (shrAdRewardCounter.getType() == null)) {
			return null;
		} else {
			final ContentValues values = new ContentValues(columns.length);
			values.put(COLUMN_TYPE, shrAdRewardCounter.getType());
			values.put(COLUMN_DAY_ID, shrAdRewardCounter.getDayId());
			values.put(COLUMN_COUNTER, shrAdRewardCounter.getCounter());
			values.put(COLUMN_TIME, shrAdRewardCounter.getTime());
			return values;
		}
	}

	@Override
	public SHRAdRewardCounter buildObject(Cursor cursor) {
		SHRAdRewardCounter shrAdRewardCounter = null;
		try {
			shrAdRewardCounter = new SHRAdRewardCounter();
			// getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
			// cursor; the catch logs it and returns null rather than a half-filled counter.
			shrAdRewardCounter.setType(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
			shrAdRewardCounter.setDayId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DAY_ID)));
			shrAdRewardCounter.setCounter(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COUNTER)));
			shrAdRewardCounter.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME)));
		} catch (IllegalArgumentException e) {
			PeakLog.error(TAG, e, null);
			shrAdRewardCounter = null;
		}

		return shrAdRewardCounter;
	}
}
