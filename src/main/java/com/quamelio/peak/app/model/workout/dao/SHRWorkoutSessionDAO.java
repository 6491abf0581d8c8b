/*
 * Stores workout sessions in a SQLite table keyed by plan id and day id. buildContentValues turns
 * a session into a row and buildObject turns a row back into a session. Most lookups build a WHERE
 * clause and an ORDER BY, hand them to the inherited query helper, and return null instead of an
 * empty list. The activity list and the edited-activity pairs are packed into semicolon-separated
 * text columns and unpacked on read. Lockers are reduced to small integer indexes, and
 * getLockerByIndex turns each index back into a new locker object; only that unpacking uses the
 * game factory and the user service.
 */
package com.quamelio.peak.app.model.workout.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.quamelio.peak.app.model.billing.locker.Locker;
import com.quamelio.peak.app.model.billing.locker.OpenLocker;
import com.quamelio.peak.app.model.billing.locker.ProOnlyLocker;
import com.quamelio.peak.app.model.billing.locker.RewardedVideoLocker;
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker;
import com.quamelio.peak.app.model.dao.SHRDatabaseDAO;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionAttribute;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionStatus;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.locker.ILocker;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SHRWorkoutSessionDAO extends SHRDatabaseDAO<SHRWorkoutSession> {

    /**
     * Tag passed to PeakLog when a query or a row conversion fails.
     */
    private final static String TAG = "WorkoutSessionDAO";

    /**
     * The same names are used by onCreate, the queries and both row conversions, so renaming one
     * changes the schema and every query that uses it.
     */
    private final static String COLUMN_PLAN_ID       = "plan_id";
    private final static String COLUMN_DAY_ID        = "day_id";
    private final static String COLUMN_STATUS        = "status";
    private final static String COLUMN_ORDER         = "daily_order";
    private final static String COLUMN_COMPLETION    = "completion_timestamp";
    private final static String COLUMN_ATTRIBUTES    = "attributes";
    private final static String COLUMN_ACTIVITIES    = "activities";
    private final static String COLUMN_EDITED_ACTIVITIES_IDS    = "edited_activities_ids";
    private final static String COLUMN_FEATURED = "featured";

    private final Context context;
    private final SHRGameFactory gameFactory;
    private final IUserService userService;

    @Inject
    public SHRWorkoutSessionDAO(Context context, SHRGameFactory gameFactory, IUserService userService) {
        super(context, "shrworkoutsession", 1);
        // Keeps the application context rather than the one passed in, so the DAO does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.gameFactory = gameFactory;
        this.userService = userService;

        // tableName and columns are inherited fields; columns also sets the initial capacity of
        // the ContentValues built for each write.
        tableName = "WorkoutSession";
        columns = new String[] { COLUMN_PLAN_ID, COLUMN_DAY_ID, COLUMN_STATUS, COLUMN_ORDER,
                COLUMN_COMPLETION, COLUMN_ATTRIBUTES, COLUMN_ACTIVITIES, COLUMN_EDITED_ACTIVITIES_IDS, COLUMN_FEATURED };
    }

    // ---- DATABASE MANAGEMENT ----

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per plan per day. attributes holds the integer
        // from SHRWorkoutSessionAttribute.encode, and the two TEXT columns holding packed strings
        // are the only ones that may be NULL.
        db.execSQL("CREATE TABLE " + tableName + "("
                + COLUMN_PLAN_ID + " TEXT NOT NULL, "
                + COLUMN_DAY_ID + " INTEGER NOT NULL, "
                + COLUMN_STATUS + " INTEGER NOT NULL, "
                + COLUMN_ORDER + " INTEGER NOT NULL,"
                + COLUMN_COMPLETION + " INTEGER NOT NULL,"
                + COLUMN_ATTRIBUTES + " INTEGER NOT NULL, "
                + COLUMN_ACTIVITIES + " TEXT, "
                + COLUMN_EDITED_ACTIVITIES_IDS + " TEXT, "
                + COLUMN_FEATURED + " INTEGER NOT NULL, "
                + "PRIMARY KEY(" + COLUMN_PLAN_ID + ", " + COLUMN_DAY_ID + ")"
                + ");");
    }

    /**
     * Returns the day's featured sessions ordered by daily_order, with ties broken by plan_id, or
     * null when none match.
     */
    public List<SHRWorkoutSession> getFeaturedWorkoutSessions(int dayId) {
        List<SHRWorkoutSession> sessionList =  query(COLUMN_DAY_ID + " = " + dayId + " AND " + COLUMN_FEATURED + " = 1", null, COLUMN_ORDER + " ASC, " + COLUMN_PLAN_ID + " ASC");

        if (sessionList != null && !sessionList.isEmpty()) {
            return sessionList;
        } else {
            return null;
        }
    }

    /**
     * Joins the status values into an IN list; statuses with values 2 and 5, for example, give
     * "status IN (2,5)". The rows are loaded and counted. An empty array leaves builder null,
     * skips the query and returns 0, and so does a query that finds nothing.
     */
    public int getCountOfWorkoutSessionsWithStatus(SHRWorkoutSessionStatus[] workoutSessionStatuses) {
        StringBuilder builder = null;
        for (SHRWorkoutSessionStatus workoutSessionStatus : workoutSessionStatuses) {
            if (builder == null) {
                builder = new StringBuilder();
            } else {
                builder.append(",");
            }

            builder.append(workoutSessionStatus.value);
        }

        if (builder != null) {
            List<SHRWorkoutSession> sessionList =  query(COLUMN_STATUS + " IN (" + builder.toString() + ")", null, COLUMN_COMPLETION + " ASC");

            if (sessionList != null && !sessionList.isEmpty()) {
                return sessionList.size();
            }
        }

        return 0;
    }

    /**
     * Builds the same IN list as the count method, restricted to one day and ordered by completion
     * timestamp. Calling it with no states returns null without touching the database.
     */
    public List<SHRWorkoutSession> getWorkoutSessionsByDayIdWithState(int dayId, SHRWorkoutSessionStatus ...states) {
        StringBuilder builder = null;

        for (SHRWorkoutSessionStatus state : states) {
            if (builder == null) {
                builder = new StringBuilder();
            } else {
                builder.append(",");
            }

            builder.append(state.value);
        }

        if (builder != null) {
            List<SHRWorkoutSession> sessionList =  query(COLUMN_DAY_ID + " = " + dayId + " AND "+ COLUMN_STATUS + " IN (" + builder.toString() + ")", null, COLUMN_COMPLETION + " ASC");

            if (sessionList != null && !sessionList.isEmpty()) {
                return sessionList;
            }
        }

        return null;
    }

    /**
     * All sessions of a day in daily order, or null when the day has none.
     */
    public List<SHRWorkoutSession> getOrderedWorkoutSessionsByDay(int dayId) {
        List<SHRWorkoutSession> sessions = query(COLUMN_DAY_ID + " = " + dayId, null, COLUMN_ORDER + " ASC");
        if (sessions == null || sessions.isEmpty()) {
            return null;
        } else {
            return sessions;
        }
    }


    /**
     * Each plan id is wrapped in double quotes and the quoted ids are joined by commas. Ids "a"
     * and "b" with day 12 give plan_id IN ("a","b") AND day_id = 12. Results come back in daily
     * order, and an empty result becomes null.
     */
    public List<SHRWorkoutSession> getSessions(List<String> sessionsId, int dayId) {
        // put quotation marks around the values
        Function<String, String> putCommasAroundObject = new Function<String, String>() {
            @Override
            public String apply(String string) {
                return "\"" + string + "\"";
            }
        };
        Iterable<String> listOfSessionsWithCommas = Iterables.transform(sessionsId, putCommasAroundObject);

        List<SHRWorkoutSession> sessions = query(COLUMN_PLAN_ID + " IN (" + Joiner.on(",").join(listOfSessionsWithCommas) + ")" + " AND " + COLUMN_DAY_ID + " = " + dayId, null, COLUMN_ORDER + " ASC");
        if (sessions == null || sessions.isEmpty()) {
            return null;
        } else {
            return sessions;
        }
    }

    public SHRWorkoutSession getSession(String planId, int dayId) {
        // The plan id is a bound argument. Since plan and day form the primary key, at most one
        // row can match, and the method returns null when none does.
        List<SHRWorkoutSession> sessions = query(COLUMN_PLAN_ID + " = ?" + " AND " + COLUMN_DAY_ID + " = " + dayId, new String[]{planId});

        return sessions != null && sessions.size() == 1 ? sessions.get(0) : null;
    }
    public SHRWorkoutSession getSession(String planId) {
        // Without a day, the plan may have rows on several days. Any count other than exactly one
        // yields null, so a plan stored on two days is not found here.
        List<SHRWorkoutSession> sessions = query(COLUMN_PLAN_ID + " = ? ", new String[]{planId});

        return sessions != null && sessions.size() == 1 ? sessions.get(0) : null;
    }

    public int findPreviousActiveDayId() {
        // The fallback defaults to the day before today, so if the table has no earlier day the
        // result is yesterday's id.
        return findPreviousActiveDayId(TimeUtils.getTodayId() - 1);
    }

    /**
     * Finds the most recent day before today that has any session, or returns fallbackValue when
     * there is none.
     */
    public synchronized int findPreviousActiveDayId(int fallbackValue) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = null;
            try {
                int today = TimeUtils.getTodayId();
                // Arguments in order: not distinct, day_id below today, grouped by day_id so each
                // day appears once, no HAVING, newest first, limited to one row.
                c = db.query(false, tableName, new String[]{COLUMN_DAY_ID}, COLUMN_DAY_ID + " < ?", new String[]{String.valueOf(today)}, COLUMN_DAY_ID, null, COLUMN_DAY_ID + " DESC", "1");

                if (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndexOrThrow(COLUMN_DAY_ID));
                } else {
                    return fallbackValue;
                }
            } finally {
                // The cursor is closed on both return paths. A SQLException from opening the
                // database or running the query is logged and answered with the fallback.
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        } catch (SQLException ex) {
            PeakLog.error(TAG, ex, null);
            return fallbackValue;
        }
    }

    // ---- HELPER ----

    @Override
    public ContentValues buildContentValues(SHRWorkoutSession workoutSession) {
        // plan_id is NOT NULL and part of the key, so a session without one yields null instead of
        // values.
        if (workoutSession == null || workoutSession.getPlanId() == null)
            return null;

        ContentValues params = new ContentValues(columns.length);

        params.put(COLUMN_PLAN_ID, workoutSession.getPlanId());
        params.put(COLUMN_DAY_ID, workoutSession.getDayId());

        // A missing status is written as SHRWorkoutStatusCreated because the status column is NOT
        // NULL.
        SHRWorkoutSessionStatus status = workoutSession.getStatus() != null ? workoutSession.getStatus() :
                SHRWorkoutSessionStatus.SHRWorkoutStatusCreated;
        params.put(COLUMN_STATUS, status.value);

        params.put(COLUMN_ORDER, workoutSession.getDailyOrder());
        params.put(COLUMN_COMPLETION, workoutSession.getCompletionTimestamp());
        params.put(COLUMN_ATTRIBUTES, SHRWorkoutSessionAttribute.encode(workoutSession.getAttributes()));
        params.put(COLUMN_ACTIVITIES, flattenActivitiesList(workoutSession));
        params.put(COLUMN_EDITED_ACTIVITIES_IDS, flattenEditedActivitiesIds(workoutSession));
        // Stored as 1 or 0; buildObject reads back only 1 as true.
        params.put(COLUMN_FEATURED, workoutSession.isFeatured() ? 1 : 0);
        return params;
    }

    @Override
    public SHRWorkoutSession buildObject(Cursor c) {
        try {
            SHRWorkoutSession workoutSession = new SHRWorkoutSession();
            workoutSession.setPlanId(c.getString(c.getColumnIndexOrThrow(COLUMN_PLAN_ID)));
            workoutSession.setDayId(c.getInt(c.getColumnIndexOrThrow(COLUMN_DAY_ID)));

            workoutSession.setStatus(SHRWorkoutSessionStatus.getWorkoutSessionStatus(c.getInt(c.getColumnIndexOrThrow(COLUMN_STATUS))));
            workoutSession.setDailyOrder(c.getInt(c.getColumnIndexOrThrow(COLUMN_ORDER)));
            workoutSession.setCompletionTimestamp(c.getLong(c.getColumnIndexOrThrow(COLUMN_COMPLETION)));
            workoutSession.setAttributes(SHRWorkoutSessionAttribute.decode(c.getInt(c.getColumnIndexOrThrow(COLUMN_ATTRIBUTES))));
            workoutSession.setActivities(reshapeActivitiesList(c.getString(c.getColumnIndexOrThrow(COLUMN_ACTIVITIES))));
            workoutSession.setEditedActivitiesIds(reshapeEditedActivitiesIds(c.getString(c.getColumnIndexOrThrow(COLUMN_EDITED_ACTIVITIES_IDS))));
            workoutSession.setFeatured(c.getInt(c.getColumnIndexOrThrow(COLUMN_FEATURED)) == 1);

            return workoutSession;
        } catch (IllegalArgumentException e) {
            PeakLog.error(TAG, e, null);
            return null;
        }
    }

    public int deleteSessions(int dayId) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every session of the given day and returns the number of rows deleted.
        return db.delete(tableName, COLUMN_DAY_ID + " = ?", new String[] {String.valueOf(dayId)});
    }

    public void deleteSession(String planId, int dayId) {
        SQLiteDatabase db = getWritableDatabase();
        // Plan and day together form the key, so at most one row is removed.
        db.delete(tableName, COLUMN_PLAN_ID + " = ? AND " + COLUMN_DAY_ID + " = ?", new String[]{planId, String.valueOf(dayId)});
    }

    // stored as "identifier,completed,lockerIndex" entries separated by ";"
    private String flattenActivitiesList(SHRWorkoutSession workoutSession) {
        // A missing or empty list is stored as NULL. A completed game "Abc" with a ProOnlyLocker,
        // followed by an unfinished game "xyz" with no locker, gives "abc,1,2;xyz,0,0".
        // Identifiers are lowercased with the English locale, and that lowercase form is what
        // reading back passes to gameForIdentifier.
        if (workoutSession.getActivities() == null || workoutSession.getActivities().isEmpty())
            return null;

        StringBuilder builder = new StringBuilder();
        for (SHRWorkoutActivity activity : workoutSession.getActivities()) {
            if (builder.length() > 0) {
                builder.append(";");
            }

            builder.append(activity.getActivity().getIdentifier().toLowerCase(Locale.ENGLISH));
            builder.append(",");
            builder.append(activity.isCompleted() ? 1 : 0);
            builder.append(",");
            builder.append(getLockerIndex(activity.getLocker()));
        }

        return builder.toString();
    }

    /**
     * Checks run in this order and the first match wins, so a locker that is an instance of
     * several of these types gets the earlier index. Any other locker type is stored as 1 if
     * locked at write time and 0 otherwise; a null locker is stored as 0.
     */
    private int getLockerIndex(ILocker locker) {
        if (locker == null) {
            return 0;
        } else if (locker instanceof ProOnlyLocker) {
            return 2;
        } else if (locker instanceof RewardedVideoOpenLocker) {
            return 3;
        } else if (locker instanceof RewardedVideoLocker) {
            return 4;
        } else {
            return locker.isLocked() ? 1 : 0;
        }
    }

    /**
     * Each call creates a new locker: 1 gives a Locker, 2 a ProOnlyLocker, 3 a
     * RewardedVideoOpenLocker and 4 a RewardedVideoLocker. Index 0 and any unknown text give an
     * OpenLocker, so a null locker written as 0 comes back as an OpenLocker.
     */
    private ILocker getLockerByIndex(String index) {
        if (index.equalsIgnoreCase("1")) {
            return new Locker(userService);
        } else if (index.equalsIgnoreCase("2")) {
            return new ProOnlyLocker(userService);

        } else if (index.equalsIgnoreCase("3")) {
            return new RewardedVideoOpenLocker();
        } else if (index.equalsIgnoreCase("4")) {
            return new RewardedVideoLocker(userService);
        } else {
            return new OpenLocker();
        }
    }

    // reverses flattenActivitiesList; malformed entries are skipped
    private List<SHRWorkoutActivity> reshapeActivitiesList(String activities) {
        // Null or empty text gives null. An entry that does not split into exactly three parts is
        // skipped, and only "1" in the second field marks the activity completed.
        if (activities == null || activities.isEmpty())
            return null;

        List<SHRWorkoutActivity> list = new ArrayList<>();

        String[] activitiesList = activities.split(";");
        for (String activityString : activitiesList) {
            String[] parts = activityString.split(",");
            if (parts.length == 3) {
                SHRWorkoutActivity activity = new SHRWorkoutActivity();
                activity.setActivity(gameFactory.gameForIdentifier(parts[0]));
                activity.setCompleted(parts[1].equalsIgnoreCase("1"));
                activity.setLocker(getLockerByIndex(parts[2]));
                list.add(activity);
            }
        }

        return list;
    }

    /**
     * Pairs are written as "first,second" and joined by ";", so (a,b) and (c,d) give "a,b;c,d". A
     * value containing "," or ";" does not split back into the same pair. A null value is appended
     * as the text "null" and is read back as that string.
     */
    private String flattenEditedActivitiesIds(SHRWorkoutSession workoutSession) {
        if (workoutSession.getEditedActivitiesIds() == null || workoutSession.getEditedActivitiesIds().isEmpty())
            return null;

        StringBuilder builder = new StringBuilder();
        for (Pair<String, String> activityPair : workoutSession.getEditedActivitiesIds()) {
            if (builder.length() > 0) {
                builder.append(";");
            }

            builder.append(activityPair.first);
            builder.append(",");
            builder.append(activityPair.second);
        }

        return builder.toString();
    }

    private List<Pair<String, String>> reshapeEditedActivitiesIds(String editedActivitiesIds) {
        if (editedActivitiesIds == null || editedActivitiesIds.isEmpty())
            return null;

        List<Pair<String, String>> list = new ArrayList<>();

        String[] editedActivitiesList = editedActivitiesIds.split(";");
        for (String activityString : editedActivitiesList) {
            // The -1 limit keeps trailing empty fields, so "a," yields "a" and an empty second
            // value rather than a one-element array.
            String[] parts = activityString.split(",", -1);
            Pair<String, String> activityPair = new Pair<>(parts[0], parts[1]);
            list.add(activityPair);
        }

        return list;
    }
}
