package com.quamelio.peak.common.games.model.asset.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteAssetHelper;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SHRGameConfigHelper extends SQLiteAssetHelper {

    private static final String TAG = "SHRGameConfigHelper";
    /**
     * Prefix only; the full name appends the lowercased game id, e.g. "GAMEA" gives
     * "game_config_gamea".
     */
    public static final String DATABASE_NAME = "game_config_";
    public static final int DEFAULT_DATABASE_VERSION = 14;

    /**
     * The game id is lowercased with Locale.ENGLISH so the same database file name results under
     * any device locale. setForcedUpgrade is called before open, so it is already in effect when
     * the database is first opened. A failure to open is logged, then rethrown as an unchecked
     * RuntimeException that carries the expected database path.
     */
    public SHRGameConfigHelper(Context context, String gameIdentifier, String gameDBForcedVersion, int gameDBStreamVersion, IAssetLoadingConfig aAssetLoadingConfig) {
        super(context, DATABASE_NAME + gameIdentifier.toLowerCase(Locale.ENGLISH), gameDBForcedVersion, null, gameDBStreamVersion, aAssetLoadingConfig);
        PeakLog.debug(TAG,null,"SHRGameConfigHelper - Opening DB for " + gameIdentifier.toUpperCase(Locale.ENGLISH) + " v." + gameDBStreamVersion);
        setForcedUpgrade();
        try {
            open();
        } catch (SQLiteCantOpenDatabaseException sqlExc) {
            PeakLog.error(TAG, sqlExc, "Error while opening DB for %s version: %d", gameIdentifier, gameDBStreamVersion);
            throw new RuntimeException("Could not open DB for " + gameIdentifier + " - path : " + context.getDatabasePath(DATABASE_NAME + gameIdentifier.toLowerCase(Locale.ENGLISH)).getPath(), sqlExc);
        }
    }

    /**
     * Convenience form that passes null as the forced version.
     */
    public SHRGameConfigHelper(Context context, String gameIdentifier, int gameDBStreamVersion, IAssetLoadingConfig aAssetLoadingConfig) {
        this(context, gameIdentifier, null, gameDBStreamVersion, aAssetLoadingConfig);
    }

    /**
     * Opens the database only for the side effect of getReadableDatabase; the returned handle is
     * discarded, and callers fetch it again when needed.
     */
    public synchronized void open() throws SQLiteCantOpenDatabaseException {
        getReadableDatabase();
    }

    /**
     * Returns the values of the row where rowID equals levelId and rowDifficulty equals
     * difficultyId. If no row matches, the dictionary gets no main-table values, but child-table
     * arrays are still added.
     */
    public NSDictionary getLevelByIdAndDifficulty(GameConfigTables table, int levelId, int difficultyId) {
        // getColumnsNames closes the database in its finally block, which is why every later step
        // calls getReadableDatabase again instead of keeping one handle.
        String[] columnsNames = getColumnsNames(table.toString());
        String[] columnsTypes = getColumnsTypes(table.toString(), columnsNames);

        NSDictionary dictionary = new NSDictionary();

        Cursor cursor = null;

        try {

            SQLiteDatabase db = getReadableDatabase();
            // The projection is exactly columnsNames in table order, so cursor index i lines up
            // with columnsNames[i] and columnsTypes[i].
            cursor = db.query(
                    table.toString(),
                    columnsNames,
                    " rowID = ? AND rowDifficulty = ? ",
                    new String[]{String.valueOf(levelId), String.valueOf(difficultyId)},
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null, // The sort order
                    null
            );

            if (cursor.moveToFirst()) {
                // Starts at index 2, so the first two columns are never copied; e.g. columns
                // rowID, rowDifficulty, speed (float) yield only the "speed" entry.
                for (int i = 2; i < columnsNames.length; ++i) {
                    // Matches the declared schema type, lowercased; any other type such as "text"
                    // or "real" matches no case and the column is left out.
                    switch (columnsTypes[i].toLowerCase(Locale.ENGLISH)) {
                        case "boolean":
                            // Boolean values are stored as their integer representation
                            dictionary.put(columnsNames[i], new NSNumber(cursor.getInt(i)));
                            break;
                        case "float":
                            dictionary.put(columnsNames[i], new NSNumber(cursor.getFloat(i)));
                            break;
                        case "integer":
                            dictionary.put(columnsNames[i], new NSNumber(cursor.getInt(i)));
                            break;
                        case "string":
                            dictionary.put(columnsNames[i], new NSString(cursor.getString(i)));
                            break;
                    }
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        // Child tables are read after the main cursor has been closed; each one adds a single key
        // to the same dictionary.
        List<String> extraTables = getExtraTables(table);
        if (!extraTables.isEmpty()) {
            for (String t : extraTables) {
                putExtraArrayInDictionary(dictionary, table, t, levelId, difficultyId);
            }
        }

        return dictionary;
    }

    /**
     * Reads every row of a child table whose level_id and level_difficulty match, and stores the
     * rows as an array. The key is the table name with "<main>_" removed, e.g. "levels_targets"
     * becomes "targets".
     */
    private void putExtraArrayInDictionary(NSDictionary dictionary, GameConfigTables mainTable, String table, int levelId, int difficultyId) {

        String[] columnsNames = getColumnsNames(table);
        String[] columnsTypes = getColumnsTypes(table, columnsNames);
        String key = table.replace(mainTable.toString() + "_", "");

        Cursor cursor = null;

        NSArray array;

        try {

            SQLiteDatabase db = getReadableDatabase();
            // A null projection returns all columns in table order, which keeps cursor indexes
            // aligned with columnsNames and columnsTypes.
            cursor = db.query(
                    table,
                    null,
                    " level_id = ? AND level_difficulty = ? ",
                    new String[]{String.valueOf(levelId), String.valueOf(difficultyId)},
                    null, // don't group the rows
                    null, // don't filter by row groups
                    null, // The sort order
                    null
            );

            // The array is sized to the row count, and each row is stored at its cursor position,
            // 0 to n-1.
            array = new NSArray(cursor.getCount());

            if (cursor.moveToFirst()) {
                do {
                    // With several columns, each row becomes a dictionary of every column,
                    // including level_id and level_difficulty, since this loop starts at 0.
                    if (cursor.getColumnCount() > 1) {
                        NSDictionary inDict = new NSDictionary();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            switch (columnsTypes[i].toLowerCase(Locale.ENGLISH)) {
                                case "boolean":
                                    inDict.put(columnsNames[i], new NSNumber(cursor.getInt(i)));
                                    break;
                                case "float":
                                    inDict.put(columnsNames[i], new NSNumber(cursor.getFloat(i)));
                                    break;
                                case "integer":
                                    inDict.put(columnsNames[i], new NSNumber(cursor.getInt(i)));
                                    break;
                                case "string":
                                    inDict.put(columnsNames[i], new NSString(cursor.getString(i)));
                                    break;
                            }
                        }
                        array.setValue(cursor.getPosition(), inDict);
                    } else {
                        // With a single column, the row is stored as a bare value, using the last
                        // entry of columnsTypes, which is the only column's type; an unmatched
                        // type leaves that slot unset.
                        switch (columnsTypes[columnsTypes.length - 1].toLowerCase(Locale.ENGLISH)) {
                            case "boolean":
                                array.setValue(cursor.getPosition(), new NSNumber(cursor.getInt(0)));
                                break;
                            case "float":
                                array.setValue(cursor.getPosition(), new NSNumber(cursor.getFloat(0)));
                                break;
                            case "integer":
                                array.setValue(cursor.getPosition(), new NSNumber(cursor.getInt(0)));
                                break;
                            case "string":
                                array.setValue(cursor.getPosition(), new NSString(cursor.getString(0)));
                                break;
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        // The key is added even when no rows matched, in which case it holds an empty array.
        dictionary.put(key, array);
    }

    /**
     * Lists the child tables of a main table by name pattern. In LIKE an underscore matches any
     * single character, so it is escaped: "levels\_%" matches "levels_targets" but not "levelsX".
     */
    private List<String> getExtraTables(GameConfigTables table) {
        List<String> extraTables = new ArrayList<String>();
        String query = "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE '" + table.toString() + "\\_%' ESCAPE '\\'";

        Cursor cursor = null;

        try {

            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                do {
                    extraTables.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return extraTables;
    }

    /**
     * Counts distinct rowDifficulty values; e.g. rows with difficulties 0, 0, 1, 2 give 3, and an
     * empty table gives 0. The count is read as a string and parsed with Integer.parseInt. Any
     * exception is logged with the database path, then rethrown.
     */
    public int getNumberOfDifficulties(GameConfigTables table) {

        Cursor cursor = null;

        try {
            String query = "SELECT COUNT(DISTINCT rowDifficulty) AS number FROM " + table.toString();

            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(query, null);

            cursor.moveToFirst();
            int count = Integer.parseInt(cursor.getString(0));
            return count;
        } catch(Exception e){
            PeakLog.error(TAG, e, String.format("Exception while getting number of difficulties for { game %s }", getReadableDatabase() == null ? "" : getReadableDatabase().getPath()));
            throw e;
        } finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Counts the rows for one difficulty through a bound parameter. Exceptions are not caught
     * here; they propagate after the cursor is closed.
     */
    public int getNumberOfLevelsForDifficulty(GameConfigTables table, int difficultyLevel) {

        Cursor cursor = null;

        try {
            String query = "SELECT COUNT(rowID) FROM " + table.toString() + " WHERE rowDifficulty = ?";

            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(query, new String[]{String.valueOf(difficultyLevel)});
            cursor.moveToFirst();
            int count = Integer.parseInt(cursor.getString(0));
            return count;
        } finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Queries the whole table only to read the cursor's column names, which come in table order.
     * The try-with-resources closes the cursor, and the finally block also closes the database
     * itself.
     */
    private String[] getColumnsNames(String table) {
        String[] columnsNames;

        SQLiteDatabase db = getReadableDatabase();
        try (
                Cursor c = db.query(
                        table,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null);) {
            columnsNames = c.getColumnNames();
        } finally {
            if(db!= null && db.isOpen())
                db.close();
        }

        return columnsNames;
    }

    private String[] getColumnsTypes(String table, String[] columnsNames) {
        String[] columnsTypes = new String[columnsNames.length];
        Cursor cursor = null;

        try {
            String statement = "PRAGMA table_info(" + table + ")";

            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(statement, null);


            int typeColumnIndex = cursor.getColumnIndexOrThrow("type");
            int i = 0;
            while (cursor.moveToNext()) {
                columnsTypes[i] = cursor.getString(typeColumnIndex);
                i++;
            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return columnsTypes;
    }
}
