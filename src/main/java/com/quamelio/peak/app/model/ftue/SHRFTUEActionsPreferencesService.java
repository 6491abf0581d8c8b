/*
 * Records which FTUE steps have been shown, per user, in a SharedPreferences file that is opened
 * only on first use. saveStepValue writes a string under a key made from the step type, the
 * current user's id and a fixed suffix; wasStepShown only checks that this key exists. Keys are
 * rebuilt on each call from userService.getUser(), so after a user change the same step type maps
 * to a different key and reads as not shown.
 */
package com.quamelio.peak.app.model.ftue;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.quamelio.peak.app.model.ftue.engine.FTUEStepType;
import com.quamelio.peak.app.model.user.User;
import com.quamelio.peak.app.model.user.service.IUserService;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public final class SHRFTUEActionsPreferencesService {

    @Inject
    public SHRFTUEActionsPreferencesService(Context context, IUserService userService) {
        Intrinsics.b(context, "context");
        Intrinsics.b(userService, "userService");
        this.userService = userService;

        // The shared preferences are only opened on first access
        this.preferences = LazyKt.lazy((Function0) new SHRFTUEActionsPreferencesService$PreferencesInitializer(context));
    }

    public static final Companion                   Companion = new Companion((byte) 0);

    /**
     * Holds the lazy wrapper; getPreferences triggers the initializer on its first call and
     * returns the same instance afterwards.
     */
    private final Lazy preferences;
    public IUserService userService;

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    // The key is scoped to the current user
    public final String buildStepKey(FTUEStepType type) {
        String typeName = String.valueOf(type);
        User user = this.userService.getUser();
        Intrinsics.a(user, "userService.user");
        // For a type printing as STEP and a user id of 42 this gives "STEP42_FTUEStepWasShown"; a
        // null type gives a key starting with "null".
        return typeName + user.getId() + "_FTUEStepWasShown";
    }

    public final void saveStepValue(FTUEStepType type, String value) {
        Intrinsics.b(type, "type");
        Intrinsics.b(value, "value");
        // An empty value is dropped and nothing is written, so saving "" leaves wasStepShown false
        // for that step.
        boolean isNotEmpty = ((CharSequence) value).length() > 0;
        byte b = isNotEmpty ? (byte) 1 : (byte) 0;
        if (b != 0) {
            SharedPreferences preferences1 = this.getPreferences();
            Intrinsics.a(preferences1, "preferences");
            SharedPreferences.Editor editor = preferences1.edit();
            editor.putString(this.buildStepKey(type), value);
            // apply writes to disk in the background but updates the in-memory map at once, so a
            // following wasStepShown already sees the key.
            editor.apply();
        }
    }

    public final boolean wasStepShown(FTUEStepType type) {
        Intrinsics.b(type, "type");
        SharedPreferences preferences = this.getPreferences();
        // Only the key's presence is checked; any stored non-empty string counts as shown.
        return preferences.contains(this.buildStepKey(type));
    }

    /**
     * Has no members; the byte constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
