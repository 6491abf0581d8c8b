/*
 * Reads a per-language SQLite asset database, named "bab_lang_conf_" followed by a language code
 * and opened at version 3. It has two queries: every letter-set string from the "charsets" table,
 * and a letter-to-points map from the "scoring" table. Each query opens a readable database, reads
 * all rows and closes the database in finally. No connection stays open between calls, and the db
 * field only holds the connection of the latest call.
 */
package com.quamelio.peak.games.bab.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteGameAssetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BABDictionary extends SQLiteGameAssetHelper {

    private static final String FIRST_COLUMN_CHARSET = "word";
    private static final String FIRST_COLUMN_SCORING = "letter";
    private static final String SECOND_COLUMN_SCORING = "value";
    private static final String SCORING_TABLE = "scoring";
    private static final String CHARSETS_TABLE = "charsets";
    private static final String DATABASE_NAME = "bab_lang_conf_";
    private SQLiteDatabase db;

    public BABDictionary(SHRBaseAssetManager assetManager) {
        // With a "language_code" string of "fr" the name becomes "bab_lang_conf_fr"; with no such
        // resource it becomes "bab_lang_conf_en".
        super(assetManager, DATABASE_NAME + getLanguageCode(assetManager.getContext()), 3, assetManager.getAssetsLoadingConfig(), "BAB");
        setForcedUpgrade();
    }

    public static String getLanguageCode(Context context) {
        String languageCode = "en";
        // A resource id of 0 is treated as "no such string", which keeps the "en" default.
        int languageCodeId = ResUtils.getStringResourceId(context, "language_code", context.getPackageName());
        if (languageCodeId != 0) {
            languageCode = context.getString(languageCodeId);
        }

        return languageCode;
    }

    public List<String> getAllLetterSets() {
        db = getReadableDatabase();
        String[] columns = {FIRST_COLUMN_CHARSET};
        List<String> letterSets = new ArrayList<String>();
        // The empty selection with null arguments reads every row; the cursor is closed by
        // try-with-resources before the finally block closes the database.
        try (Cursor cursor = db.query(CHARSETS_TABLE, columns, "", null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is "word"; each row is one whole letter set stored as one string.
                    letterSets.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }

        } finally {

            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        // An empty table gives an empty list.
        return letterSets;
    }

    public Map<String, Integer> getLettersScoring() {
        db = getReadableDatabase();
        String[] columns = {FIRST_COLUMN_SCORING, SECOND_COLUMN_SCORING};
        Map<String, Integer> scores = new HashMap<String, Integer>();
        try (Cursor cursor = db.query(SCORING_TABLE, columns, "", null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    // Keys are the "letter" column and values the "value" column; if two rows
                    // share a letter, the later row overwrites the earlier one.
                    scores.put(cursor.getString(0), cursor.getInt(1));
                } while (cursor.moveToNext());
            }
        } finally {

            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return scores;
    }

}
