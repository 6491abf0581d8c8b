package com.quamelio.peak.common.games.model.asset.dictionary;

import util.TextBuilder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.d_2;

import androidx.appcompat.widget.h_2;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import format.PriceFormatter;

/**
 * Helps manage the dictionary database. This is a helper class on the
 * dictionary database, and does not perform database creation itself.
 *
 * The database has a dictionary table with a "word" column holding the words.
 */
@Deprecated
public class SHRDictionaryHelper extends SQLiteAssetHelper {

    /**
     * The version of the database.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * The name of the database.
     */
    private static final String DATABASE_NAME = "dictionary_";

    /**
     * The name of the dictionary table.
     */
    private static final String WORDS_TABLE = "Dictionary";

    /**
     * The SQLiteDatabase for the helper.
     */
    private SQLiteDatabase db;

    /**
     * The language of the dictionary.
     */
    private String language;

    private static final String TAG = "SHRDictionaryHelper";

    /**
     * Constructor for the helper.
     *
     * @param context The global application context for the database.
     */
    public SHRDictionaryHelper( Context context, IAssetLoadingConfig AssetLoadingConfig, String language ) {
        super( context, h_2.a( DATABASE_NAME, language ), null, DATABASE_VERSION, AssetLoadingConfig);
        this.language = language;
        // language must not be null: it is upper-cased here for the log line.
        PriceFormatter.log( TAG, null, d_2.a( "SHRDictionaryHelper - Opening dictionary for " ).append( this.language.toUpperCase( Locale.ENGLISH ) ).append( " v." ).append( DATABASE_VERSION ).toString() );
        // Called before getReadableDatabase so it takes effect on the first open.
        setForcedUpgrade();
        try {
            // The database is opened once, here, and this handle is reused for every lookup.
            db = getReadableDatabase();
        }
        catch ( SQLiteCantOpenDatabaseException e ) {
            String databaseName = d_2.a( DATABASE_NAME ).append(this.language).toString();
            throw new RuntimeException( TextBuilder.of( "Could not open Dictionary for ", language, " - path : " )
                    .append( context.getDatabasePath( databaseName ).getPath() )
                    .toString(), e );
        }
    }

    public boolean wordExists( String word ) {
        // to lower case
        Locale locale = language.equalsIgnoreCase( "en" ) ? Locale.ENGLISH : Locale.getDefault();
        locale.toString();
        // word must not be null. Only lower-case stored words can match, e.g. "Table" is looked up
        // as "table".
        String lowerWord = word.toLowerCase( locale );

        boolean exists;

        // Exact match on the lowered word, passed as a bound argument rather than joined into the
        // SQL.
        try ( Cursor cursor = db.query( WORDS_TABLE, new String[] { "word" }, " word = ?", new String[] { lowerWord }, null, null, null, null ) ) {
            cursor.moveToFirst();
            // Any matching row counts, so duplicate rows still give true.
            exists = cursor.getCount() != 0;
        }
        catch ( Exception e ) {
            PriceFormatter.log( TAG, new Exception( "wordExists - cursor was null", e ), null );
            return false;
        }

        return exists;
    }

    /**
     * Runs one query per word. Input order and duplicates are kept, and an empty list gives an
     * empty list.
     */
    public List<String> filterExistingWords( final List<String> words ) {
        final List<String> filteredList = new ArrayList<>();

        for ( String word : words ) {
            if ( wordExists( word ) ) {
                filteredList.add( word );
            }
        }

        return filteredList;
    }
}
