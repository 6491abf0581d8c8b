/*
 * Room database holding PayPal price records, reached through one process-wide, lazily built
 * instance. init must run first: it stores the application context in a static field and then
 * forces the lazy instance, so whatever builds the database can read that context. Later callers
 * use Companion.getInstance, which returns the same instance on every call.
 */
package com.quamelio.peak.app.model.billing.payment.paypal.persistence;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Database where PayPal relevant records are persisted.
 */
public abstract class BillingDatabase extends RoomDatabase {

    /**
     * Holds the application context rather than the caller's context, so the static field does not
     * keep an Activity alive.
     */
    public static Context appContext;

    public abstract PriceDao getPriceDao();

    public static final Companion Companion = new Companion();

    public static final Context getAppContext() {
        return appContext;
    }

    public static final void setAppContext(Context context) {
        appContext = context;
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public static final Lazy instanceLazy;

    public static final void init(Context context) {
        Companion.initialize(context);
    }

    static {
        // The Lazy is created when the class loads, but the database itself is built only on the
        // first getValue.
        instanceLazy = LazyKt.lazy(InstanceInitializer.instance);
    }

    public static final class Companion {

        public Companion() {
        }

        public final void initialize(Context context) {
            Context appContext = context.getApplicationContext();
            setAppContext(appContext);
            // Concatenating getInstance() into the message is what builds the database here.
            // Removing this log would delay that until first use.
            Log.d("BillingDatabase", "Init billing db instance in this line: " + getInstance() + ", not just a log, " +
                "don't delete this.");
        }

        public final BillingDatabase getInstance() {
            Lazy instanceLazy = getInstanceLazy();
            return (BillingDatabase) instanceLazy.getValue();
        }
    }
}
