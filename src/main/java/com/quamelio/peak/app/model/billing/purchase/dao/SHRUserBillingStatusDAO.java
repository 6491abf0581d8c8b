package com.quamelio.peak.app.model.billing.purchase.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.peak.app.model.billing.purchase.datatype.SHRUserBillingStatus;
import com.quamelio.peak.app.model.dao.SHRDatabaseDAO;
import com.crashlytics.android.Crashlytics;

import java.util.List;

/**
 * One billing status row per user, keyed by user id. The retry flag is stored as an integer
 * column.
 */
public class SHRUserBillingStatusDAO extends SHRDatabaseDAO<SHRUserBillingStatus>
{
	private static final String COLUMN_USER_ID = "userId";
	private static final String COLUMN_IS_BILLING_RETRY_PERIOD = "isRetryPeriod";

	/**
	 * Constructor method
	 *
	 * @param ctx The application context
	 */
	public SHRUserBillingStatusDAO(Context ctx)
	{
		super(ctx, "shruserbillingstatus", 1);

		tableName = "UserBillingStatus";
		columns = new String[] { COLUMN_USER_ID, COLUMN_IS_BILLING_RETRY_PERIOD };
	}

	/**
	 * Use these content values to enter into the database
	 *
	 * @param object The object to turn into content values
	 * @return The content values
	 */
	@Override
	public ContentValues buildContentValues(SHRUserBillingStatus object)
	{
		if (object != null) {
			ContentValues values = new ContentValues(columns.length);

			values.put(COLUMN_USER_ID, object.getUserId());
			values.put(COLUMN_IS_BILLING_RETRY_PERIOD, object.isInBillingRetryPeriod());

			return values;
		}

		return null;
	}

	/**
	 * Use this cursor to turn a database row into an object
	 *
	 * @param cursor The cursor to manipulate
	 * @return The resulting object
	 */
	@Override
	public SHRUserBillingStatus buildObject(Cursor cursor)
	{
		try {
			SHRUserBillingStatus object = new SHRUserBillingStatus(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_ID)));
			// The retry flag is stored as INTEGER. Only the value 1 reads back as true; 0 or any
			// other value reads as false.
			object.setInBillingRetryPeriod(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_BILLING_RETRY_PERIOD)) == 1);

			return object;
		} catch (IllegalArgumentException e) {
			Crashlytics.logException(e);
		}

		return null;
	}

	/**
	 * Gets the stored billing status of the given user, or a new default one if none is stored.
	 *
	 * @return User's billing status
	 */
	public SHRUserBillingStatus getUserBillingStatus(String userId)
	{
		// userId is the primary key, so the limit "1" still matches at most the single possible
		// row.
		List<SHRUserBillingStatus> statuses = query(false, tableName, columns, COLUMN_USER_ID + " = ?", new String[] {userId}, null, null, null, "1");

		if (statuses != null && statuses.size() == 1) {
			return statuses.get(0);
		}

		// When no row is stored, this returns a fresh status built only from the id. This method
		// does not persist it.
		return new SHRUserBillingStatus(userId);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// PRIMARY KEY(userId) allows only one row per user.
		db.execSQL("CREATE TABLE " + tableName + "(userId TEXT NOT NULL, isRetryPeriod INTEGER NOT NULL, PRIMARY KEY(userId));");
	}
}
