package com.quamelio.peak.common.games.utils.database.sqliteasset;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

/**
 * A read-only database shipped under assets/databases/NAME, copied to the app's database folder on
 * first open and again when the version rises (the sqliteassethelper library does the copying).
 */
public class SQLiteAssetHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    protected final IAssetLoadingConfig assetLoadingConfig;
    private SQLiteDatabase database;

    public SQLiteAssetHelper(Context context, String name, String storageDirectory, SQLiteDatabase.CursorFactory factory, int version, IAssetLoadingConfig assetLoadingConfig) {
        super(context, name, storageDirectory, factory, version);
        this.assetLoadingConfig = assetLoadingConfig;
        // The library makes only the last folder of the path; an asset package's folder may not
        // exist yet.
        if (storageDirectory != null) {
            new File(storageDirectory).mkdirs();
        }
    }

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, IAssetLoadingConfig assetLoadingConfig) {
        this(context, name, null, factory, version, assetLoadingConfig);
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        database = super.getReadableDatabase();
        return database;
    }

    /** Whether the database was opened and is not closed since. */
    public synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }
}
