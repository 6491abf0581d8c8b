/*
 * Keeps one screen-group flow config for the session. The first snapshot call uses the JSON stored
 * in preferences if there is any. Otherwise it freezes remote-config JSON, or the bundled raw
 * default when remote config is blank, into preferences. It then parses the JSON and caches the
 * result in memory. Later calls return the in-memory value, and the stored JSON survives restarts
 * until refresh, override or clear replaces it. New JSON is written before it is parsed, so
 * snapshotJson can return text that did not parse.
 */
package com.quamelio.peak.app.ftuegrouping.cache

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupConfig
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupFlowConfig
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Session‑frozen screen‑group configuration.
 */
@Singleton
class ScreenGroupConfigStore @Inject constructor(
    private val application: Application,
    @Named(SCREEN_GROUPING_PREFERENCES) private val preferences: SharedPreferences,
) {

    /**
     * Volatile makes a config set on one thread visible to the others.
     */
    @Volatile
    private var inMemory: ScreenGroupFlowConfig? = null

    /** What [snapshot] last froze, without parsing. */
    fun snapshotJson(): String = preferences.getString(KEY_SNAPSHOT_JSON, null).orEmpty()

    /** Frozen config. Freezes remote‑config JSON on first call if the store is empty. */
    fun snapshot(): ScreenGroupFlowConfig? = inMemory ?: run {
        val frozen = preferences.getString(KEY_SNAPSHOT_JSON, null)
            ?.takeIf { it.isNotBlank() }
            ?: freeze(readSourceJson())
        // A config that fails to parse or has an empty groupOrder is rejected here. The bundled
        // default then overwrites the stored snapshot.
        parse(frozen)
            ?.takeIf { it.groupOrder.isNotEmpty() }
            ?.also { inMemory = it }
            ?: run {
                PeakLog.debug(TAG, null, "Config has empty groupOrder, falling back to bundled default")
                // The default's result is not checked for groupOrder. If it parses to null,
                // inMemory stays null and the next call parses the frozen default again.
                parse(freeze(application.readRawJson(R.raw.android_default_group_config)))
                    .also { inMemory = it }
            }
    }

    /** Replace the snapshot with the current remote‑config JSON. */
    fun refresh(): ScreenGroupFlowConfig? {
        // Unlike snapshot, refresh and override skip the empty-groupOrder fallback, so they can
        // cache and return a config with no groups, or null.
        inMemory = parse(freeze(readSourceJson()))
        return inMemory
    }

    /**
     * Replace the snapshot with an explicit JSON body. Future
     * [snapshot] calls return this config until [clear] or another [override] /
     * [refresh].
     */
    fun override(json: String): ScreenGroupFlowConfig? {
        inMemory = parse(freeze(json))
        return inMemory
    }

    /** Forget the snapshot. */
    fun clear() {
        inMemory = null
        preferences.edit { remove(KEY_SNAPSHOT_JSON) }
    }

    private fun readSourceJson(): String =
        SHRFirebaseApp.getInstance().remoteConfig.getString(REMOTE_CONFIG_KEY).takeIf {
            it.isNotBlank()
        } ?: run {
            PeakLog.debug(TAG, null, "Remote config $REMOTE_CONFIG_KEY empty, using bundled default")
            application.readRawJson(R.raw.android_default_group_config)
        }

    private fun freeze(json: String): String {
        preferences.edit { putString(KEY_SNAPSHOT_JSON, json) }
        return json
    }

    /**
     * Only the ftue section of the parsed config is kept. If fromJson returns null, the result is
     * null.
     */
    private fun parse(json: String): ScreenGroupFlowConfig? =
        ScreenGroupConfig.fromJson(json)?.ftue

    companion object {
        private const val TAG = "ScreenGroupConfigStore"
        private const val REMOTE_CONFIG_KEY = "android_dynamic_group_config"
        const val SCREEN_GROUPING_PREFERENCES = "ScreenGroupingPreferences"
        private const val KEY_SNAPSHOT_JSON = "group_config_snapshot"
    }
}
