/*
 * Opens a read-only SQLite dictionary file kept under the app's files directory and answers
 * whether words appear in its Dictionary table. copyDictionaryFromAssets must run first so that
 * the file exists at storageDirectory/mName. getReadableDatabase then opens that file read-only
 * and caches the handle in mDatabase, and mIsInitializing guards against recursive opens.
 * wordExists lowercases a word, opens the database if needed, queries it, and closes it again, so
 * each lookup opens the file anew. filterExistingWords runs wordExists on each word of a list.
 */
package com.quamelio.peak.common.games.model.asset.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteAssetHelper;
import com.quamelio.peak.common.games.utils.database.sqliteasset.Utils;
import com.quamelio.peak.common.util.log.PeakLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/***
 * A helper class that opens a read-only dictionary database, copied from a raw resource
 * into a storage directory inside the application's files directory.
 */
public class SHRDictionaryPackageHelper extends SQLiteOpenHelper {

    private static final String TAG = "SHRDictPckgHelper";


    /**
     * the default name of the database
     */
    public static final String DEFAULT_DATABASE_NAME = "data.sqlite";


    protected Context mContext;
    protected String mName;
    /**
     * Absolute path built from the files directory plus the given subdirectory; for "dict" it
     * becomes <files dir>/dict, and the database file sits directly inside it.
     */
    protected String storageDirectory;

    /**
     * Cached open handle; close() sets it back to null so the next getReadableDatabase reopens the
     * file.
     */
    protected SQLiteDatabase mDatabase = null;
    /**
     * True only while getReadableDatabase is opening the file, which makes a nested call throw and
     * makes close() refuse to act.
     */
    protected boolean mIsInitializing = false;
    private final SQLiteDatabase.CursorFactory mFactory;


    private static final String WORDS_TABLE = "Dictionary";

    public SHRDictionaryPackageHelper(Context context, String name, String storageDirectory, SQLiteDatabase.CursorFactory factory) {
        // Version 1 is passed but hardly matters, because getReadableDatabase here opens the file
        // itself without calling the superclass, so the empty onCreate and onUpgrade hooks are not
        // reached from it.
        super(context, name, factory, 1, new DefaultDatabaseErrorHandler());
        this.mContext = context;
        this.storageDirectory = mContext.getFilesDir().getAbsolutePath() + "/" + storageDirectory;
        this.mName = name;
        this.mFactory = factory;
    }

    public SHRDictionaryPackageHelper(Context context, String storageDirectory, SQLiteDatabase.CursorFactory factory) {
        this(context, DEFAULT_DATABASE_NAME, storageDirectory, factory);

    }

    /**
     * Returns the cached handle if it is still open, otherwise opens storageDirectory/mName
     * read-only, runs onOpen and caches the result. Any exception, whether a corrupt file, a
     * missing file or another error, is logged and turned into a null return instead of being
     * thrown. A call made while an open is already in progress throws IllegalStateException.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase;
        }
        if (mIsInitializing) {
            throw new IllegalStateException("getReadableDatabase called recursively");
        }

        SQLiteDatabase db = null;
        try {
            mIsInitializing = true;

            db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(storageDirectory + File
                            .separator + mName).getPath(),
                    mFactory, SQLiteDatabase.OPEN_READONLY);
            mDatabase = db;
            onOpen(db);
            Log.w(TAG, "Opened " + mName + " in read-only mode");
            return mDatabase;
        } catch (SQLiteDatabaseCorruptException e) {
            Log.e(TAG, "SQLiteDatabaseCorruptException Unable to load. " +
                    "Returning null...-" + e.getMessage());
            return null;
        } catch (Exception e) {
            Log.e(TAG, "Exception Unable to load. " +
                    "Returning null...-" + e.getMessage());
            return null;
        } finally {
            mIsInitializing = false;
            if (db != null && db != mDatabase) {
                db.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Copies the database from the Raw directory of the application package into the storage
     * directory such that it can be opened using SQLiteDatabase.openDatabase.
     */
    public void copyDictionaryFromAssets(int rawDataResourceId) {

        Log.w(TAG, "copying dictionary from raw...");

        // The raw stream is opened before the try block so that the finally block can close it
        // whether the copy succeeds or fails.
        InputStream sourceStream = mContext.getResources().openRawResource(rawDataResourceId);


        try {
            File destinationFile = new File(storageDirectory + "/");

            // Creates the storage directory and any missing parent directories, so the database
            // file can be created inside it.
            if (!destinationFile.exists()) {
                destinationFile.mkdirs();
            }

            destinationFile = new File(destinationFile, mName);

            // The copy runs only when the file is absent, so an existing dictionary file is kept
            // and never overwritten by a later call.
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
                Utils.writeExtractedFileToDisk(sourceStream,
                        new FileOutputStream(destinationFile));
            }

            Log.w(TAG, "dictionary copy complete");

        } catch (IOException ie) {
            // The IOException is rethrown as an unchecked SQLiteAssetException that keeps the
            // original stack trace, which is why the method declares no checked exception.
            SQLiteAssetHelper.SQLiteAssetException ae =
                    new SQLiteAssetHelper.SQLiteAssetException("Unable to write " + storageDirectory
                            + " to data directory");
            ae.setStackTrace(ie.getStackTrace());
            throw ae;
        } finally {
            try {
                // A failure while closing the source stream is ignored, so it cannot hide the
                // result of the copy.
                sourceStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * If called while an open is in progress, it only logs and leaves the state unchanged.
     * Otherwise it closes and clears the cached handle.
     */
    @Override
    public synchronized void close() {
        if (mIsInitializing) {
            Log.e(TAG, "Illegal State - Closed during initialization");
        } else if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /**
     * Checks if the word exists in the database, lowercasing it with a locale chosen
     * from the app's language code
     *
     * @param word the word to check if it exists
     * @return true if is a word, or false if it is not
     */
    public boolean wordExists(String word) {
        Locale locale;
        String lowerCaseWord;
        // Picks Locale.ENGLISH when the language_code string resource equals "en" in any case, and
        // the device default locale otherwise. With "EN", the word "Apple" becomes "apple".
        locale = (ResUtils.getStringResource(mContext, R.string.language_code).equalsIgnoreCase
                ("en")) ? Locale
                .ENGLISH : Locale.getDefault();
        Log.d("DEBUG", "Locale " + locale.toString() + " for word " + word);

        lowerCaseWord = word.toLowerCase(locale);
        Log.d("DEBUG", "lowercase word " + lowerCaseWord);

        // Reopens the database when a previous lookup has closed it or it was never opened.
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = getReadableDatabase();
        }
        if (mDatabase != null) {
            try {
                // Binds the lowercased word as a parameter, so the match is exact against the
                // stored word column.
                Cursor cursor = mDatabase.query(WORDS_TABLE, new String[]{"word"}, " word = ?",
                        new String[]{lowerCaseWord}, null, null, null, null);
                try {
                    cursor.moveToFirst();
                    int cursorCount = cursor.getCount();
                    Log.d("DEBUG", "Cursor count " + cursorCount);
                    // Any row count above zero gives true, so a word stored more than once still
                    // counts as existing.
                    return cursorCount != 0;
                } finally {
                    if (cursor != null) cursor.close();
                }

            } catch (Exception e) {
                PeakLog.error(TAG, new Exception("wordExists - cursor was null", e), null);
                return false;
            } finally {
                // Closes the database after every lookup, whether it succeeded or failed, so the
                // next call reopens it through getReadableDatabase.
                close();
            }
        } else {
            // When the file can't be opened, every word is reported as absent.
            Log.e(TAG, "Unable to get readable database " + lowerCaseWord);
            return false;
        }
    }

    /**
     * Filters a list of words, returning the ones that exist in db
     *
     * @param words the words to filter
     * @return the existing words
     */
    public List<String> filterExistingWords(List<String> words) {
        // Keeps the input order and any duplicates; each word runs its own open, query and close
        // cycle through wordExists.
        List<String> existingWords = new ArrayList<>();
        for (String word : words) {
            if (wordExists(word)) {
                existingWords.add(word);
            }
        }
        return existingWords;
    }
}
