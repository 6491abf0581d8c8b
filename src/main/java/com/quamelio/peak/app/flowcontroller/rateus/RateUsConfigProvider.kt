package com.quamelio.peak.app.flowcontroller.rateus

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * Reads the `android_rate_us_config` Firebase Remote Config key and returns
 * the matching [RateUsConfig] for the current user tier.
 *
 * The Remote Config value is a JSON array of config objects:
 *   - `isForProUsers: true`  → for pro users
 *   - `isForProUsers: false` → for free users
 *   - no isForProUsers field → wildcard for everyone
 *
 * Selection logic:
 *   1. Filter out entries where `rateUsEnabled == false`  ← kill switch
 *   2. Filter out entries with empty `activeTriggers`
 *   3. From remaining entries, find the one matching [isProUser]
 *   4. If no exact match, fall back to an entry with isForProUsers == null
 *   5. Return null if nothing matches
 */
class RateUsConfigProvider @Inject constructor() {
    /**
     * Returns the config for the given user tier, or null if remote config is
     * unavailable, blank, unparsable or has no eligible entry.
     */
    fun getConfig(isProUser: Boolean): RateUsConfig? {
        // Any exception while reading Remote Config yields null, so callers see "no config" rather
        // than a crash.
        val jsonString = try {
            SHRFirebaseApp.getInstance().remoteConfig.getString(REMOTE_CONFIG_KEY)
        } catch (e: Exception) {
            PeakLog.error(TAG, e, "Failed to read remote config key $REMOTE_CONFIG_KEY")
            return null
        }

        // Remote Config returns an empty string for an unset key, so blank means no config.
        if (jsonString.isBlank()) return null

        return try {
            // The anonymous TypeToken subclass keeps the List<RateUsConfig> element type, which
            // erasure would otherwise lose.
            val type = object : TypeToken<List<RateUsConfig>>() {}.type
            // Gson returns null for the JSON literal null, and the elvis turns that into "no
            // config".
            val configs: List<RateUsConfig> = Gson().fromJson(jsonString, type) ?: return null
            selectConfig(configs, isProUser)
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "Failed to parse $REMOTE_CONFIG_KEY JSON")
            null
        }
    }

    /**
     * Debug variant of [getConfig]. Bypasses the `rateUsEnabled` kill switch and the
     * `activeTriggers`-empty filter by using [selectConfigForDebug].
     *
     * Still returns null if remote config is unavailable or parsing fails.
     *
     * **ONLY call this from debug-gated code paths.**
     */
    fun getConfigForDebug(isProUser: Boolean): RateUsConfig? {
        // Same read and parse as getConfig; only the selection step differs.
        val jsonString = try {
            SHRFirebaseApp.getInstance().remoteConfig.getString(REMOTE_CONFIG_KEY)
        } catch (e: Exception) {
            PeakLog.error(TAG, e, "Failed to read remote config key $REMOTE_CONFIG_KEY")
            return null
        }

        if (jsonString.isBlank()) return null

        return try {
            val type = object : TypeToken<List<RateUsConfig>>() {}.type
            val configs: List<RateUsConfig> = Gson().fromJson(jsonString, type) ?: return null
            selectConfigForDebug(configs, isProUser)
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "Failed to parse $REMOTE_CONFIG_KEY JSON")
            null
        }
    }

    companion object {
        private const val TAG = "RateUsConfigProvider"

        const val REMOTE_CONFIG_KEY = "android_rate_us_config"

        /**
         * Selects the appropriate [RateUsConfig] from a list of candidates.
         *
         * @param configs list of configs parsed from Remote Config
         * @param isProUser whether the current user is a pro/premium user
         * @return the best matching config, or null if none qualify
         */
        fun selectConfig(configs: List<RateUsConfig>, isProUser: Boolean): RateUsConfig? {
            // Filter out disabled configs and configs with no active triggers
            val eligible = configs.filter { it.rateUsEnabled && it.activeTriggers.isNotEmpty() }

            // Prefer an exact tier match
            val tierMatch = eligible.firstOrNull { it.isForProUsers == isProUser }
            // Array order decides ties, and a tier match beats a wildcard wherever it sits. For
            // [wildcard, free], a free user gets the free entry.
            if (tierMatch != null) return tierMatch

            // Wildcard fallback — config with isForProUsers == null applies everywhere
            return eligible.firstOrNull { it.isForProUsers == null }
        }

        /**
         * Variant of [selectConfig] used by [getConfigForDebug]. Skips the
         * `rateUsEnabled` and `activeTriggers`-empty filters.
         *
         * Tier matching still applies: a config with `isForProUsers == false` is not
         * returned for a pro user; only an exact tier match or the null wildcard is.
         */
        fun selectConfigForDebug(configs: List<RateUsConfig>, isProUser: Boolean): RateUsConfig? {
            // No eligibility filter is applied, so a disabled entry or one without triggers can be
            // returned.
            val tierMatch = configs.firstOrNull { it.isForProUsers == isProUser }
            if (tierMatch != null) return tierMatch
            return configs.firstOrNull { it.isForProUsers == null }
        }
    }
}
