/*
 * Opens a game config SQLite database shipped as an asset and turns rows of its levels table into
 * plist dictionaries. The constructor forces an upgrade and then opens the database, storing it in
 * db; every query method reads through that field, so they all rely on open() having run first.
 * getLevelByIdAndDifficulty reads the matching main-table row by declared column type. It then
 * finds every auxiliary table named with the prefix plus an underscore and adds that table's rows
 * for the same level as an array, keyed by the table name without the prefix. Two counting methods
 * report how many difficulties exist and how many levels one difficulty has.
 */
package com.quamelio.peak.game.core.model.asset.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.game.core.utils.database.sqliteasset.SQLiteAssetHelper;
import com.crashlytics.android.Crashlytics;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSString;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SHRGameConfigHelper extends SQLiteAssetHelper {

    /**
     * Same prefix that the constructor puts before the lower-cased config name, so config "Arcade"
     * gives the database name game_config_arcade.
     */
    public static final String DATABASE_NAME = "game_config_";
    public static final int DEFAULT_DATABASE_VERSION = 14;

    /**
     * Assigned only by open(); null until then, and every query method dereferences it without a
     * check.
     */
    public SQLiteDatabase db;

    /**
     * @param context           - The application context.
     * @param configName        - The name of the config file to load.
     * @param storageDirectory  - The storage directory inside the application's internal directory where we are going to store the database file.
     * @param databaseVersion   - The database version.
     * @param loadingConfig     - A configuration for the loading procedure.
     */
    public SHRGameConfigHelper(final Context context,
                               final String configName,
                               final String storageDirectory,
                               final int databaseVersion,
                               final IAssetLoadingConfig loadingConfig) {

        // English locale keeps the lower-casing independent of the device locale, so the same
        // config always maps to the same database file name.
        super(context, "game_config_" + configName.toLowerCase(Locale.ENGLISH), storageDirectory, null, databaseVersion, loadingConfig);

        // Rebuilt here only so the failure message below can show the database path.
        String thisDBName = "game_config_" + configName.toLowerCase(Locale.ENGLISH);

        Crashlytics.log(Log.DEBUG, "SHRGameConfigHelper", "SHRGameConfigHelper - Opening DB for " + configName.toUpperCase(Locale.ENGLISH) + " v." + databaseVersion);

        // Force DB to update
        setForcedUpgrade();

        // Opening inside the constructor means db is ready before any query; if it cannot open,
        // construction fails with the expected path instead of leaving db null.
        try {
            open();
        } catch (SQLiteCantOpenDatabaseException ex) {
            throw new RuntimeException("Could not open DB for " + configName + " - path : " + context.getDatabasePath(thisDBName).getPath(), ex);
        }

        // Log the DB version for crashlytics
        Crashlytics.setString("LAST_CONFIG_OPENED", configName + " v." + databaseVersion);

    }

    /**
     * Uses no specific storage directory.
     *
     * @param context         - The application context.
     * @param configName      - The name of the config file to load.
     * @param version         - The database version.
     * @param loadingConfig   - A configuration for the loading procedure.
     */

    public SHRGameConfigHelper(Context context, String configName, int version, IAssetLoadingConfig loadingConfig) {
        this(context, configName, null, version, loadingConfig);
    }

    /**
     * Runs an unfiltered query just to read the column names in table order; the cursor is closed
     * by try-with-resources and any error is rethrown unchanged.
     */
    private String[] getColumnsNames(String table) {

        try (Cursor cursor = db.query(table, null, null, null, null, null, null, null);) {
            String[] columnNames = cursor.getColumnNames();
            return columnNames;
        }
        catch (Throwable e) {
            throw e;
        }
    }

    private String[] getColumnsTypes(String table, String[] columns) {

        String[] columnTypes = new String[columns.length];

        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")",null);) {

            int columnTypeIdx = cursor.getColumnIndexOrThrow("type");

            int i = 0;
            while (cursor.moveToNext()) {
                columnTypes[i] = cursor.getString(columnTypeIdx);
                i++;
            }
        } catch (Throwable e) {
            throw e;
        }
        return columnTypes;
    }


    private List<String> getExtraTables (GameConfigTables tablePrefix) {
        List<String> extraTables = new ArrayList<>();


        // In LIKE, '_' matches any single character unless escaped, and matching ignores ASCII
        // case. Any table named "levels_" plus at least one more character is picked up.
        String query = "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE '" + tablePrefix.toString() + "\\_%' ESCAPE '\\'";

        // Names come back in sqlite_master order; with no matching tables the list is empty, and
        // the plain "levels" table itself never matches because the underscore is required.
        try(Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    extraTables.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            throw e;
        }

        return extraTables;
    }

    /**
     * Adds one array to levelDictionary for a single auxiliary table. The table must have level_id
     * and level_difficulty columns, and the key drops the prefix, e.g. "levels_rewards" becomes
     * "rewards".
     */
    private void putExtraArrayInDictionary ( NSDictionary levelDictionary, GameConfigTables tablePrefix, String extraTableName, int levelId, int difficulty) {

        String[] extraTableColumnNames = getColumnsNames(extraTableName);
        String[] extraTableColumnTypes = getColumnsTypes(extraTableName, extraTableColumnNames);

        String dictionaryKey = extraTableName.replace(tablePrefix.toString() + "_", "");

        try(Cursor cursor = db.query(extraTableName, null, " level_id = ? AND level_difficulty = ? ",
                new String[]{String.valueOf(levelId), String.valueOf(difficulty)}, null, null, null, null)) {

            // Sized to the row count, and each row writes to its cursor position, so slots 0 to
            // count-1 are filled in query order; a row whose type matches no case leaves its slot
            // unset.
            NSArray array = new NSArray(cursor.getCount());

            if (cursor.moveToFirst()) {
                do {
                    //If we have more than one column, we make an NSDictionary for each row
                    if (cursor.getColumnCount() > 1) {
                        // All columns are kept here, including level_id and level_difficulty,
                        // unlike the main table where the first two are skipped.
                        NSDictionary immutableDict = new NSDictionary();
                        for (int i=0; i<cursor.getColumnCount();i++) {
                            // Declared types are lower-cased before matching. Any other type
                            // leaves that key out.
                            switch (extraTableColumnTypes[i].toLowerCase(Locale.ENGLISH)) {
                                case "integer" :
                                    immutableDict.put(extraTableColumnNames[i], new NSNumber(cursor.getInt(i)));
                                    break;
                                case "float" :
                                    immutableDict.put(extraTableColumnNames[i], new NSNumber(cursor.getFloat(i)));
                                    break;
                                case "string" :
                                    immutableDict.put(extraTableColumnNames[i], new NSString(cursor.getString(i)));
                                    break;
                                case "boolean" :
                                    // Booleans are stored as integers and come out as an integer
                                    // NSNumber, not a boolean value.
                                    immutableDict.put(extraTableColumnNames[i], new NSNumber(cursor.getInt(i)));
                                    break;
                            }
                        }
                        array.setValue(cursor.getPosition(), immutableDict);
                    }

                    //If we have only one column, we bundle each row's content in a primitive type
                    else {
                        // With a single column the last type is also the only one, so each row
                        // becomes a bare value instead of a dictionary.
                        switch (extraTableColumnTypes[extraTableColumnTypes.length - 1].toLowerCase(Locale.ENGLISH)) {
                            case "integer" :
                                array.setValue(cursor.getPosition(), new NSNumber(cursor.getInt(0)));
                                break;
                            case "float" :
                                array.setValue(cursor.getPosition(), new NSNumber(cursor.getFloat(0)));
                                break;
                            case "string" :
                                array.setValue(cursor.getPosition(), new NSString(cursor.getString(0)));
                                break;
                            case "boolean" :
                                array.setValue(cursor.getPosition(), new NSNumber(cursor.getInt(0)));
                                break;
                        }

                    }

                } while (cursor.moveToNext());
            }

            // The key is added even when no rows matched, giving an empty array.
            levelDictionary.put(dictionaryKey, array);
        } catch (Throwable throwable) {
            throw throwable;
        }


    }

    /**
     * Passing columnNames as the projection keeps cursor indexes aligned with columnTypes. If no
     * row matches, the dictionary gets no main-table keys, but auxiliary arrays are still added.
     */
    public NSDictionary getLevelByIdAndDifficulty(GameConfigTables tablePrefix, int id, int difficulty) {

        String[] columnNames = getColumnsNames(tablePrefix.toString());
        String[] columnTypes = getColumnsTypes(tablePrefix.toString(), columnNames);

        NSDictionary levelDictionary = new NSDictionary();

        // It should always return only one result since "id" & "difficulty" combined should always be unique.
        try(Cursor cursor = db.query(tablePrefix.toString(), columnNames, " rowID = ? AND rowDifficulty = ? ",
                new String[]{String.valueOf(id), String.valueOf(difficulty)}, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                // Skip first two columns, IDs & difficulty.
                for (int columnIdx = 2; columnIdx < columnNames.length; columnIdx ++) {

                    // Only the exact lower-cased names match: a declared "INTEGER" becomes
                    // "integer" and is read, while a type such as "REAL" or "TEXT" leaves that
                    // column out.
                    switch (columnTypes[columnIdx].toLowerCase(Locale.ENGLISH)) {
                        case "integer" :
                            levelDictionary.put(columnNames[columnIdx], new NSNumber(cursor.getInt(columnIdx)));
                            break;
                        case "float" :
                            levelDictionary.put(columnNames[columnIdx], new NSNumber(cursor.getFloat(columnIdx)));
                            break;
                        case "string" :
                            levelDictionary.put(columnNames[columnIdx], new NSString(cursor.getString(columnIdx)));
                            break;
                        case "boolean" :
                            levelDictionary.put(columnNames[columnIdx], new NSNumber(cursor.getInt(columnIdx)));
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            throw e;
        }

        // Let's fetch all arrays from auxiliary tables and bundle them in the level dictionary attached by difficulty.
        List<String> extraTables = getExtraTables(tablePrefix);
        if (!extraTables.isEmpty()) {
            for (String tableName : extraTables) {
                // Each call queries that table with the same id and difficulty and re-reads its
                // column names and types.
                putExtraArrayInDictionary(levelDictionary, tablePrefix, tableName, id, difficulty);
            }
        }

        return levelDictionary;
    }

    /**
     * COUNT(DISTINCT ...) ignores null and repeated values, so difficulties 0, 0, 1, 2 give 3.
     */
    public int getNumberOfDifficulties(GameConfigTables tablePrefix) {
        int numberOfDifficulties = 0;

        try(Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT rowDifficulty) AS number FROM " + tablePrefix.toString(), null)) {
            // An aggregate query always returns exactly one row, so moving to it cannot find an
            // empty cursor.
            cursor.moveToFirst();
            numberOfDifficulties = Integer.parseInt(cursor.getString(0));
        } catch (Throwable e) {
            throw e;
        }

        return numberOfDifficulties;
    }

    public int getNumberOfLevelsForDifficulty(GameConfigTables tablePrefix, int difficulty) {
        int numberOfLevels = 0;

        // COUNT(rowID) counts only rows whose rowID is not null; e.g. four rows at difficulty 1
        // give 4.
        try(Cursor cursor = db.rawQuery("SELECT COUNT(rowID) FROM " + tablePrefix.toString() + " WHERE rowDifficulty = ?" , new String[]{String.valueOf(difficulty)})) {
            cursor.moveToFirst();
            numberOfLevels = Integer.parseInt(cursor.getString(0));
        } catch (Throwable e) {
            throw e;
        }

        return numberOfLevels;
    }

    /**
     * False before open() has run or after the database has been closed.
     */
    public boolean isOpen() {
        return ((db != null) && db.isOpen());
    }

    /**
     * Each call replaces db with the database returned by getReadableDatabase, which the query
     * methods then use.
     */
    public SQLiteDatabase open() throws SQLiteCantOpenDatabaseException {
        db = getReadableDatabase();
        return db;
    }

}
