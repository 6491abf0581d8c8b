/*
 * Saves and reads back which persona option the user picked during the first-time flow. It stores
 * the choice in the private "ftuePreferences" SharedPreferences under a key ending with the user's
 * id, and the constructor builds that key once from the user current at that time. getOptions
 * returns a list that UserPersonaOptionsInitializer builds on the first call and that is reused
 * afterwards. Each option carries a string resource for its title and a mutable selected flag.
 */
package com.quamelio.peak.app.model.ftue;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.peak.app.R;

import core.app.main.internal.model.ftue.UserPersonaOptionsInitializer;
import core.app.main.internal.model.testing.PreferencesHelper;
import core.app.main.internal.model.user.UserModel;
import core.app.main.internal.model.user.service.UserService;
import core.app.main.internal.util.location.LocationUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public final class UserPersona {
    @Inject
    public UserPersona(Context context, UserService userService) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        this.context = context;
        this.userService = userService;
        // The initializer receives this instance but runs only on the first getOptions call, after
        // every field below has been assigned.
        this.options$delegate = LazyKt.lazy(new UserPersonaOptionsInitializer(this));
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = this.context.getSharedPreferences("ftuePreferences", 0);
        UserModel user = this.userService.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
        // Fixed for this instance's lifetime. If getUser later returns a different user, this
        // instance still reads and writes the key of the user seen here, e.g.
        // "UserPersonaDownloadReason_" followed by that first id.
        this.downloadReasonKey = "UserPersonaDownloadReason_" + user.getId();
    }

    public final List<UserPersonaOption> getOptions() {
        Lazy lazy = this.options$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (List) lazy.getValue();
    }

    public final void savePersona(UserPersonaOption userPersonaOption) {
        // A null option writes nothing, so any previously saved persona stays. The enum does not
        // override toString, so the stored text is the constant name that getPersona's valueOf
        // expects.
        if (userPersonaOption != null) {
            Pair pair = TuplesKt.to(userPersonaOption.toString(), this.downloadReasonKey);
            SharedPreferences sharedPreferences = this.preferences;
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "preferences");
            PreferencesHelper.put(sharedPreferences, pair);
        }
    }

    public final UserPersonaOption getPersona() {
        // Returns null when nothing was saved for this user. A stored string that is not a
        // constant name makes valueOf throw IllegalArgumentException.
        String string = this.preferences.getString(this.downloadReasonKey, null);
        if (string != null) {
            return UserPersonaOption.valueOf(string);
        }
        return null;
    }

    public enum UserPersonaOption {
        /**
         * Every constant passes mask 2, so each one starts with selected false.
         */
        OPTION_1(R.string.user_persona_opt_1, false, 2, null),
        OPTION_2(R.string.user_persona_opt_2, false, 2, null),
        OPTION_3(R.string.user_persona_opt_3, false, 2, null),
        OPTION_4(R.string.user_persona_opt_4, false, 2, null),
        OPTION_5(R.string.user_persona_opt_5, false, 2, null),
        OPTION_OTHER(R.string.user_persona_opt_0, false, 2, null);
        
        public final int titleRes;
        /**
         * Mutable state on a shared enum constant: a change made through any reference is seen
         * everywhere that constant is used until it is set again.
         */
        public boolean selected;

        private UserPersonaOption(int titleRes, boolean selected) {
            this.titleRes = titleRes;
            this.selected = selected;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        // Kotlin default-argument constructor: bit 2 of the mask means "selected" was omitted.
        UserPersonaOption(int titleRes, boolean selected, int defaultsMask, DefaultConstructorMarker marker) {
            this(titleRes, (defaultsMask & 2) != 0 ? false : selected);
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        public final String getTitle(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The title is always resolved through the context LocationUtils returns for
            // Locale.ENGLISH, whatever the device language.
            String string = LocationUtils.getLocalizedContext(context, Locale.ENGLISH).getString(this.titleRes);
            Intrinsics.checkExpressionValueIsNotNull(string, "LocationUtils.getLocaliz…ENGLISH).getString(title)");
            return string;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Lazy options$delegate;
    public final String downloadReasonKey;
    public final SharedPreferences preferences;
    public final UserService userService;
    public final Context context;
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    static {
        // Builds the single property reference that getOptions reads at index 0.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl optionsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPersona.class), "options", "getOptions()Ljava/util/List;");
        Reflection.property1(optionsProperty);
        properties[0] = optionsProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }
}
