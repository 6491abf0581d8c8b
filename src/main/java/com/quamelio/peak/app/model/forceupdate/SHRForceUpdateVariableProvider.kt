/*
 * Reads a JSON force-update config from the Firebase Remote Config parameter, parses it with Gson
 * and copies its fields into public properties, falling back to defaults when the parameter is
 * empty or unparsable. It keeps the update status in private SharedPreferences. checkVersion
 * re-reads the config and compares minVersion with this build's version code, then either opens
 * ForceUpdateActivity or shows a thank-you popup based on the stored status.
 */
package com.quamelio.peak.app.model.forceupdate

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.app.ui.forceupdate.ForceUpdateActivity
import com.quamelio.peak.app.ui.forceupdate.ForceUpdateThankPopup
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRForceUpdateVariableProvider @Inject constructor() {

    companion object {
        private const val TAG = "SHRForceUpdateVaraible"
        private const val PREFERENCES_NAME = "force_update"
        private const val PARAMETER_NAME = "android_force_update"
        private const val FORCE_UPDATE_STATUS = "force_update_status"
        private const val FORCE_UPDATE_VERSION = "force_update_version"

        private const val DEFAULT_MIN_VERSION = 0
        private const val DEFAULT_DIALOG_SHIPPABLE = true

        const val ST_DONE = 0
        const val ST_START = 1
        const val ST_DOWNLOADED = 2
        const val ST_INSTALLED = 3

        @JvmStatic fun getSharedPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Bound once at construction to the application context of SHRFirebaseApp.
     */
    private var preferences: SharedPreferences = getSharedPrefs(SHRFirebaseApp.getInstance().application)
    private var forceUpdatedFlag: Boolean = false
    private var requiredAppUpdateFlag: Boolean = false

    var updateType: Int = 0
    var minVersion: Int = 0
    var isSkipable: Boolean = true
    var isManualType: Boolean = false

    init {
        // A missing key reads as -1, so 0 is written only on the first run and an existing value
        // is never overwritten.
        if (preferences.getInt(TAG, -1) == -1) {
            preferences.edit().putInt(TAG, 0).apply()
        }
        refreshVariables()
    }

    private fun refreshVariables() {
        // With no usable config, updateType becomes 0, minVersion 0, isSkipable true and
        // isManualType false.
        val config = getConfigFromFirebase()
        updateType = config?.updateType ?: 0
        minVersion = config?.minVersion ?: 0
        isSkipable = config?.isSkipable ?: true
        isManualType = config?.isManualType ?: false
    }

    private fun getConfigFromFirebase(): ForceUpdateConfig? {

         val updateVersion = SHRFirebaseApp.getInstance().remoteConfig.getString(PARAMETER_NAME)

        PeakLog.debug(TAG, null, "updateVersion: $updateVersion")

        // An empty string is treated as an unset parameter; only JsonSyntaxException is caught
        // below.
        if (updateVersion.isEmpty()) return null

        return try {
            Gson().fromJson(updateVersion,
                    ForceUpdateConfig::class.java);
        } catch (e: JsonSyntaxException) {
            PeakLog.error("tag", e, "error in converting json")
            null
        }
    }

    fun setForceUpdated(isForceUpdated: Boolean) {
        forceUpdatedFlag = isForceUpdated
    }

    /**
     * True for any positive stored status, such as ST_START, ST_DOWNLOADED or ST_INSTALLED;
     * ST_DONE (0) or no stored value gives false.
     */
    val isForceUpdated: Boolean
        get() = preferences.getInt(FORCE_UPDATE_STATUS, 0) > 0

    fun setRequiredAppUpdate(isRequiredAppUpdate: Boolean) {
        requiredAppUpdateFlag = isRequiredAppUpdate
    }

    // 801114 is the version code of this build
    fun isRequiredAppUpdate(): Boolean {
        // For example, minVersion 801115 gives true, while 801114 or the default 0 gives false.
        return minVersion > 801114
    }

    fun setForceUpdateState(status:Int) {
        PeakLog.debug(TAG, null, "updateStatus: $status")
        // The status and this build's version code are written in two separate edits.
        preferences.edit().putInt(FORCE_UPDATE_STATUS, status).apply()
        preferences.edit().putInt(FORCE_UPDATE_VERSION, 801114).apply()
    }

    /**
     * Returns true when the caller may continue: the check was unsuccessful, or neither branch
     * applied. The required-update branch takes priority over the thank-you popup.
     */
    fun checkVersion(context: Activity, successful: Boolean, callbackAfterThank: (() -> Unit)? = null): Boolean {
        if (successful) {
            refreshVariables()

            PeakLog.debug(context.toString(), null, "checkVersion : update $minVersion, isRequiredAppUpdate: ${isRequiredAppUpdate()},isForceUpdated: ${isForceUpdated}")

            if(isRequiredAppUpdate()) {
                context.startActivity(ForceUpdateActivity.getIntent(context))
                return false
            } else if(isForceUpdated) {
                ForceUpdateThankPopup.showPopupWindow(context) {
                    // Resetting to ST_DONE makes isForceUpdated false, so later checks skip the
                    // popup.
                    setForceUpdateState(0)
                    if(callbackAfterThank != null) { callbackAfterThank() }
                }
                return false
            }
        }
        return true
    }


}
