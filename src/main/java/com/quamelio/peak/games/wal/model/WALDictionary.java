/*
 * Opens a bundled SQLite word asset and serves random target words with their accepted responses,
 * avoiding repeats. getWord turns a length range into a column list and a WHERE clause, and
 * excludes earlier targets through bound parameters. It then picks a random matching row and
 * splits each response column on colons. usedWords is shared across calls and is cleared when only
 * one candidate remains.
 */
package com.quamelio.peak.games.wal.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteGameAssetHelper;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class WALDictionary extends SQLiteGameAssetHelper {

    private static final String TAG = WALDictionary.class.getSimpleName();

    private static final String DATABASE_NAME = "wal_words";
    private static final String TABLE_NAME = "words";
    private static final String TARGET_NAME = "target";
    private static final String RESPONSE_NAME = "responses";

    private SQLiteDatabase db;
    private List<String> usedWords;
    private Random rand;

    public WALDictionary(SHRBaseAssetManager assetManager) {
        super(assetManager, DATABASE_NAME, 2, assetManager.getAssetsLoadingConfig(), "WAL");
        setForcedUpgrade();
        // One readable handle is opened here, reused by every getWord call and released in close.
        db = getReadableDatabase();

        usedWords = new ArrayList<>();
        rand = new Random();
    }

    @Override
    public void close() {
        // Closes this class's own handle before the helper's close runs.
        if (db != null && db.isOpen()) {
            db.close();
        }

        super.close();
    }

    /**
     * For min 4 and max 5, columns are [target, response_length_4, response_length_5] and the
     * filter is "response_quantity_4 + response_quantity_5 >= 3". Only targets with at least three
     * responses across those lengths qualify.
     */
    public Map<String, Object> getWord(int minLength, int maxLength) {
        int responseCount = (maxLength - minLength) + 1;
        int columnCount = responseCount + 1;
        String[] columns = new String[columnCount];
        StringBuilder filterValue = new StringBuilder();
        columns[0] = TARGET_NAME;
        int columnCounter = 1;
        for (int length = minLength; length <= maxLength; length++) {
            columns[columnCounter] = String.format(Locale.ENGLISH, "response_length_%d", length);
            if (columnCounter > 1) {
                filterValue.append(" + ");
            }
            filterValue.append(String.format(Locale.ENGLISH, "response_quantity_%d", length));
            columnCounter++;
        }

        filterValue.append(" >= 3");


        // Each used word adds one " AND target != ?" placeholder with its text as the matching
        // argument, so the placeholders always match excludedArgs.
        String excludedWords = "";
        String[] excludedArgs = new String[usedWords.size()];
        for (int i = 0; i < usedWords.size(); i++) {
            excludedWords += " AND target != ?";
            excludedArgs[i] = usedWords.get(i);
        }
        String condition = filterValue + excludedWords;
        PeakLog.debug(TAG, null, "QUERY: " + condition);
        PeakLog.debug(TAG, null, "Names: " + Arrays.toString(columns));

        try (Cursor cursor = db.query(TABLE_NAME, columns, condition, excludedArgs, null, null, null, null)) {
            // With one candidate left, the history is cleared so the next call can draw from the
            // full set. The current pick is still added below, so it stays excluded next time.
            if (cursor.getCount() == 1) {
                PeakLog.debug(TAG, null, "Cursor count: " + cursor.getCount() + " RESET USED WORDS FOR NEXT ROUND");
                //reset for next time
                usedWords.clear();
            }

            // Expects at least one matching row, since nextInt needs a positive bound.
            int random = rand.nextInt(cursor.getCount());
            Map<String, Object> map = new HashMap<>();
            if (cursor.moveToPosition(random)) {
                ArrayList<String> responses = new ArrayList<>();

                for (int index = 0; index < columnCount; index++) {
                    // The target column goes to the result and to usedWords. Other columns hold
                    // colon-separated responses, e.g. "ab:cd" adds ab and cd, and empty strings
                    // add nothing.
                    if (columns[index].equals(TARGET_NAME)) {
                        usedWords.add(cursor.getString(index));
                        map.put(TARGET_NAME, cursor.getString(index));
                    } else {
                        String cursorString = cursor.getString(index);
                        if (cursorString.length() > 0) {
                            Collections.addAll(responses, cursorString.split(":"));
                        }
                    }
                }

                map.put(RESPONSE_NAME, responses);
            }

            PeakLog.debug(TAG, null, "random " + random + " used " + usedWords + " all words " + map.get(RESPONSE_NAME) + " target: " + map.get(TARGET_NAME));

            return map;
        }
    }
}
