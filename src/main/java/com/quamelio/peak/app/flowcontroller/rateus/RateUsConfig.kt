package com.quamelio.peak.app.flowcontroller.rateus

import com.google.gson.annotations.SerializedName

/**
 * Configuration model for the Rate Us prompt.
 *
 * Parsed from the `android_rate_us_config` Firebase Remote Config JSON array.
 * Each element in the array represents a configuration for a specific user tier
 * (free vs pro) or serves as the default. See [RateUsConfigProvider] for the
 * selection logic.
 */
data class RateUsConfig(
    /** Master kill switch. When false, this config is never selected. */
    @SerializedName("rateUsEnabled")
    val rateUsEnabled: Boolean = false,

    @SerializedName("enabledFTUE")
    val enabledFTUE: Boolean = false,

    /**
     * Per-tier selector.
     * - null  -> wildcard config, applies to all users
     * - false -> apply only to free/non-pro users
     * - true  -> apply only to pro users
     */
    @SerializedName("isForProUsers")
    val isForProUsers: Boolean? = null,

    /** Trigger conditions */
    @SerializedName("minDaysSinceInstall")
    val minDaysSinceInstall: Int = DEFAULT_MIN_DAYS_SINCE_INSTALL,

    @SerializedName("minSessions")
    val minSessions: Int = DEFAULT_MIN_SESSIONS,

    @SerializedName("cooldownPeriodDays")
    val cooldownPeriodDays: Int = DEFAULT_COOLDOWN_DAYS,

    @SerializedName("postActionCooldownDays")
    val postActionCooldownDays: Int = DEFAULT_POST_ACTION_COOLDOWN_DAYS,

    /** Optional soft prompt texts; null when not provided by remote config. */
    @SerializedName("soft_prompt_texts")
    val softPromptTexts: Map<String, SoftPromptTexts>? = null,

    /** Trigger keys that activate this config. An empty list disables the config. */
    @SerializedName("activeTriggers")
    val activeTriggers: List<String> = emptyList(),

    /**
     * Rating flow type.
     * - [RATING_FLOW_STORE] (default)
     * - [RATING_FLOW_IN_APP]
     */
    @SerializedName("ratingFlow")
    val ratingFlow: String = RATING_FLOW_STORE,

    /** Lifetime cap on how many times the soft prompt may be shown. */
    @SerializedName("maxLifetimeSoftPromptShows")
    val maxLifetimeSoftPromptShows: Int = DEFAULT_MAX_LIFETIME_SHOWS,

    /**
     * Trigger keys that signal annoyance / friction ("bad moments").
     *
     * Firebase key: `badMomentTriggers`. Default: empty.
     */
    @SerializedName("badMomentTriggers")
    val badMomentTriggers: List<String> = emptyList(),

    /**
     * Time window (in seconds) used when counting bad-moment triggers. Default is
     * [DEFAULT_BAD_MOMENTS_DURATION_SECS] (240 s).
     */
    @SerializedName("badMomentsTriggerDurationInSecs")
    val badMomentsTriggerDurationInSecs: Int = DEFAULT_BAD_MOMENTS_DURATION_SECS
) {
    /**
     * Every constructor parameter has a default, so Kotlin emits a no-arg constructor that Gson
     * calls. Fields absent from a JSON element therefore keep these defaults.
     */
    companion object {
        /**
         * These are the values compared against ratingFlow; "store" is used when the field is
         * omitted.
         */
        const val RATING_FLOW_STORE = "store"
        const val RATING_FLOW_IN_APP = "in_app"

        /**
         * Used only when the field is missing from the element, not when the remote config as a
         * whole is missing.
         */
        private const val DEFAULT_MIN_DAYS_SINCE_INSTALL = 7
        private const val DEFAULT_MIN_SESSIONS = 5
        private const val DEFAULT_COOLDOWN_DAYS = 5
        /**
         * 365 days, so after the user acts on the prompt, it stays quiet for about a year by
         * default.
         */
        private const val DEFAULT_POST_ACTION_COOLDOWN_DAYS = 365
        /**
         * Caps soft-prompt shows over the lifetime, independent of the cooldown between shows.
         */
        private const val DEFAULT_MAX_LIFETIME_SHOWS = 15

        /** Default value for [badMomentsTriggerDurationInSecs] if the field is missing from remote config. */
        const val DEFAULT_BAD_MOMENTS_DURATION_SECS = 240
    }
}
