/*
 * Opens a per-language SQLite dictionary through SQLiteAssetHelper and checks words against its
 * Dictionary table. The constructor opens the readable database at once and keeps it in db, so
 * wordExists and filterExistingWords reuse that one handle right after construction.
 */
package com.quamelio.peak.game.core.model.asset.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quamelio.peak.game.core.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.game.core.utils.database.sqliteasset.SQLiteAssetHelper;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@Deprecated
public class SHRDictionaryHelper extends SQLiteAssetHelper
{
  public static final String DATABASE_NAME = "dictionary_";
  public static final int DATABASE_VERSION = 5;
  public static final String WORDS_TABLE = "Dictionary";
  public SQLiteDatabase db;
  public String language;
  
  public SHRDictionaryHelper(Context context, IAssetLoadingConfig config, String language)
  {
    // The database name is the prefix plus the language code, e.g. language "fr" gives
    // "dictionary_fr", at schema version 5.
    super(context, "dictionary_" + language, null, 5, config);
    this.language = language;
    Crashlytics.log("SHRDictionaryHelper - Opening dictionary for " + this.language.toUpperCase(Locale.ENGLISH) + " v." + 5);
    setForcedUpgrade();
    try
    {
      db = getReadableDatabase();
      return;
    }
    catch (SQLiteCantOpenDatabaseException e)
    {
      // A file that cannot be opened is rethrown unchecked with its expected path, so construction
      // either leaves db open or fails.
      throw new RuntimeException("Could not open Dictionary for " + language + " - path : " + context.getDatabasePath("dictionary_" + this.language).getPath(), e);
    }
  }
  
  /**
   * Keeps the input order and any duplicates, issuing one query per word; a word whose lookup
   * fails is dropped.
   */
  public List<String> filterExistingWords(List<String> wordsList)
  {
    ArrayList<String> existingWords = new ArrayList<>();
    Iterator<String> iterator = wordsList.iterator();
    while (iterator.hasNext())
    {
      String word = iterator.next();
      if (wordExists(word)) {
        existingWords.add(word);
      }
    }
    return existingWords;
  }
  
  public boolean wordExists(String word)
  {
    Locale locale;
    // English words are lowercased with Locale.ENGLISH so the result does not depend on the device
    // locale; any other language uses the device's default locale.
    if (language.equalsIgnoreCase("en")) {
      locale = Locale.ENGLISH;
    } else {
      locale = Locale.getDefault();
    }
    Log.d("DEBUG", "Locale " + locale.toString() + " for word " + word);
    word = word.toLowerCase(locale);
    Log.d("DEBUG", "lowercase word " + word);
    String[] columnsArray = new String[1];
    columnsArray[0] = "word";
    // At least one row matching the word column counts as present; any exception from the query is
    // logged and reported as absent.
    try (Cursor cursor = db.query("Dictionary", columnsArray, " word = ?", new String[] { word }, null, null, null, null))
    {
      cursor.moveToFirst();
      int count = cursor.getCount();
      Log.d("DEBUG", "Cursor count " + count);
      return count != 0;
    }
    catch (Exception e)
    {
      Crashlytics.logException(new Exception("wordExists - cursor was null", e));
      return false;
    }
  }
}
