package com.quamelio.peak.app.util.version;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Running the app as version code 801106 (4.31.8) is hard-coded here. The same values must be
 * changed together in isNewVersion, saveCurrentVersion and saveRegistrationVersion.
 */
@Singleton
public class AppVersionHelper {

    private static final String TAG = "SHRAppVersionHelper";

    /**
     * File name of app version preferences
     */
    private static final String APP_VERSION_PREFERENCES = "PeakVersionPreferences";

    /**
     * Key for save version code.
     */
    private static final String KEY_CURRENT_VERSION_CODE = "current_version_code";

    /**
     * Key for current major version
     */
    private static final String KEY_CURRENT_MAJOR_VERSION = "current_major_version";

    /**
     * Key for current minor version
     */
    private static final String KEY_CURRENT_MINOR_VERSION = "current_minor_version";

    /**
     * Key for current patch version
     */
    private static final String KEY_CURRENT_PATCH_VERSION = "current_patch_version";

    /**
     * Key for current version name
     */
    private static final String KEY_CURRENT_VERSION_NAME = "current_version_name";

    /**
     * Key to save the installation timestamp of the current version
     */
    private static final String KEY_CURRENT_VERSION_INSTALL_TIMESTAMP = "current_version_install_timestamp";

    /**
     * Key for current flavour
     */
    private static final String KEY_CURRENT_FLAVOUR = "current_flavour";

    /**
     * Key for previous version code
     */
    private static final String KEY_PREVIOUS_VERSION_CODE = "previous_version_code";

    /**
     * Key for previous major version
     */
    private static final String KEY_PREVIOUS_MAJOR_VERSION = "previous_major_version";

    /**
     * Key for previous minor version
     */
    private static final String KEY_PREVIOUS_MINOR_VERSION = "previous_minor_version";

    /**
     * Key for previous patch version
     */
    private static final String KEY_PREVIOUS_PATCH_VERSION = "previous_patch_version";

    /**
     * Key for previous version name
     */
    private static final String KEY_PREVIOUS_VERSION_NAME = "previous_version_name";

    /**
     * Key to save the installation timestamp of the previous version
     */
    private static final String KEY_PREVIOUS_VERSION_INSTALL_TIMESTAMP = "previous_version_install_timestamp";

    /**
     * Key for previous flavour
     */
    private static final String KEY_PREVIOUS_FLAVOUR = "previous_flavour";

    /**
     * Debugging save preference key used to always return true for feature having been run, e.g.
     * to show overlays
     */
    private static final String KEY_DEBUG_FORCE_FEATURE = "debug_force_display_features";

    /**
     * Shared preferences for version control
     */
    private SharedPreferences preferences;

    /**
     * Registration major version preference key
     */
    private static final String KEY_REGISTRATION_MAJOR_VERSION = "registration_major_version";

    /**
     * Registration minor version preference key
     */
    private static final String KEY_REGISTRATION_MINOR_VERSION = "registration_minor_version";

    /**
     * Registration patch version preference key
     */
    private static final String KEY_REGISTRATION_PATCH_VERSION = "registration_patch_version";

    /**
     * Registration version code version preference key
     */
    private static final String KEY_REGISTRATION_VERSION_CODE = "registration_version_code";

    /**
     * Key for the user details tag
     */
    public static final String USER_SEND_DETAILS = "userDetails";

    /**
     * Variable for saving history of feature announcement
     */
    public static final String USER_CANDIDATE_AD_PLACEMENT = "adPlacementTarget";

    /**
     * The version of the application where the guest mode was introduced.
     */
    public static final AppVersion GUEST_LOGIN_INTRODUCTION_VERSION = new AppVersion(3, 28, 8);

    /**
     * The version of the application where the ad placements inside dashboard are removed
     */
    public static final AppVersion AD_PLACEMENT_REMOVAL_VERSION = new AppVersion(4, 25, 6);

    /**
     * Context passed at creation
     */
    private Context context;

    @Inject
    public AppVersionHelper(Context context) {
        // Holds the application context, so the singleton never keeps an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Helper method to get default app version preferences
     *
     * @param context
     * @return
     */
    private SharedPreferences getPreferences(Context context) {
        // Cached on first use. Later calls reuse this instance whatever context they pass.
        if (preferences == null) {
            preferences = context.getSharedPreferences(APP_VERSION_PREFERENCES, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Get an editor for the default application version preferences
     * @param context
     * @return
     */
    private Editor getPreferencesEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Return the version code of the application last time that is ran
     * @param context
     * @return
     */
    public int getSavedVersionCode(Context context) {

        PeakLog.debug(TAG, null, "Getting saved version code");

        // -1 means no version was ever saved. This includes a fresh install and the state after
        // reset or logout.
        if (getPreferences(context).contains(KEY_CURRENT_VERSION_CODE)) {

            PeakLog.debug(TAG, null, "Prefs contain current version code");

            return getPreferences(context).getInt(KEY_CURRENT_VERSION_CODE, -1);
        } else {
            PeakLog.debug(TAG, null, "Prefs don't contain current version code");
            return -1;
        }
    }

    /**
     * Check the old version code saved against the current version
     *
     * @return boolean indicating if this is a new version
     * @param context
     */
    public boolean checkVersion(Context context) {

        PeakLog.debug(TAG, null, "Checking version");

        // Saving happens only when the build is newer. A second call in the same install therefore
        // returns false.
        boolean isNewVersion = isNewVersion(context);

        if (isNewVersion) {

            PeakLog.debug(TAG, null, "Is a new version");

            // Save current version details to the app preferences
            saveCurrentVersion(context);
        }

        // Check whether this is a new version
        return isNewVersion;
    }

    /**
     * Method to check if the version saves is new
     *
     * @param context
     * @return true is is a new Version
     */
    public boolean isNewVersion(Context context) {

        PeakLog.debug(TAG, null, "Is new version ? " + 801106 + " > " + getSavedVersionCode(context) + " ? " + (801106 > getSavedVersionCode(context)));

        // Any build at or below the saved code is not new. A missing code (-1) always counts as
        // new.
        return (801106 > getSavedVersionCode(context));

    }

    /**
     * Check if the user hasn't seen the user details screen
     *
     * @return true if the user has not yet seen the details screen
     * @param context
     */
    public boolean shouldSendUserDetails(Context context) {

        PeakLog.debug(TAG, null, "Look if we've already sent the user details in prefs");

        // Stays false when the key is absent, so a missing key and a stored false both make this
        // return true.
        boolean result = false;

        // Get the default application version preferences
        SharedPreferences preferences = getPreferences(context);

        // Check the preference; a missing value counts as not seen
        if (preferences.contains(USER_SEND_DETAILS)) {
            PeakLog.debug(TAG, null, "Prefs contain tag " + USER_SEND_DETAILS);
            result = preferences.getBoolean(USER_SEND_DETAILS, false);
            PeakLog.debug(TAG, null, "Has seen " + USER_SEND_DETAILS + " ? " + result);
        }
        return !result;
    }

    /**
     * Method to set if the tag is in SharedPreferences
     *
     * @param tag     tag to set
     * @param contain value to attribute
     */
    public void setPreference(String tag, boolean contain) {

        PeakLog.debug(TAG, null, "setting " + tag + " to " + contain);

        // Uses the stored application context, not a caller's context. apply() writes
        // asynchronously.
        getPreferencesEditor(context).putBoolean(tag, contain).apply();
    }

    /**
     * Clears all app version preferences
     *
     * @param context
     * @param shouldForceDisplayFeatures whether feature have been run, to force overlays to always be displayed
     */
    public void reset(Context context, boolean shouldForceDisplayFeatures) {

        PeakLog.debug(TAG, null, "resetting everything!");

        // The clear is committed synchronously first, so the debug flag written next survives the
        // wipe.
        getPreferencesEditor(context).clear().commit();
        Editor editor = getPreferencesEditor(context);
        editor.putBoolean(KEY_DEBUG_FORCE_FEATURE, shouldForceDisplayFeatures);
        editor.apply();
    }

    /**
     * Save the details of the current version of the application to the preferences
     * This function also put the previous version generality to the preferences
     *
     * @param context
     */
    @SuppressLint("ApplySharedPref")
    private void saveCurrentVersion(Context context) {

        PeakLog.debug(TAG, null, "saveCurrentVersion");

        SharedPreferences preferences = getPreferences(context);
        Editor editor                 = getPreferencesEditor(context);

        // Previous version details
        int previousVersionCode       = preferences.getInt(KEY_CURRENT_VERSION_CODE, 0);
        // These defaults only apply on first run. There, previous code is 0, timestamp 0 and
        // flavour "unknown".
        String previousVersionName    = preferences.getString(KEY_CURRENT_VERSION_NAME, "1.0.0");
        long previousVersionTimeStamp = preferences.getLong(KEY_CURRENT_VERSION_INSTALL_TIMESTAMP, 0);
        String previousFlavour        = preferences.getString(KEY_CURRENT_FLAVOUR, "unknown");

        editor.putInt(KEY_PREVIOUS_VERSION_CODE, previousVersionCode);
        editor.putString(KEY_PREVIOUS_VERSION_NAME, previousVersionName);
        editor.putLong(KEY_PREVIOUS_VERSION_INSTALL_TIMESTAMP, previousVersionTimeStamp);
        editor.putString(KEY_PREVIOUS_FLAVOUR, previousFlavour);

        // Every read in this method sees the old values, because the editor is only applied at the
        // end. This lets the current values be copied to the previous keys before they are
        // overwritten.
        if (preferences.contains(KEY_CURRENT_MAJOR_VERSION)) {

            PeakLog.debug(TAG, null, "New prefs format was already there");

            // Save the previous major, minor, patch versions if they exist, else default to 1.0.0
            editor.putInt(KEY_PREVIOUS_MAJOR_VERSION, preferences.getInt(KEY_CURRENT_MAJOR_VERSION, 1));
            editor.putInt(KEY_PREVIOUS_MINOR_VERSION, preferences.getInt(KEY_CURRENT_MINOR_VERSION, 0));
            editor.putInt(KEY_PREVIOUS_PATCH_VERSION, preferences.getInt(KEY_CURRENT_PATCH_VERSION, 0));
        } else {

            PeakLog.debug(TAG, null, "Transition between old and new pref format");

            // if there is no split patch number, assume version 1.5.0
            String currentVersionName = preferences.getString(KEY_CURRENT_VERSION_NAME, "1.5.0");
            // A suffix after "-" is dropped before splitting. For example, "4.2.1-beta" gives
            // ["4", "2", "1"].
            String[] version = currentVersionName.split("-")[0].split("\\.");

            PeakLog.debug(TAG, null, "currentVersionName: " + currentVersionName);

            for (String versionPart : version) {
                PeakLog.debug(TAG, null, "Version " + versionPart);
            }

            // On a fresh install the name key is absent, so "1.5.0" is parsed. Because of this,
            // previousVersion() reports 1.5.0 rather than null after the first save.
            if (version.length < 3) {

                PeakLog.debug(TAG, null,  "Split version length was < 3");

                // default to version 1.5.0.
                version = new String[]{"1", "5", "0"};
            }

            // Store converted previous version details into the app preferences
            editor.putInt(KEY_PREVIOUS_MAJOR_VERSION, Integer.valueOf(version[0]));
            editor.putInt(KEY_PREVIOUS_MINOR_VERSION, Integer.valueOf(version[1]));
            editor.putInt(KEY_PREVIOUS_PATCH_VERSION, Integer.valueOf(version[2]));
        }

        // Update the save version details with details of the version we're currently running
        editor.putInt(KEY_CURRENT_VERSION_CODE, 801106);
        editor.putString(KEY_CURRENT_VERSION_NAME, "4.31.8");
        editor.putLong(KEY_CURRENT_VERSION_INSTALL_TIMESTAMP, TimeUtils.currentTimeMillis());
        editor.putString(KEY_CURRENT_FLAVOUR, "googlePlay");

        // Store the new format of major, minor, patch versions
        editor.putInt(KEY_CURRENT_MAJOR_VERSION, 4);
        editor.putInt(KEY_CURRENT_MINOR_VERSION, 31);
        editor.putInt(KEY_CURRENT_PATCH_VERSION, 8);

        // Commit the changes to the app version preferences
        editor.apply();
    }

    /**
     * Save the current version to the preferences as registration version. Use this when new users
     * register.
     */
    public void saveRegistrationVersion(Context context) {

        // Writes only the registration keys. The current and previous version keys are left as
        // they are.
        Editor editor = getPreferencesEditor(context);

        PeakLog.debug(TAG, null, "Saving registration version: 801106 / 4.31.8");

        editor.putInt(KEY_REGISTRATION_VERSION_CODE, 801106);
        editor.putInt(KEY_REGISTRATION_MAJOR_VERSION, 4);
        editor.putInt(KEY_REGISTRATION_MINOR_VERSION, 31);
        editor.putInt(KEY_REGISTRATION_PATCH_VERSION, 8);

        editor.apply();
    }

    /**
     * We use this method to to check whether the user registered their account before or after they upgraded
     * to a particular version. Actually, we compare the version code.
     *
     * @param context
     * @param versionCode version code to test
     * @param strict      if true, a missing registration version counts as not registered before
     * @return true if registration version code is lower (so registered before the given version)
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean registeredBeforeVersion(Context context, int versionCode, boolean strict) {

        int registrationVersionCode;
        SharedPreferences preferences = getPreferences(context);

        // The default decides the answer when no registration was saved. MAX_VALUE is never lower,
        // so the result is false. 1 is lower than any real code, so the result is true. For
        // example, with versionCode 800000 and no key: strict gives false, non-strict gives true.
        if (strict) {
            registrationVersionCode = Integer.MAX_VALUE;
        } else {
            registrationVersionCode = 1;
        }

        if (preferences.contains(KEY_REGISTRATION_VERSION_CODE)) {
            PeakLog.debug(TAG, null, "Prefs contain registration versionCode!");
            registrationVersionCode = preferences.getInt(KEY_REGISTRATION_VERSION_CODE, registrationVersionCode);
        } else {
            PeakLog.debug(TAG, null, "Prefs don't contain registration versionCode, will use default value: " + registrationVersionCode);
        }

        PeakLog.debug(TAG, null, "Registered in version " + registrationVersionCode + ", before versionCode " + versionCode + "? " + (registrationVersionCode < versionCode));

        return registrationVersionCode < versionCode;
    }

    /**
     * We use this method to to check whether the user registered their account before or after they upgraded
     * to a particular version.
     *
     * @param context
     * @param majorVersion major version to test
     * @param minorVersion minor update from last major release
     * @param patchVersion small updates from last minor update
     * @param strict       if true, a missing registration version counts as not registered before
     * @return true if registration version is lower (so registered before the given version)
     */
    public boolean registeredBeforeVersion(Context context, int majorVersion, int minorVersion, int patchVersion, boolean strict) {

        int registrationMajorVersion;
        int registrationMinorVersion;
        int registrationPatchVersion;

        PeakLog.debug(TAG, null, "Checking if registered before version " + majorVersion + "." + minorVersion + "." + patchVersion);

        // With no saved registration, strict defaults make every comparison fail, so the result is
        // false. Non-strict zeros give true whenever majorVersion > 0.
        if (strict) {
            registrationMajorVersion = Integer.MAX_VALUE;
            registrationMinorVersion = Integer.MAX_VALUE;
            registrationPatchVersion = Integer.MAX_VALUE;
        } else {
            registrationMajorVersion = 0;
            registrationMinorVersion = 0;
            registrationPatchVersion = 0;
        }

        SharedPreferences preferences = getPreferences(context);
        // major version
        registrationMajorVersion = preferences.getInt(KEY_REGISTRATION_MAJOR_VERSION, registrationMajorVersion);
        // Compares field by field: major, then minor, then patch. A lower field decides the result
        // at once, and a higher one ends with false. For example, registered 4.31.8 against 4.32.0
        // gives true, while against 4.31.8 it gives false.
        if (registrationMajorVersion < majorVersion) {
            PeakLog.debug(TAG, null, "Registration major version < majorVersion: " + registrationMajorVersion + " < " + majorVersion);
            return true;
        } else if (registrationMajorVersion == majorVersion) {
            PeakLog.debug(TAG, null, "Registration major version == majorVersion: " + registrationMajorVersion + " == " + majorVersion);
            // minor version
            registrationMinorVersion = preferences.getInt(KEY_REGISTRATION_MINOR_VERSION, registrationMinorVersion);
            if (registrationMinorVersion < minorVersion) {
                PeakLog.debug(TAG, null, "Registration minor version < minorVersion: " + registrationMinorVersion + " < " + minorVersion);
                return true;
            } else if (registrationMinorVersion == minorVersion) {
                PeakLog.debug(TAG, null, "Registration minor version == minorVersion: " + registrationMinorVersion + " == " + minorVersion);
                // patch version
                registrationPatchVersion = preferences.getInt(KEY_REGISTRATION_PATCH_VERSION, registrationPatchVersion);
                if (registrationPatchVersion < patchVersion) {
                    PeakLog.debug(TAG, null, "Registration patch version < patchVersion: " + registrationPatchVersion + " < " + patchVersion);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Helper to check if we should always show feature overlays, e.g. for training, during development & debugging.
     *
     * @param context
     * @return Whether to force features to run, even if this app version has already run them before
     */
    public boolean shouldForceDisplayFeatures(Context context) {
        // All three must hold: dev mode enabled, the key present, and the stored value true.
        return DevMode.isEnabled(context)
                && getPreferences(context).contains(KEY_DEBUG_FORCE_FEATURE)
                && getPreferences(context).getBoolean(KEY_DEBUG_FORCE_FEATURE, false);
    }

    /**
     * Returns an AppVersion object for the version of the app that is currently installed.
     *
     * @return the current version
     */
    public AppVersion currentVersion() {
        SharedPreferences preferences = getPreferences(context);
        // Reports 0.0.0 until saveCurrentVersion has run at least once.
        int major = preferences.getInt(KEY_CURRENT_MAJOR_VERSION, 0);
        int minor = preferences.getInt(KEY_CURRENT_MINOR_VERSION, 0);
        int patch = preferences.getInt(KEY_CURRENT_PATCH_VERSION, 0);

        return new AppVersion(major, minor, patch);
    }

    /**
     * Returns an AppVersion object for the version of the app previous to the one that the user is
     * currently using.
     *
     * @return the previous version of the app
     */
    public AppVersion previousVersion() {
        SharedPreferences preferences = getPreferences(context);
        // Returns null unless all three previous keys exist. They are written together only by
        // saveCurrentVersion.
        if (!preferences.contains(KEY_PREVIOUS_MAJOR_VERSION) || !preferences.contains(KEY_PREVIOUS_MINOR_VERSION) || !preferences.contains(KEY_PREVIOUS_PATCH_VERSION)) {
            return null;
        }
        int major = preferences.getInt(KEY_PREVIOUS_MAJOR_VERSION, -1);
        int minor = preferences.getInt(KEY_PREVIOUS_MINOR_VERSION, -1);
        int patch = preferences.getInt(KEY_PREVIOUS_PATCH_VERSION, -1);

        return new AppVersion(major, minor, patch);
    }

    /**
     * Check Shared preference for feature that has been run
     *
     * @param feature
     * @return
     */
    public boolean hasFeatureBeenRun(SHRVersionedAppFeature feature) {
        return hasFeatureBeenRun(feature.getName());
    }

    /**
     * Check Shared preference for feature that has been run
     *
     * @param featureName
     * @return
     */
    public boolean hasFeatureBeenRun(String featureName) {
        SharedPreferences preferences = getPreferences(context);
        boolean hasFeatureBeenRun = false;

        // Run counts are stored as ints, but a value stored as a boolean throws ClassCastException
        // here. Such a value is rewritten on read as 1 or 0, synchronously, so the next read finds
        // an int.
        try {
            int runCount = preferences.getInt(featureName, 0);
            hasFeatureBeenRun = runCount > 0;
        } catch (ClassCastException e) {
            // If there's a class cast exception, then the preference value
            // was boolean.
            hasFeatureBeenRun = preferences.getBoolean(featureName, false);

            // And now save it as an integer
            getPreferencesEditor(context).remove(featureName)
                .putInt(featureName, hasFeatureBeenRun ? 1 : 0).commit();
        }

        return hasFeatureBeenRun;
    }

    /**
     * Increment the number of times the given feature has been run
     *
     * @param feature
     */
    @SuppressLint("ApplySharedPref")
    public void markFeatureAsRun(SHRVersionedAppFeature feature) {
        SharedPreferences preferences = getPreferences(context);
        int runCount = 0;

        // A stored boolean true counts as one run, so after this call it becomes 2.
        try {
            runCount = preferences.getInt(feature.getName(), 0);
        } catch (ClassCastException e) {
            // If there's a class cast exception, then the preference value
            // was boolean.
            runCount = preferences.getBoolean(feature.getName(), false) ? 1 : 0;
            // The boolean is removed synchronously before the int is written under the same key.
            getPreferencesEditor(context).remove(feature.getName()).commit();
        }

        Editor editor = getPreferencesEditor(context);
        editor.putInt(feature.getName(), runCount + 1);
        editor.apply();
    }

    public void handleLogout() {
        PeakLog.debug("peak_logout", null, TAG);

        // Wipes every version key. The next checkVersion therefore sees -1 and treats the build as
        // new, and forced feature display is turned off.
        reset(context, false);
    }

}
