/*
 * Concrete database that builds its DAO on demand and supplies the SQLite open helper that
 * creates, validates and opens the single B2BCompetitionConfig table. createOpenHelper wraps a
 * RoomOpenHelper delegate in a platform helper built by the factory from the configuration. The
 * delegate forwards create, open and destructive-migration events to any callbacks in mCallbacks.
 * onValidateSchema compares the table on disk with the expected columns. The invalidation tracker
 * watches this one table.
 */
package com.quamelio.peak.app.model.b2b.competition.persistence.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quamelio.peak.app.model.b2b.competition.persistence.dao.B2BCompetitionDatabaseDao;
import com.quamelio.peak.app.model.b2b.competition.persistence.dao.B2BCompetitionDatabaseDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class B2BCompetitionDatabase_Impl extends B2BCompetitionDatabase {
    /**
     * Volatile, so the unlocked fast path in dao() sees a fully published DAO.
     */
    public volatile B2BCompetitionDatabaseDao _dao;

    @Override
    public B2BCompetitionDatabaseDao dao() {
        B2BCompetitionDatabaseDao b2BCompetitionDatabaseDao;
        // Double-checked locking. The first check skips the lock once the DAO exists, and the
        // second check, made under the lock, keeps two racing threads from each building one.
        if (this._dao != null) {
            return this._dao;
        }
        synchronized (this) {
            if (this._dao == null) {
                this._dao = new B2BCompetitionDatabaseDao_Impl(this);
            }
            b2BCompetitionDatabaseDao = this._dao;
        }
        return b2BCompetitionDatabaseDao;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The first hash string passed after the delegate must equal the one
        // written to room_master_table in createAllTables, because RoomOpenHelper compares the two
        // when it opens an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Nullability here must match onValidateSchema. id, name and priority are NOT
                // NULL, the other seven columns are nullable, and id is the only primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `B2BCompetitionConfig` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `logoURL` TEXT, `starts` INTEGER, `ends` INTEGER, `gameConfig` TEXT, `priority` INTEGER NOT NULL, `winCondition` TEXT, `openTimeStart` TEXT, `openTimeEnd` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 holds the identity hash. INSERT OR REPLACE keeps it a single row
                // even if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61574b2abdb48b99273c986bf8ec9a8a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the only entity table, then tells each registered callback that its data
                // was destroyed.
                db.execSQL("DROP TABLE IF EXISTS `B2BCompetitionConfig`");
                // mCallbacks may be null when none were registered, so each of these loops checks
                // for null first.
                if (B2BCompetitionDatabase_Impl.this.mCallbacks != null) {
                    int size = B2BCompetitionDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        B2BCompetitionDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (B2BCompetitionDatabase_Impl.this.mCallbacks != null) {
                    int size = B2BCompetitionDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        B2BCompetitionDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database and starts invalidation tracking before any user
                // callback is notified.
                B2BCompetitionDatabase_Impl.this.mDatabase = db;
                B2BCompetitionDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (B2BCompetitionDatabase_Impl.this.mCallbacks != null) {
                    int size = B2BCompetitionDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        B2BCompetitionDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected schema. Each Column gives its name, SQL type, whether it is NOT NULL,
                // its primary-key position (1 for id, 0 for the rest) and no default value.
                HashMap hashMap = new HashMap(10);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("logoURL", new TableInfo.Column("logoURL", "TEXT", false, 0, null, 1));
                hashMap.put("starts", new TableInfo.Column("starts", "INTEGER", false, 0, null, 1));
                hashMap.put("ends", new TableInfo.Column("ends", "INTEGER", false, 0, null, 1));
                hashMap.put("gameConfig", new TableInfo.Column("gameConfig", "TEXT", false, 0, null, 1));
                hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap.put("winCondition", new TableInfo.Column("winCondition", "TEXT", false, 0, null, 1));
                hashMap.put("openTimeStart", new TableInfo.Column("openTimeStart", "TEXT", false, 0, null, 1));
                hashMap.put("openTimeEnd", new TableInfo.Column("openTimeEnd", "TEXT", false, 0, null, 1));
                // Empty sets mean no foreign keys and no indices are expected, and the file must
                // match that too.
                TableInfo tableInfo = new TableInfo("B2BCompetitionConfig", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "B2BCompetitionConfig");
                // Any extra, missing, retyped or differently nullable column makes the two
                // TableInfo objects unequal, and validation fails.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message names the table and entity class and prints the expected and
                // found descriptions side by side.
                return new RoomOpenHelper.ValidationResult(false, "B2BCompetitionConfig(com.quamelio.peak.app.model.b2b.competition.persistence.entity.B2BCompetitionConfig).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "61574b2abdb48b99273c986bf8ec9a8a", "159c5e6e63a2fd44b1ac31a9b9d9c820");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        // The file name and the concrete SQLite implementation both come from the configuration
        // passed in.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only writes to B2BCompetitionConfig reach observers of this tracker.
        return new InvalidationTracker(this, "B2BCompetitionConfig");
    }
}
