/*
 * Stores one score-card row per day and per game or category identifier in an SQLite table,
 * converting SHRGameScoreCard objects to ContentValues and back from cursors. The game and
 * category factories passed to the constructor turn stored identifiers back into objects when rows
 * are read. Reads filter by identifier, optionally within an inclusive day range.
 * getMissingDaysInPeriod fills a temporary table with every day of a period and removes the days
 * that have played history. Before a game's cards are written, their attempt counts are raised so
 * they do not drop below the highest count stored up to that day.
 */
package com.quamelio.peak.app.model.history.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.peak.app.model.dao.SHRDatabaseDAO;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCardType;
import com.quamelio.peak.common.games.exception.SHRGameConfigException;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.List;
import java.util.Locale;

public class SHRHistoryDAO extends SHRDatabaseDAO<SHRGameScoreCard> {
    private static final String TAG = "HistoryDAO";

    private static final String COLUMN_DAY_ID = "day_id";
    private static final String COLUMN_IDENTIFIER = "game_or_category";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_PBS = "pbs";
    private static final String COLUMN_BEST_SCORE = "best_score";
    private static final String COLUMN_BEST_STAT = "best_stat";
    private static final String COLUMN_BEST_PBS = "best_pbs";
    private static final String COLUMN_ATTEMPTS = "attempts";
    private static final String COLUMN_RANK = "rank";

    /**
     * This fixed name is shared by every call of getMissingDaysInPeriod, which drops the table
     * when done so that the next CREATE succeeds.
     */
    private static final String TEMP_TABLE_NAME = "days";
    private SHRGameFactory gameFactory;
    private SHRCategoryFactory categoryFactory;

    /**
     * Passes the database name and the number 1 to the base class, and sets the inherited
     * tableName and columns fields that the methods below read.
     */
    public SHRHistoryDAO(Context context, final SHRGameFactory gameFactory, final SHRCategoryFactory categoryFactory) {
        super(context, "shrhistory", 1);
        this.gameFactory = gameFactory;
        this.categoryFactory = categoryFactory;

        tableName = "history";
        columns = new String[]{COLUMN_DAY_ID, COLUMN_IDENTIFIER, COLUMN_TYPE, COLUMN_PBS, COLUMN_BEST_SCORE, COLUMN_BEST_STAT, COLUMN_BEST_PBS, COLUMN_ATTEMPTS, COLUMN_RANK};
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key on day and identifier allows one row per game or category per day. The
        // identifier is the only nullable column.
        final String sql = "CREATE TABLE " + tableName + "(" +
                COLUMN_DAY_ID + " INTEGER NOT NULL, " +
                COLUMN_IDENTIFIER + " TEXT, " +
                COLUMN_TYPE + " INTEGER NOT NULL, " +
                COLUMN_PBS + " INTEGER NOT NULL, " +
                COLUMN_BEST_SCORE + " INTEGER NOT NULL, " +
                COLUMN_BEST_STAT + " INTEGER NOT NULL, " +
                COLUMN_BEST_PBS + " INTEGER NOT NULL, " +
                COLUMN_ATTEMPTS + " INTEGER NOT NULL, " +
                COLUMN_RANK + " INTEGER NOT NULL, " +
                "PRIMARY KEY(" + COLUMN_DAY_ID + ", " + COLUMN_IDENTIFIER + "));";
        db.execSQL(sql);
    }

    public List<SHRGameScoreCard> getHistory(final String selectedGameIdentifier) {
        // buildContentValues stores identifiers in lower case, so only an argument in that form
        // matches. The identifier is passed as a bound argument.
        return query(COLUMN_IDENTIFIER + " = ?", new String[]{selectedGameIdentifier});
    }

    public List<SHRGameScoreCard> getHistory(final String selectedGameIdentifier, int startDayId, int endDayId) {
        // BETWEEN includes both ends, so days 10 to 12 return up to three rows. The day ids are
        // ints written into the SQL text, while the identifier is bound.
        return query(COLUMN_IDENTIFIER + " = ? AND " + COLUMN_DAY_ID + " BETWEEN " + startDayId + " AND " + endDayId, new String[]{selectedGameIdentifier});
    }

    /**
     * Returns the days from startDayId to endDayId, inclusive, on which no history row of any
     * identifier has attempts above -1 and pbs above 0. For start 10, end 14 and qualifying rows
     * on days 11 and 13, it returns 10, 12 and 14. It returns null if creating the temporary table
     * or running the query throws an SQLException. Being synchronized keeps two calls on this
     * object from using the single temporary table name at once.
     */
    public synchronized int[] getMissingDaysInPeriod(int startDayId, int endDayId) {
        // Equal ids are accepted and check a single day.
        if (endDayId < startDayId) {
            throw new IllegalArgumentException("startDayId must be inferior to endDayId");
        }
        int[] daysArray = null;

        final SQLiteDatabase db = getWritableDatabase();

        try {
            db.execSQL("CREATE TEMP TABLE " + TEMP_TABLE_NAME + "(" + COLUMN_DAY_ID + " INTEGER NOT NULL, PRIMARY KEY(" + COLUMN_DAY_ID + "))");
            int rowCounter = 0;
            try {
                // Insert every day of the period, committing in batches of 20 rows
                for (int i = startDayId; i <= endDayId; i++) {
                    // Each batch starts a new transaction. For 45 days, commits happen after rows
                    // 20 and 40, and the last 5 rows are committed after the loop.
                    if (rowCounter == 0 && !db.inTransaction()) {
                        db.beginTransaction();
                    }
                    final ContentValues values = new ContentValues(1);
                    values.put(COLUMN_DAY_ID, i);
                    db.insert(TEMP_TABLE_NAME, null, values);
                    if (++rowCounter >= 20) {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        rowCounter = 0;
                    }
                }

                // Commits the final partial batch if the loop left one open.
                if (db.isOpen() && db.inTransaction()) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }

            } catch (SQLException e) {
                PeakLog.error(TAG, e, null);
            } finally {
                // A transaction is still open here only when an insert threw; ending it without
                // setTransactionSuccessful rolls that batch back, and the query below still runs
                // on the days already committed.
                if (db.isOpen() && db.inTransaction()) {
                    db.endTransaction();
                }
            }
            // The subquery spans all identifiers, so a day counts as played if any game or
            // category has a qualifying row on it.
            final String query = "SELECT d." + COLUMN_DAY_ID +
                    " FROM " + TEMP_TABLE_NAME + " d WHERE d." + COLUMN_DAY_ID + " NOT IN" +
                    "(SELECT DISTINCT t." + COLUMN_DAY_ID + " FROM " + tableName + " t WHERE " + COLUMN_ATTEMPTS + " > -1 AND " + COLUMN_PBS + " > 0)";
            Cursor c = null;
            try {
                c = db.rawQuery(query, null);
                // The array is sized from the row count and each day is written at its cursor
                // position, so every slot is filled. When no days are missing, the array is empty
                // rather than null.
                daysArray = new int[c.getCount()];

                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(COLUMN_DAY_ID);
                    do {
                        daysArray[c.getPosition()] = c.getInt(columnIndex);
                    } while (c.moveToNext());
                }
            } catch (SQLException e) {
                PeakLog.error(TAG, e, null);
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        } catch (SQLException e) {
            PeakLog.error(TAG, e, null);
        } finally {
            // Runs even after an error, so the fixed temporary table name is free for the next
            // call.
            db.execSQL("DROP TABLE IF EXISTS " + TEMP_TABLE_NAME);
        }

        return daysArray;
    }

    @Override
    public ContentValues buildContentValues(SHRGameScoreCard object) {
        // A card with neither a category nor a game yields null instead of values.
        if (object == null || (object.getCategory() == null && object.getGame() == null)) {
            return null;
        }
        final ContentValues values = new ContentValues(9);
        final SHRGameScoreCardType type = object.getType();

        values.put(COLUMN_TYPE, type.value);
        switch (type) {
            case SHRGameScoreCardTypeGame:
                // Lower-casing with the English locale maps the same identifier to the same key
                // whatever the device language.
                values.put(COLUMN_IDENTIFIER, object.getGame().getIdentifier().toLowerCase(Locale.ENGLISH));
                break;
            case SHRGameScoreCardTypeCategory:
                values.put(COLUMN_IDENTIFIER, object.getCategory().getId().toLowerCase(Locale.ENGLISH));
                break;
        }
        values.put(COLUMN_DAY_ID, object.getDayId());
        values.put(COLUMN_PBS, object.getPbs());
        values.put(COLUMN_BEST_SCORE, object.getBestScore());
        values.put(COLUMN_BEST_STAT, object.getBestStat());
        values.put(COLUMN_BEST_PBS, object.getBestPbs());
        values.put(COLUMN_ATTEMPTS, object.getAttempt());
        // The rank is stored as its integer value and read back through
        // SHRGameRankLevel.getGameRankLevel in buildObject.
        values.put(COLUMN_RANK, object.getRank().value);
        return values;
    }

    /**
     * Check for attempts index before inserting into the database.
     */
    @Override
    public synchronized void insertOrReplace(List<SHRGameScoreCard> objects) {
        // Only a list whose first card is a game card with a game is adjusted. The first card's
        // identifier and day id stand for the whole list, and every list is then passed on to the
        // base insertOrReplace.
        if (objects != null && !objects.isEmpty()
                && objects.get(0).getType() == SHRGameScoreCardType.SHRGameScoreCardTypeGame
                && objects.get(0).getGame() != null) {
            String identifier = objects.get(0).getGame().getIdentifier().toLowerCase(Locale.ENGLISH);

            int dayId = objects.get(0).getDayId();
            // If the query fails this stays -1, so the loop below compares the cards only with one
            // another.
            int currentMostPlayedDayIndex = -1;

            Cursor c = null;
            try {
                // Takes the highest attempt count stored for this identifier on or before the
                // first card's day.
                c = getReadableDatabase().rawQuery("SELECT MAX(" + COLUMN_ATTEMPTS + ") FROM " + tableName + " WHERE " + COLUMN_IDENTIFIER +
                        " = ? AND " + COLUMN_DAY_ID + " <= " + dayId, new String[]{identifier});
                if (c.moveToFirst()) {
                    currentMostPlayedDayIndex = c.getInt(0);
                }
            } catch (SQLException e) {
                PeakLog.error(TAG, e, null);
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }


            // Walks the list in order with a running maximum, raising any lower count and changing
            // the caller's cards. With a stored maximum of 5 and attempts 3, 7, 6, the cards end
            // as 5, 7, 7.
            for (SHRGameScoreCard o : objects) {
                if (o.getAttempt() < currentMostPlayedDayIndex) {
                    PeakLog.debug(TAG, null, "Updating attempts for " + identifier + " on " + o.getDayId() +
                            " was " + o.getAttempt() + " should be " + currentMostPlayedDayIndex);
                    o.setAttempt(currentMostPlayedDayIndex);
                } else {
                    currentMostPlayedDayIndex = o.getAttempt();
                }
            }

        }
        super.insertOrReplace(objects);
    }

    /**
     * Reads one row back into a score card and resolves the stored identifier through the game or
     * category factory, chosen by the stored type. Any IllegalArgumentException, such as the one
     * getColumnIndexOrThrow raises for a missing column, is logged and yields null instead of a
     * card.
     */
    @Override
    public SHRGameScoreCard buildObject(Cursor cursor) {
        try{
            final SHRGameScoreCardType type = SHRGameScoreCardType.getScoreCardType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
            final SHRGameScoreCard gameScoreCard = new SHRGameScoreCard(type);
            final String identifier = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IDENTIFIER));
            SHRGame game = null;
            SHRCategory category = null;

            switch (type) {
                case SHRGameScoreCardTypeGame:
                    try {
                        game = gameFactory.gameForIdentifier(identifier, false);
                    } catch (SHRGameConfigException e) {
                        // Unknown game: leave it null
                    }
                    break;
                case SHRGameScoreCardTypeCategory:
                    category = categoryFactory.categoryForID(identifier);
                    break;
            }

            gameScoreCard.setGame(game);
            gameScoreCard.setCategory(category);
            gameScoreCard.setDayId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DAY_ID)));
            gameScoreCard.setPbs(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PBS)));
            gameScoreCard.setBestScore(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BEST_SCORE)));
            gameScoreCard.setBestStat(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BEST_STAT)));
            gameScoreCard.setBestPbs(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_BEST_PBS)));
            gameScoreCard.setAttempt(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ATTEMPTS)));
            gameScoreCard.setRank(SHRGameRankLevel.getGameRankLevel(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_RANK))));
            return gameScoreCard;
        } catch(IllegalArgumentException ex) {
            PeakLog.error(TAG, ex, null);
            return null;
        }
    }
}
