/*
 * Concrete Room database that wires up the SQLite open helper, the invalidation tracker for the
 * PayPalPrice table, and a lazily created PriceDao.
 */
package com.quamelio.peak.app.model.billing.payment.paypal.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room Generated Database where PayPal relevant records are persisted.
 */
public final class BillingDatabase_Impl extends BillingDatabase {
    /**
     * volatile, so the unlocked read in getPriceDao sees a fully published DAO.
     */
    public volatile PriceDao _priceDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings are passed to RoomOpenHelper for its schema identity checks when the
        // database opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new BillingDatabaseCallback(this, 1),
            "726e51e0ef2fc07f453bd0ca17cc5f3d", "59a374d6dc6444e59b1dd9ed7cda053b");
        SupportSQLiteOpenHelper.Configuration.Builder builder =
            SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration configuration = builder.build();
        // The actual helper comes from the factory set in DatabaseConfiguration, under the name
        // from config.name.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "PayPalPrice");
    }

    @Override
    public PriceDao getPriceDao() {
        // The fast path skips the lock. The second null check inside the lock stops two threads
        // from each creating a PriceDao_Impl, so every caller gets the same DAO.
        if (this._priceDao != null) {
            return this._priceDao;
        }
        synchronized (this) {
            if (this._priceDao == null) {
                this._priceDao = new PriceDao_Impl(this);
            }
            return this._priceDao;
        }
    }
}
