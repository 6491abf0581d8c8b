/*
 * Builds each round's words from a per-language SQLite asset database. generateWordList resolves
 * the pair type and lists the entries for the difficulty. It then picks an entry that GameData has
 * not yet recorded, takes two of its words as the solution, and adds one word from each further
 * entry as a distractor. Both queries use the readable database opened in the constructor, which
 * close releases.
 */
package com.quamelio.peak.games.wpr.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteGameAssetHelper;
import com.quamelio.peak.games.wpr.model.enums.WPRGameType;
import com.quamelio.peak.games.wpr.model.enums.WPRPairType;
import com.quamelio.peak.games.wpr.utils.WPRRandomNumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WPRDictionary extends SQLiteGameAssetHelper {
  private static final String DATABASE_NAME = "wpr_data_";
  private static final String ANTONYMS_TABLE = "antonyms";
  private static final String ANTONYMS_GROUP_COLUMN = "id";
  private static final String SYNONYMS_TABLE = "synonyms";
  private static final String SYNONYMS_GROUP_COLUMN = "entry";
  private static final String SYNONYMS_WORD_COLUMN = "word";
  private static final String BLACKLIST_COLUMN = "blacklisted_id";
  private static final String FIRST_WORD_COLUMN = "first_word";
  private static final String SECOND_WORD_COLUMN = "second_word";

  private SQLiteDatabase db;

  public WPRDictionary(WPRProblem problem, SHRBaseAssetManager assetManager) {
    // The database name ends in the problem's language code, or "en" when none is set, giving e.g.
    // "wpr_data_en"; 2 is passed as the version.
    super(assetManager,
      DATABASE_NAME + (problem.getLanguageCode() != null ? problem.getLanguageCode() : "en"),
      2,
      assetManager.getAssetsLoadingConfig(),
      "WPR");
    setForcedUpgrade();
    // One readable handle is held for the object's lifetime and used by every query.
    db = this.getReadableDatabase();
  }

  @Override
  public void close() {
    if (db != null && db.isOpen()) {
      db.close();
    }
    super.close();
  }

  public RoundData generateWordList(WPRGameType gameType, int numberOfWords, GameData gameData) {
    WPRPairType pairType = getPairType(gameType);
    List<String> allEntries = allEntries(pairType, gameType.getDifficulty());
    List<String> entries = new ArrayList(allEntries);
    // Entries already used for this pair type; this is GameData's live list.
    List<String> typeList = gameData.getList(pairType);

    // When every entry has been used, the used ones become the pool again and the history is
    // cleared. addAll must come first, because typeList is the same list that clearEntries
    // empties.
    entries.removeAll(typeList);
    if (entries.isEmpty()) {
      entries.addAll(typeList);
      gameData.clearEntries(pairType);
    }

    Collections.shuffle(entries);
    // Entries are distinct because of SELECT DISTINCT, so removing the first one after shuffling
    // picks a random unused entry.
    String selectedEntry = entries.remove(0);
    gameData.addEntry(selectedEntry, pairType);

    WordGroupData wordGroupData = valuesForEntry(pairType, selectedEntry);
    // Group words arrive shuffled, so the first two form a random pair. A synonym group yields one
    // word per row and an antonym group yields two.
    WPRWordPair solutionWordPair = new WPRWordPair(wordGroupData.words.get(0), wordGroupData.words.get(1));

    List<String> allOtherWords = new ArrayList<>();
    allOtherWords.add(solutionWordPair.getFirst());
    allOtherWords.add(solutionWordPair.getSecond());
    // Distractors still needed; for example, numberOfWords 6 gives 4.
    int i = numberOfWords - 2;

    List<String> prevEntries = new ArrayList<>(allEntries);
    prevEntries.remove(selectedEntry);
    Collections.shuffle(prevEntries);

    while (i-- > 0) {
      // Drops the entries blacklisted by the group loaded last, starting with the solution's
      // group.
      prevEntries.removeAll(wordGroupData.blacklistIds);
      wordGroupData = valuesForEntry(pairType, prevEntries.remove(0));
      // Skips groups whose first word is already in the list, so no word repeats.
      while (allOtherWords.contains(wordGroupData.words.get(0))) {
        wordGroupData = valuesForEntry(pairType, prevEntries.remove(0));
      }
      allOtherWords.add(wordGroupData.words.get(0));
    }

    Collections.shuffle(allOtherWords);

    Log.d("DEBUG", "generateWordList: solution " + solutionWordPair.getFirst() + " - " + solutionWordPair.getSecond() + " words " + allOtherWords);
    return new RoundData(solutionWordPair, allOtherWords);
  }

  private WordGroupData valuesForEntry(WPRPairType pairType, String entry) {
    String[] columns;
    String whereClause;
    if (pairType == WPRPairType.ANTONYMS) {
      whereClause = ANTONYMS_GROUP_COLUMN + " = ? ";
      columns = new String[] {BLACKLIST_COLUMN, FIRST_WORD_COLUMN, SECOND_WORD_COLUMN};
    }
    else {
      whereClause = SYNONYMS_GROUP_COLUMN + " = ? ";
      columns = new String[] {BLACKLIST_COLUMN, SYNONYMS_WORD_COLUMN};
    }

    List<String> result = new ArrayList<>();
    List<String> blacklistedIds = new ArrayList<>();
    // Column 0 is always the blacklist and the words follow from column 1; try-with-resources
    // closes the cursor.
    try (Cursor c = db.query(getTableName(pairType), columns, whereClause, new String[] {entry}, null, null, null, null)) {
      if (c.moveToFirst()) {
        do {
          String blacklistedId = c.getString(0);
          if (blacklistedId != null) {
            // A comma-separated value such as "3,7" gives two ids.
            blacklistedIds.addAll(Arrays.asList(blacklistedId.split(",")));
          }
          result.add(c.getString(1).toLowerCase());
          if (pairType == WPRPairType.ANTONYMS) {
            result.add(c.getString(2).toLowerCase());
          }
        } while (c.moveToNext());
      }
    }
    // Shuffling decides which words callers take from the front of the list.
    Collections.shuffle(result);
    return new WordGroupData(result, blacklistedIds);
  }

  private List<String> allEntries(WPRPairType pairType, int difficultyLevel) {
    String columnName = pairType == WPRPairType.ANTONYMS ? ANTONYMS_GROUP_COLUMN : SYNONYMS_GROUP_COLUMN;
    String sql = "SELECT DISTINCT " +
      columnName +
      " FROM " +
      getTableName(pairType) +
      " WHERE difficulty_level = '" + difficultyLevel + "'";
    // An empty list comes back when no row matches the difficulty.
    List<String> entries = new ArrayList<>();
    try (Cursor c = db.rawQuery(sql, null)) {
      if (c.moveToFirst()) {
        do {
          entries.add(c.getString(0));
        } while (c.moveToNext());
      }
    }
    return entries;
  }

  private WPRPairType getPairType(WPRGameType gameType) {
    WPRPairType wprPairType = gameType.getType();
    if (wprPairType == WPRPairType.NONE) {
      // NONE is resolved here to one of the two concrete types.
      wprPairType = WPRRandomNumber.randomInt(1) == 1 ? WPRPairType.ANTONYMS : WPRPairType.SYNONYMS;
    }
    return wprPairType;
  }

  private String getTableName(WPRPairType wprPairType) {
    switch (wprPairType) {
      case ANTONYMS:
        return ANTONYMS_TABLE;
      case SYNONYMS:
        return SYNONYMS_TABLE;
      default:
        return "";
    }
  }

}
