/*
 * Looks up words in a prebuilt, read-only SQLite dictionary kept under a given directory of the
 * app's database path. getReadableDatabase replaces the superclass behaviour: it opens the file
 * directly in read-only mode with no create or upgrade step, caches the handle in mDatabase and
 * blocks re-entry through mIsInitializing. wordExists opens the database on demand and closes it
 * after each lookup, so every query pays for a fresh open.
 */
package com.quamelio.peak.game.core.model.asset.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quamelio.peak.game.core.lib.R;
import com.quamelio.peak.game.core.utils.ResUtils;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SHRDictionaryPackageHelper extends SQLiteOpenHelper
{
  public static final String DEFAULT_DATABASE_NAME = "data.sqlite";
  public static final String TAG = "SHRDictPckgHelper";
  public static final String WORDS_TABLE = "Dictionary";
  public Context mContext;
  public SQLiteDatabase mDatabase = null;
  public final SQLiteDatabase.CursorFactory mFactory;
  /**
   * True only while getReadableDatabase is opening the file; close and a nested open both throw
   * while it is set.
   */
  public boolean mIsInitializing = false;
  public String mName;
  public String storageDirectory;
  
  public SHRDictionaryPackageHelper(Context context, String storageDirectory, SQLiteDatabase.CursorFactory cursorFactory)
  {
    this(context, "data.sqlite", storageDirectory, cursorFactory);
  }
  
  public SHRDictionaryPackageHelper(Context context, String name, String storageDirectory, SQLiteDatabase.CursorFactory factory)
  {
    // Version 1 and the error handler go to the superclass, but the overridden open path below
    // never checks the version.
    super(context, name, factory, 1, new DefaultDatabaseErrorHandler());
    mContext = context;
    this.storageDirectory = storageDirectory;
    mName = name;
    mFactory = factory;
  }
  
  public synchronized void close()
  {
    if (mIsInitializing) {
      throw new IllegalStateException("Closed during initialization");
    }
    if ((mDatabase != null) && (mDatabase.isOpen()))
    {
      mDatabase.close();
      mDatabase = null;
    }
  }
  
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
  
  public SQLiteDatabase getReadableDatabase()
  {
    // An open handle is returned as is; the following check stops a recursive open, for example
    // one started from onOpen.
    if ((mDatabase != null) && (mDatabase.isOpen())) {
      return mDatabase;
    }
    if (mIsInitializing) {
      throw new IllegalStateException("getReadableDatabase called recursively");
    }
    SQLiteDatabase database = null;
    try
    {
      mIsInitializing = true;
      String path = mContext.getDatabasePath(this.storageDirectory + File.separator + mName).getPath();
      // 1 = SQLiteDatabase.OPEN_READONLY
      database = SQLiteDatabase.openDatabase(path, mFactory, 1);
      mDatabase = database;
      onOpen(database);
      Log.w("SHRDictPckgHelper", "Opened " + mName + " in read-only mode");
      return mDatabase;
    }
    finally
    {
      mIsInitializing = false;
      // The flag is always cleared; a handle that was opened but not stored in mDatabase is closed
      // here, while a failed open leaves database null and closes nothing.
      if ((database != null) && (database != mDatabase)) {
        database.close();
      }
    }
  }
  
  public boolean wordExists(String word)
  {
    Locale locale;
    // The case-folding locale comes from the language_code string resource: "en" uses
    // Locale.ENGLISH, any other code the device's default locale.
    if (ResUtils.getStringResource(mContext, R.string.language_code, new Object[0]).equalsIgnoreCase("en")) {
      locale = Locale.ENGLISH;
    } else {
      locale = Locale.getDefault();
    }
    Log.d("DEBUG", "Locale " + locale.toString() + " for word " + word);
    word = word.toLowerCase(locale);
    Log.d("DEBUG", "lowercase word " + word);
    // Reopens the database if a previous lookup closed it.
    if ((mDatabase == null) || (!mDatabase.isOpen())) {
      mDatabase = getReadableDatabase();
    }
    String[] columnsArray = new String[1];
    columnsArray[0] = "word";
    // Any returned row means the word exists; an exception is logged and treated as absent.
    try (Cursor cursor = mDatabase.query("Dictionary", columnsArray, " word = ?", new String[] { word }, null, null, null, null))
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
    finally
    {
      // The database is closed again after every lookup
      close();
    }
  }
  
  /**
   * Left empty because getReadableDatabase here only opens the prebuilt file read-only.
   */
  public void onCreate(SQLiteDatabase db) {}
  
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
