/*
 * Declares the abstract database that holds competition configs and exposes one DAO through dao().
 * The shared instance is built once, on the first getInstance call, through the lazy holder
 * instanceLazy. initialize only records the application context in the static appContext and does
 * not rebuild the instance.
 */
package com.quamelio.peak.app.model.b2b.competition.persistence.database;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.quamelio.peak.app.model.b2b.competition.persistence.dao.B2BCompetitionDatabaseDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class B2BCompetitionDatabase extends RoomDatabase {
    /**
     * Assigned only in initialize, always to the application context of the context passed in, and
     * null before that call.
     */
    public static Context appContext;
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin lazy in its default synchronized mode runs the provider at most once, on the first
     * getValue; every later read returns the same object.
     */
    public static final Lazy instanceLazy = LazyKt.lazy(B2BCompetitionDatabaseProvider.INSTANCE);

    public static final void initialize(Context context) {
        Companion.initialize(context);
    }

    /**
     * B2BCompetitionDatabase_Impl implements this method and builds the DAO at most once per
     * database object.
     */
    public abstract B2BCompetitionDatabaseDao dao();

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/quamelio/peak/app/model/b2b/competition/persistence/database/B2BCompetitionDatabase;");
            Reflection.property1(instanceProperty);
            delegatedProperties = new KProperty[]{instanceProperty};
        }

        public Companion() {
        }

        /**
         * The first call runs the provider and may block other threads until it finishes; later
         * calls return that same database.
         */
        public final B2BCompetitionDatabase getInstance() {
            Lazy instance = B2BCompetitionDatabase.instanceLazy;
            KProperty property = delegatedProperties[0];
            return (B2BCompetitionDatabase) instance.getValue();
        }

        /**
         * A null context throws at once. Each call overwrites appContext and logs at debug level,
         * and the call can be repeated.
         */
        public final void initialize(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            B2BCompetitionDatabase.appContext = applicationContext;
            Log.d("B2BCompetitionDatabase", "Initialising b2b competition database");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
