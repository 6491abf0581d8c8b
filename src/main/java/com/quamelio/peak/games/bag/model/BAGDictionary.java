package com.quamelio.peak.games.bag.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteGameAssetHelper;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BAGDictionary extends SQLiteGameAssetHelper {
    /**
     * Current version of the DB.
     */
    public static final int BAG_DB_VERSION = 5;

    private static final String TAG = "BAGDictionary";
    
    private SQLiteDatabase db;

    public BAGDictionary(SHRBaseAssetManager shrAssetManager, String fileName) {
        super(shrAssetManager, fileName, BAG_DB_VERSION, shrAssetManager.getAssetsLoadingConfig(), "BAG");

        PeakLog.debug(TAG, null, "Opening DB " + fileName);
        setForcedUpgrade();

        try {
            db = getReadableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            // Rethrown unchecked with the resolved on-device path, to show which file failed to
            // open.
            throw new RuntimeException("Could not open DB " + fileName + " - path : " +
                    shrAssetManager.getContext().getDatabasePath(fileName).getPath(), e);
        }
    }

    /**
     * Gets random words from the dictionary, guaranteed to be unique
     *
     * @param tableName Table/dataset name to retrieve words from
     * @param size      Number of words to return
     * @return List of strings of words
     */
    public List<String> getWords(String tableName, int size) {
        List<String> result = new ArrayList<>();

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables(tableName);

        String[] projections = {"field1"};
        Cursor cursor = sqLiteQueryBuilder.query(db, projections, null, null, null, null, null);

        PeakLog.debug(TAG, null, "cursor count: " + cursor.getCount());

        // Shuffling row positions picks distinct rows without repeated draws.
        List<Integer> positions = new ArrayList<>();
        for (int j = 0; j < cursor.getCount(); j++) {
            positions.add(j);
        }

        Collections.shuffle(positions);
        // size must not exceed the row count or subList throws IndexOutOfBoundsException.
        // Uniqueness is by row, so a word stored twice in the table can still appear twice.
        List<Integer> uniquePositions = positions.subList(0, size);
        for (int j = 0; j < uniquePositions.size(); j++) {
            int id = uniquePositions.get(j);
            cursor.moveToPosition(id);
            String word = cursor.getString(0);
            result.add(word);
        }
        cursor.close();

        PeakLog.debug(TAG, null, "Word list: " + result);
        return result;
    }

    /**
     * Gets all words of the given length from the dictionary, in table order
     *
     * @param tableName Table/dataset name to retrieve words from
     * @param size      Number of words requested (not used)
     * @param length    Length the words must have
     * @return List of strings of words
     */
    public List<String> getWords(String tableName, int size, int length) {
        // size is ignored: every word of the given length is returned, unshuffled, in cursor
        // order.
        List<String> result = new ArrayList<>();

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables(tableName);

        String[] projections = {"field1"};
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale.
        String selection = String.format(Locale.ENGLISH, "LENGTH(field1) = %d", length);
        Cursor cursor = sqLiteQueryBuilder.query(db, projections, selection, null, null, null, null);

        PeakLog.debug(TAG, null, "cursor count: " + cursor.getCount());

        List<Integer> allPositions = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            allPositions.add(i);
        }

        // allPositions holds 0 to n-1 in order, so this reads each row once in sequence.
        for (int i = 0; i < allPositions.size(); i++) {
            int index = allPositions.get(i);
            cursor.moveToPosition(index);
            result.add(cursor.getString(0));
        }

        cursor.close();

        PeakLog.debug(TAG, null, "Word list: " + result);
        return result;
    }

    /**
     * Gets random words from the dictionary, guaranteed to be unique and exclude the strings listed
     *
     * @param tableName Table/dataset name to retrieve words from
     * @param size      Number of words to return
     * @param exceptions Words to exclude from the result
     * @return List of strings of words
     */
    public List<String> getWords(String tableName, int size, List<String> exceptions) {
        List<String> result = new ArrayList<>();

        String[] projections = {"field1"};
        StringBuilder selection = new StringBuilder();

        // Builds one "field1 != ?" per exception joined by AND, matching selectionArgs in order;
        // two exceptions give "field1 != ? AND field1 != ?". With no exceptions the selection is
        // empty and every row qualifies. Rows whose field1 is NULL fail every != test and are
        // dropped.
        for (String exception : exceptions) {
            if (selection.length() == 0) {
                selection = new StringBuilder("field1 != ?");
            } else {
                selection.append(" AND ").append("field1 != ?");
            }
        }
        String[] selectionArgs = exceptions.toArray(new String[0]);

        Cursor cursor = db.query(tableName, projections, selection.toString(), selectionArgs, null, null, null, null);

        List<Integer> positions = new ArrayList<>();
        for (int j = 0; j < cursor.getCount(); j++) {
            positions.add(j);
        }

        Collections.shuffle(positions);
        // Same limit as above: size may not exceed the rows left after exclusions.
        List<Integer> uniquePositions = positions.subList(0, size);
        for (int j = 0; j < uniquePositions.size(); j++) {
            int id = uniquePositions.get(j);
            cursor.moveToPosition(id);
            String word = cursor.getString(0);
            result.add(word);
        }
        cursor.close();

        return result;
    }
}
