/*
 * A zero-argument Kotlin function that opens the app-wide FTUEActionPreferences SharedPreferences
 * file when invoked, so the service can defer that work behind a lazy value.
 */
package com.quamelio.peak.app.model.ftue;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SHRFTUEActionsPreferencesService$PreferencesInitializer extends Lambda implements Function0 {
    SHRFTUEActionsPreferencesService$PreferencesInitializer(Context context) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.context = context;
    }

    final Context context;

    @Override
    public final Object invoke() {
        // Going through the application context opens the file against the app-wide context,
        // whichever context was handed in.
        Context applicationContext = this.context.getApplicationContext();
        // The file is readable only by this app.
        return applicationContext.getSharedPreferences("FTUEActionPreferences", Context.MODE_PRIVATE);
    }
}
