/*
 * Records which build of the app last ran in a private SharedPreferences file and classifies the
 * latest launch as a fresh install or a major, minor or patch update. checkForNewVersion compares
 * the build code 800809 with the stored one. When the stored code is lower, it drops the cached
 * update type and calls saveCurrentVersion, which moves the stored current values into the
 * previous keys, writes this build as current and resets new-feature flags. getUpdateType then
 * compares the previous and current components from the same file. The file also holds
 * feature-seen flags, counters, a user-details flag and a registration version, and handleLogout
 * clears it.
 */
package com.quamelio.peak.app.util.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quamelio.peak.common.util.time.TimeUtils;
import com.crashlytics.android.Crashlytics;

import app.shared.core.common.session.events.LogoutAware;
import app.shared.core.common.session.events.LogoutEvent;
import app.shared.core.common.version.model.AppVersion;
import app.shared.core.common.version.model.CounterEntry;
import app.shared.core.common.version.model.NewFeature;
import app.shared.core.common.version.model.UpdateType;

import javax.inject.Inject;
import javax.inject.Singleton;

import p.b.a.e_2;
import p.b.a.o_2;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRAppVersionHelper implements LogoutAware {

    public static final AppVersion currentVersion = new AppVersion(3, 28, 8);

    /**
     * All keys below live in this one file, opened with mode 0, which is Context.MODE_PRIVATE;
     * resetAllPreferences clears every key in it, including feature and counter keys.
     */
    private static final String PREFS_NAME = "PeakVersionPreferences";
    private static final String CURRENT_VERSION_CODE_KEY = "current_version_code";
    private static final String CURRENT_VERSION_NAME_KEY = "current_version_name";
    private static final String CURRENT_VERSION_INSTALL_TIMESTAMP_KEY = "current_version_install_timestamp";
    private static final String CURRENT_FLAVOUR_KEY = "current_flavour";
    private static final String CURRENT_MAJOR_VERSION_KEY = "current_major_version";
    private static final String CURRENT_MINOR_VERSION_KEY = "current_minor_version";
    private static final String CURRENT_PATCH_VERSION_KEY = "current_patch_version";
    private static final String PREVIOUS_VERSION_CODE_KEY = "previous_version_code";
    private static final String PREVIOUS_VERSION_NAME_KEY = "previous_version_name";
    private static final String PREVIOUS_VERSION_INSTALL_TIMESTAMP_KEY =
            "previous_version_install_timestamp";
    private static final String PREVIOUS_FLAVOUR_KEY = "previous_flavour";
    private static final String PREVIOUS_MAJOR_VERSION_KEY = "previous_major_version";
    private static final String PREVIOUS_MINOR_VERSION_KEY = "previous_minor_version";
    private static final String PREVIOUS_PATCH_VERSION_KEY = "previous_patch_version";
    /**
     * Set to true by markFreshInstall and to false by saveCurrentVersion; getUpdateType checks it
     * before any version comparison.
     */
    private static final String IS_FRESH_INSTALL_KEY = "is_fresh_install";

    /**
     * Written by saveRegistrationVersion with the same literal build that saveCurrentVersion
     * stores as current.
     */
    private static final String REGISTRATION_VERSION_CODE_KEY = "registration_version_code";
    private static final String REGISTRATION_MAJOR_VERSION_KEY = "registration_major_version";
    private static final String REGISTRATION_MINOR_VERSION_KEY = "registration_minor_version";
    private static final String REGISTRATION_PATCH_VERSION_KEY = "registration_patch_version";

    private static final String TAG = "SHRAppVersionHelper";

    /**
     * Written by resetAllPreferences after the wipe, so it is the one key left in the file
     * afterwards.
     */
    private static final String DEBUG_FORCE_DISPLAY_FEATURES_KEY =
            "debug_force_display_features";

    public Context appContext;
    /**
     * Set to an empty array in the constructor and final; resetNewFeaturesSeen walks it to seed
     * unseen flags.
     */
    public final NewFeature[] features;
    /**
     * Keys of features to delete in resetNewFeaturesSeen; when null, that step is skipped.
     */
    public NewFeature[] oldFeatures;
    /**
     * Cache for getUpdateType; checkForNewVersion nulls it when a new build is saved, so the type
     * is recomputed from the new previous and current values.
     */
    public UpdateType updateType;
    /**
     * Opened lazily by getPreferences and reused on every later call, whatever Context is passed
     * then.
     */
    public SharedPreferences preferences;

    @Inject
    public SHRAppVersionHelper(Context context) {
        // Holds the application context, so the shared instance keeps no reference to a
        // shorter-lived context; getPreviousVersion, getCurrentVersion, setFlag and the counter
        // methods read through it.
        appContext = context.getApplicationContext();
        features = new NewFeature[0];
        // Passes this instance to e_2.b().b; finalize passes it to e_2.b().c.
        e_2.b().b(this);
    }

    /**
     * Returns true only on the first run of this build. For example, a stored code of 800700 (or
     * none, read as -1) is below 800809, so the keys are rotated; after the save, later calls read
     * 800809 and return false.
     */
    public boolean checkForNewVersion(Context context) {
        Log.d(TAG,"Checking version");
        boolean isLatestVersion = this.isNewVersion(context);
        if (isLatestVersion) {
            Log.d(TAG,"Is a new version");
            // Cleared before saving, so getUpdateType cannot return a type computed from the
            // pre-update values.
            this.updateType = null;
            this.saveCurrentVersion(context);
        }
        return isLatestVersion;
    }

    public final SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return preferences;
    }

    public final SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Returns -1 when no build has been stored, which is below any real code and makes
     * isNewVersion true on first launch.
     */
    public int getSavedVersionCode(Context context) {
        int result;
        Log.d(TAG,"Getting saved version code");

        if (getPreferences(context).contains(CURRENT_VERSION_CODE_KEY)) {
            Log.d(TAG,"Prefs contain current version code");
            result = getPreferences(context).getInt(CURRENT_VERSION_CODE_KEY, -1);
        } else {
            Log.d(TAG,"Prefs don't contain current version code");
            result = -1;
        }
        return result;
    }

    /**
     * The checks run in a fixed order, the first match wins, and each compares one component
     * alone. For example, previous 3.29.5 against current 3.30.12 fails 3 > 3 and then matches 30
     * > 29, giving MinorVersion. The result stays cached until checkForNewVersion clears it.
     */
    public UpdateType getUpdateType(Context context) {
        if (this.updateType == null) {
            if (this.isFreshInstall(context)) {
                Log.d(TAG,"Is a Fresh install");
                this.updateType = UpdateType.FreshInstall;
            } else if (this.isMajorUpdate(context)) {
                Log.d(TAG,"Is a Major update");
                this.updateType = UpdateType.MajorVersion;
            } else if (this.isMinorUpdate(context)) {
                Log.d(TAG,"Is a Minor update");
                this.updateType = UpdateType.MinorVersion;
            } else if (this.isPatchUpdate(context)) {
                Log.d(TAG,"Is a Patch update");
                this.updateType = UpdateType.PatchVersion;
            } else {
                // Reached when no stored component is higher, e.g. when previous and current are
                // both 3.30.12; the result falls back to FreshInstall.
                Log.e(TAG,
                      "Should never reach this point: update type not recognised - will be considered as a fresh install");
                this.updateType = UpdateType.FreshInstall;
            }
        }
        return this.updateType;
    }

    public boolean isFreshInstall(Context context) {
        // An absent key reads as false.
        return getPreferences(context).getBoolean(IS_FRESH_INSTALL_KEY,false);
    }

    @Override
    public void finalize() throws Throwable {
        e_2.b().c(this);
        super.finalize();
    }

    /**
     * A missing key reads as -1, so when no previous major is stored, a current major of 3 gives 3
     * > -1 and counts as a major update.
     */
    public boolean isMajorUpdate(Context context) {
        int previousMajorVersion =
                getPreferences(context).getInt(PREVIOUS_MAJOR_VERSION_KEY, -1);
        int currentMajorVersion =
                getPreferences(context).getInt(CURRENT_MAJOR_VERSION_KEY, -1);
        Log.d(TAG,"isMajorUpdate? " + currentMajorVersion + " > " + previousMajorVersion + "?");
        return currentMajorVersion > previousMajorVersion;
    }

    /**
     * Compares the minor numbers alone; getUpdateType reaches this only after the major check has
     * failed.
     */
    public boolean isMinorUpdate(Context context) {
        int previousMinorVersion =
                getPreferences(context).getInt(PREVIOUS_MINOR_VERSION_KEY, -1);
        int currentMinorVersion =
                getPreferences(context).getInt(CURRENT_MINOR_VERSION_KEY, -1);
        Log.d(TAG,"isMinorUpdate? " + currentMinorVersion + " > " + previousMinorVersion + "?");
        return currentMinorVersion > previousMinorVersion;
    }

    /**
     * Returns false for every call; the Context is not read.
     */
    public boolean isUpdateForced(Context context) {
        return false;
    }

    @o_2
    @Override
    public void handleLogout(LogoutEvent event) {
        Log.d("peak_logout", "SHRAppVersionHelper");
        // Clears every stored key, including feature, counter and version data, and leaves the
        // debug flag false.
        resetAllPreferences(event.context, false);
    }

    /**
     * 800809 is the build code that saveCurrentVersion stores; a stored code equal to it or higher
     * returns false.
     */
    public boolean isNewVersion(Context context) {
        Log.d(TAG,"Is new version ? " + 800809 + " > " + getSavedVersionCode(context) +
              " ? " + (800809 > getSavedVersionCode(context)));
        return 800809 > getSavedVersionCode(context);
    }

    /**
     * A missing current patch reads as 0, while the major and minor checks use -1; with both keys
     * absent, 0 > -1 is true.
     */
    public boolean isPatchUpdate(Context context) {
        int previousPatchVersion =
                getPreferences(context).getInt(PREVIOUS_PATCH_VERSION_KEY, -1);
        int currentPatchVersion =
                getPreferences(context).getInt(CURRENT_PATCH_VERSION_KEY, 0);
        Log.d(TAG,"isPatchUpdate? " + currentPatchVersion + " > " + previousPatchVersion + "?");
        return currentPatchVersion > previousPatchVersion;
    }

    /**
     * saveCurrentVersion writes this flag back to false, so a call made before it does not last
     * past that save.
     */
    public void markFreshInstall(Context context) {
        Log.d(TAG,"newInstall");
        getEditor(context).putBoolean(IS_FRESH_INSTALL_KEY, true).apply();
    }

    /**
     * Removes every key listed in oldFeatures, then stores false for each key in features that is
     * not yet in the file, so existing seen-flags keep their value; all changes go through one
     * editor and one apply.
     */
    public final void resetNewFeaturesSeen(Context context) {
        Log.d(TAG,"resetNewFeaturesSeen");
        SharedPreferences.Editor editor = getEditor(context);

        if (this.oldFeatures != null) {
            for (NewFeature oldFeature : this.oldFeatures) {
                Log.d(TAG,"removing entry for: " + oldFeature.key);
                editor.remove(oldFeature.key);
            }
        }

        for (NewFeature feature : this.features) {
            if (!getPreferences(context).contains(feature.key)) {
                editor.putBoolean(feature.key, false);
            }
        }

        editor.apply();
    }

    /**
     * Works in three steps: it copies the stored current values into the previous keys and writes
     * this build as current on one editor, then resets the feature flags with a separate apply.
     */
    public final void saveCurrentVersion(Context context) {
        Log.d(TAG,"saveCurrentVersion");

        // Written as the current flavour; the earlier stored flavour, or "unknown", becomes the
        // previous one.
        String currentFlavor = "googlePlay";
        SharedPreferences currentPrefs = getPreferences(context);
        SharedPreferences.Editor editor = getEditor(context);

        // Previous version
        editor.putInt(PREVIOUS_VERSION_CODE_KEY,
                      currentPrefs.getInt(CURRENT_VERSION_CODE_KEY, 0));
        // Defaults apply when nothing was stored, e.g. on first launch: previous code 0, name
        // 1.0.0 and timestamp 0.
        editor.putString(PREVIOUS_VERSION_NAME_KEY,
                         currentPrefs.getString(CURRENT_VERSION_NAME_KEY, "1.0.0"));
        editor.putLong(PREVIOUS_VERSION_INSTALL_TIMESTAMP_KEY,
                       currentPrefs.getLong(CURRENT_VERSION_INSTALL_TIMESTAMP_KEY, 0));
        editor.putString(PREVIOUS_FLAVOUR_KEY,
                         currentPrefs.getString(CURRENT_FLAVOUR_KEY, "unknown"));

        // A launch that saves a version is no longer a fresh install, so a markFreshInstall made
        // earlier in the same launch is undone here.
        editor.putBoolean(IS_FRESH_INSTALL_KEY, false);
        // When component keys are already stored, they are copied straight across to the previous
        // keys.
        if (currentPrefs.contains(CURRENT_MAJOR_VERSION_KEY)) {
            Log.d(TAG,"New prefs format was already there");
            editor.putInt(PREVIOUS_MAJOR_VERSION_KEY,
                          currentPrefs.getInt(CURRENT_MAJOR_VERSION_KEY, 1));
            editor.putInt(PREVIOUS_MINOR_VERSION_KEY,
                          currentPrefs.getInt(CURRENT_MINOR_VERSION_KEY, 0));
            editor.putInt(PREVIOUS_PATCH_VERSION_KEY,
                          currentPrefs.getInt(CURRENT_PATCH_VERSION_KEY, 0));
        } else {
            // Convert from the old format to the new one
            Log.d(TAG,"Transition between old and new pref format");
            // Without component keys, the previous version is parsed from the stored name, or from
            // 1.5.0 when no name is stored.
            String currentVersionName =
                    currentPrefs.getString(CURRENT_VERSION_NAME_KEY, "1.5.0");
            // Drops any suffix after the first hyphen before splitting on dots: 3.12.4-beta gives
            // [3, 12, 4].
            String[] splitVersion = currentVersionName.split("-")[0].split("\\.");

            Log.d(TAG,"currentVersionName: " + currentVersionName);
            for (String version : splitVersion) {
                Log.d(TAG,"Version " + version);
            }

            // A name with fewer than three dot parts, e.g. 3.12, is replaced by 1.5.0; a part that
            // is not a number makes Integer.valueOf throw NumberFormatException.
            if (splitVersion.length < 3) {
                Log.d(TAG,"Split version length was < 3");
                splitVersion = new String[]{"1", "5", "0"};
            }
            editor.putInt(PREVIOUS_MAJOR_VERSION_KEY, Integer.valueOf(splitVersion[0]));
            editor.putInt(PREVIOUS_MINOR_VERSION_KEY, Integer.valueOf(splitVersion[1]));
            editor.putInt(PREVIOUS_PATCH_VERSION_KEY, Integer.valueOf(splitVersion[2]));
        }

        // Current Version
        editor.putInt(CURRENT_VERSION_CODE_KEY, 800809);
        editor.putString(CURRENT_VERSION_NAME_KEY, "3.30.12");
        // Taken from TimeUtils.currentTimeMillis; it becomes the previous install time on the next
        // save.
        editor.putLong(CURRENT_VERSION_INSTALL_TIMESTAMP_KEY,
                       TimeUtils.currentTimeMillis());
        editor.putString(CURRENT_FLAVOUR_KEY, currentFlavor);

        // These literal components, not the currentVersion constant, are what getUpdateType,
        // getCurrentVersion and the next save read.
        editor.putInt(CURRENT_MAJOR_VERSION_KEY, 3);
        editor.putInt(CURRENT_MINOR_VERSION_KEY, 30);
        editor.putInt(CURRENT_PATCH_VERSION_KEY, 12);

        editor.apply();

        // Feature flags are reset on every version save, after the version data has been applied.
        resetNewFeaturesSeen(context);

    }

    /**
     * Writes the same literal build as saveCurrentVersion into separate registration keys,
     * overwriting any earlier registration values.
     */
    public void saveRegistrationVersion(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        Log.d(TAG, "Saving registration version: 800809 / 3.30.12");
        editor.putInt(REGISTRATION_VERSION_CODE_KEY, 800809);
        editor.putInt(REGISTRATION_MAJOR_VERSION_KEY, 3);
        editor.putInt(REGISTRATION_MINOR_VERSION_KEY, 30);
        editor.putInt(REGISTRATION_PATCH_VERSION_KEY, 12);
        editor.apply();
    }

    // =================================================================================
    // OTHER PROPERTIES
    // =================================================================================

    // User details
    // ----------------------------------------------------------------------------------------------

    public boolean shouldSendUserDetails(Context context) {
        boolean hasSentUserDetails;
        Log.d(TAG,"Look if we've already sent the user details in prefs");
        SharedPreferences preferences = getPreferences(context);

        if (preferences.contains("userDetails")) {
            Log.d(TAG,"Prefs contain tag userDetails");
            hasSentUserDetails = preferences.getBoolean("userDetails", false);
            Log.d(TAG,"Has seen userDetails ? " + hasSentUserDetails);
        } else {
            hasSentUserDetails = false;
        }

        // Returns true unless userDetails is stored as true; a missing key and a stored false both
        // mean the details still need sending.
        return !hasSentUserDetails;

    }

    /**
     * Returns null until all three previous components exist; every saveCurrentVersion writes all
     * three, on both of its branches.
     */
    public AppVersion getPreviousVersion() {
        AppVersion previousVersion = null;
        SharedPreferences prefs = getPreferences(appContext);
        if (prefs.contains(PREVIOUS_MAJOR_VERSION_KEY) && prefs.contains(PREVIOUS_MINOR_VERSION_KEY) && prefs.contains(PREVIOUS_PATCH_VERSION_KEY)) {
            int majorVersion = prefs.getInt(PREVIOUS_MAJOR_VERSION_KEY, -1);
            int minorVersion = prefs.getInt(PREVIOUS_MINOR_VERSION_KEY, -1);
            int patchVersion = prefs.getInt(PREVIOUS_PATCH_VERSION_KEY, -1);
            previousVersion = new AppVersion(majorVersion, minorVersion, patchVersion);
        }
        return previousVersion;
    }

    // =================================================================================
    // SHARED PREFERENCES
    // =================================================================================

    public boolean hasSeenFeature(Context context, NewFeature newFeature) {
        // A missing key and a stored false both give false; these checks log to Crashlytics rather
        // than to Log.
        boolean hasSeenFeature;

        if (getPreferences(context).contains(newFeature.key)) {
            Crashlytics.log(Log.DEBUG, TAG, "Prefs contain tag " + newFeature.key);
            hasSeenFeature = getPreferences(context).getBoolean(newFeature.key, false);
            Crashlytics.log(Log.DEBUG, TAG, "Has seen " + newFeature.key + " ? " + hasSeenFeature);
        } else {
            hasSeenFeature = false;
        }

        return hasSeenFeature;
    }

    /**
     * Writes any boolean key into the same file, e.g. a feature key read by hasSeenFeature or
     * userDetails read by shouldSendUserDetails.
     */
    public void setFlag(String key, boolean value) {
        Log.d("SHRAppVersionHelper", "setting " + key + " to " + value);
        getEditor(appContext).putBoolean(key, value).apply();
    }

    // =================================================================================
    // PUBLIC UTILITY METHODS
    // =================================================================================

    public void resetAllPreferences(Context context, boolean debugForceDisplayFeatures) {
        Log.d(TAG,"resetting everything!");
        // The clear is committed synchronously before a second editor writes the debug flag, so
        // that flag is the only key left.
        getEditor(context).clear().commit();
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(DEBUG_FORCE_DISPLAY_FEATURES_KEY, debugForceDisplayFeatures);
        editor.apply();
    }

    /**
     * Never returns null: with no stored components it returns 0.0.0, whereas getPreviousVersion
     * returns null.
     */
    public AppVersion getCurrentVersion() {
        SharedPreferences prefs = getPreferences(appContext);
        int majorVersion = prefs.getInt(CURRENT_MAJOR_VERSION_KEY, 0);
        int minorVersion = prefs.getInt(CURRENT_MINOR_VERSION_KEY, 0);
        int patchVersion = prefs.getInt(CURRENT_PATCH_VERSION_KEY, 0);

        return new AppVersion(majorVersion, minorVersion, patchVersion);
    }


    // =================================================================================
    // COUNTERS
    // =================================================================================

    public boolean hasPositiveCounter(String counterKey) {
        // A missing counter reads as 0, so this is false until the counter is incremented once.
        return getPreferences(appContext).getInt(counterKey, 0) > 0;
    }

    /**
     * Reads the stored value and writes it plus one: an absent counter becomes 1, and 4 becomes 5.
     */
    public void incrementCounter(CounterEntry counterEntry) {
        int currentCounterValue = getPreferences(appContext).getInt(counterEntry.getKey(), 0);

        SharedPreferences.Editor editor = getEditor(appContext);
        editor.putInt(counterEntry.getKey(), currentCounterValue + 1);
        editor.apply();
    }

}
