package com.quamelio.peak.app.flowcontroller.rateus

import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.rateus.SHRRateUsDialog
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import hotchemi.android.rate.AppRate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateUsController @Inject constructor(context: Context) : RateUsNotifier {

    /**
     * The singleton keeps only the application context, so no Activity is held beyond its
     * lifetime.
     */
    private val appContext = context.applicationContext
    @Inject lateinit var userService: IUserService
    @Inject lateinit var configProvider: RateUsConfigProvider
    @Inject lateinit var sessionTracker: RateUsSessionTracker
    @Inject lateinit var badMomentTracker: RateUsBadMomentTracker

    /**
     * This file is app-wide rather than per user, so the pending trigger and the lifetime show
     * count survive logout. The day IDs and the BPI score live in the user preferences instead.
     */
    private val prefs = appContext.getSharedPreferences("rate_us_global_prefs", Context.MODE_PRIVATE)

    /**
     * Persisted so that a scheduled trigger survives process death. Assigning null removes the
     * key.
     */
    private var pendingTriggerKey: String?
        get() = prefs.getString(PREFS_PENDING_TRIGGER_KEY, null)
        set(value) {
            if (value == null) prefs.edit { remove(PREFS_PENDING_TRIGGER_KEY) }
            else prefs.edit { putString(PREFS_PENDING_TRIGGER_KEY, value) }
        }

    /**
     * Stores the trigger key so the prompt can be shown on the next screen.
     * Skips storing when FTUE is not completed and the config does not allow FTUE prompts.
     */
    override fun scheduleTrigger(triggerKey: String) {
        val user = userService.getUser()
        // With a null user the key is stored without the FTUE check. The checks run again when the
        // pending trigger is shown.
        if (user != null && !user.isFTUECompleted()) {
            val config = configProvider.getConfig(user.isPremium())
            if (config == null || !config.enabledFTUE) {
                PeakLog.debug(TAG, message = "scheduleTrigger: FTUE not completed and enabledFTUE=false (or config not loaded), skipping key=$triggerKey")
                return
            }
        }
        PeakLog.debug(TAG, message = "scheduleTrigger: key=$triggerKey stored, will show on next screen")
        pendingTriggerKey = triggerKey
    }

    /**
     * Evaluates eligibility for the given trigger and shows the soft prompt when allowed.
     */
    override fun tryShowRateUs(
        triggerKey: String,
        isProUser: Boolean,
        activity: FragmentActivity
    ) {
        val user = userService.getUser()
        PeakLog.debug(TAG, message = "tryShowRateUs: trigger=$triggerKey, isPro=$isProUser, user=${if (user == null) "NULL" else "ok"}, isFTUE=${user?.isFTUECompleted()}")
        if (user == null) {
            PeakLog.debug(TAG, message = "tryShowRateUs: userService.user is null, skipping")
            return
        }
        // The config is chosen by the caller's isProUser flag, not by the stored user's premium
        // state.
        val config = configProvider.getConfig(isProUser) ?: run {
            PeakLog.debug(TAG, message = "tryShowRateUs: config is null (Remote Config key empty or disabled), skipping")
            return
        }
        if (!evaluateEligibility(config, triggerKey, isProUser, user.isFTUECompleted())) return
        PeakLog.debug(TAG, message = "tryShowRateUs: showing soft prompt dialog for trigger=$triggerKey")
        showSoftPromptDialog(activity, resolveDialogTexts(config, triggerKey), triggerKey)
    }

    /**
     * Shows the pending trigger, if any, once the activity, the user and the config are available.
     * The pending key is kept whenever one of them is missing so it can be retried later.
     */
    override fun tryShowPendingTrigger(activity: FragmentActivity) {
        PeakLog.debug(TAG, message = "tryShowPendingTrigger: pendingKey=$pendingTriggerKey, activity=${activity::class.java.simpleName}, isFinishing=${activity.isFinishing}, isDestroyed=${activity.isDestroyed}")
        val triggerKey = pendingTriggerKey ?: run {
            PeakLog.debug(TAG, message = "tryShowPendingTrigger: no pending key, skipping")
            return
        }

        // Keep the pending key so it can be shown on another screen.
        if (activity.isFinishing || activity.isDestroyed) {
            PeakLog.debug(TAG, message = "tryShowPendingTrigger: activity is finishing/destroyed, keeping key=$triggerKey for HomeActivity")
            return
        }

        val user = userService.getUser() ?: run {
            // Keep the key — user may not be loaded yet, will retry on next resume.
            PeakLog.debug(TAG, message = "tryShowPendingTrigger: user is null, will retry on next resume")
            return
        }
        // This config is fetched only to tell "not loaded yet" apart from a definitive answer.
        // tryShowRateUs fetches it again with the same isPremium flag.
        val config = configProvider.getConfig(user.isPremium) ?: run {
            // Remote Config not loaded yet: keep the pending key and retry on the next resume.
            PeakLog.debug(TAG, message = "tryShowPendingTrigger: Remote Config not loaded yet, will retry on next resume")
            return
        }

        // Only clear the pending key once we have a definitive answer (config available).
        pendingTriggerKey = null

        // The pending key is already cleared here, so if the eligibility checks below reject the
        // trigger, it is dropped rather than retried on a later screen.
        tryShowRateUs(triggerKey, user.isPremium, activity)
    }

    /**
     * Returns true when every eligibility rule passes for the trigger; logs the first failing reason otherwise.
     */
    fun evaluateEligibility(
        config: RateUsConfig,
        triggerKey: String,
        isProUser: Boolean,
        isFtueCompleted: Boolean
    ): Boolean {
        // Rules are checked in this order and only the first failure is logged. A null
        // isForProUsers matches both pro and non-pro users.
        val reason: String? = when {
            !config.rateUsEnabled ->
                "rateUsEnabled=false"
            triggerKey !in config.activeTriggers ->
                "trigger $triggerKey not in activeTriggers"
            config.isForProUsers != null && config.isForProUsers != isProUser ->
                "isForProUsers mismatch"
            !config.enabledFTUE && !isFtueCompleted ->
                "FTUE not completed and enabledFTUE=false"
            sessionTracker.getDaysSinceInstall() < config.minDaysSinceInstall ->
                "minDaysSinceInstall not met"
            sessionTracker.getSessionCount() < config.minSessions ->
                "minSessions not met"
            !isCooldownExpired(config.cooldownPeriodDays) ->
                "cooldown not expired"
            !isPostActionCooldownExpired(config.postActionCooldownDays) ->
                "post-action cooldown not expired"
            !isUnderLifetimeLimit(config.maxLifetimeSoftPromptShows) ->
                "lifetime limit reached"
            badMomentTracker.isAnyBadMomentActive(
                config.badMomentTriggers,
                config.badMomentsTriggerDurationInSecs
            ) -> "bad moment active"
            else -> null
        }
        if (reason != null) {
            PeakLog.debug(TAG, message = "$reason, skipping")
            return false
        }
        return true
    }

    /** Returns true if the soft-prompt cooldown has expired (or never started). */
    private fun isCooldownExpired(cooldownPeriodDays: Int): Boolean {
        // A zero or negative cooldown disables this rule.
        if (cooldownPeriodDays <= 0) return true
        val prefs = userService.getUserPreferences(appContext)
        val lastRequestedDayId = prefs.getInt(PREFS_LAST_REQUESTED_DAY_KEY, 0)
        // 0 is the default when the key is absent, so it is treated as never shown.
        if (lastRequestedDayId == 0) return true // never shown → not in cooldown
        // Day IDs are subtracted, so the difference counts whole days. With the last show on day
        // 100 and a cooldown of 3, day 102 gives 2 (still cooling) and day 103 gives 3 (expired).
        val daysSince = TimeUtils.getTodayId() - lastRequestedDayId
        return daysSince >= cooldownPeriodDays
    }

    /** Persists the current day ID as the last time the soft prompt was shown. */
    private fun storeLastRequestedDate() {
        val dayId = TimeUtils.getTodayId()
        PeakLog.debug(TAG, message = "storeLastRequestedDate: soft cooldown started, dayId=$dayId")
        val prefs = userService.getUserPreferences(appContext)
        prefs.edit { putInt(PREFS_LAST_REQUESTED_DAY_KEY, dayId) }
    }

    /** Returns true if the lifetime soft-prompt show limit hasn't been reached. 0 = unlimited. */
    private fun isUnderLifetimeLimit(maxLifetimeSoftPromptShows: Int): Boolean {
        // A zero or negative limit means unlimited.
        if (maxLifetimeSoftPromptShows <= 0) return true
        return getSoftPromptShowCount() < maxLifetimeSoftPromptShows
    }

    /** Returns the total number of times the soft prompt has been shown (survives logout). */
    fun getSoftPromptShowCount(): Int =
        appContext.getSharedPreferences("rate_us_global_prefs", Context.MODE_PRIVATE)
            .getInt(PREFS_SOFT_PROMPT_SHOW_COUNT, 0)

    /** Increments the lifetime soft-prompt show counter. Called only when the dialog is actually shown. */
    private fun incrementSoftPromptShowCount() {
        val prefs = appContext.getSharedPreferences("rate_us_global_prefs", Context.MODE_PRIVATE)
        val current = prefs.getInt(PREFS_SOFT_PROMPT_SHOW_COUNT, 0)
        prefs.edit { putInt(PREFS_SOFT_PROMPT_SHOW_COUNT, current + 1) }
    }

    /** Returns true if the post-action cooldown has expired (or never started). */
    private fun isPostActionCooldownExpired(postActionCooldownDays: Int): Boolean {
        if (postActionCooldownDays <= 0) return true
        val prefs = userService.getUserPreferences(appContext)
        val lastActionDayId = prefs.getInt(PREFS_POST_ACTION_DAY_KEY, 0)
        if (lastActionDayId == 0) return true // no post-action recorded
        // Same arithmetic as the soft-prompt cooldown. With the action on day 50 and a cooldown of
        // 7, the rule passes from day 57.
        val daysSince = TimeUtils.getTodayId() - lastActionDayId
        return daysSince >= postActionCooldownDays
    }

    /**
     * Records the current day as the last post-action date and starts the post-action cooldown window.
     */
    fun recordPostAction() {
        val dayId = TimeUtils.getTodayId()
        PeakLog.debug(TAG, message = "recordPostAction: post-action cooldown started, dayId=$dayId")
        val prefs = userService.getUserPreferences(appContext)
        prefs.edit { putInt(PREFS_POST_ACTION_DAY_KEY, dayId) }
    }

    /** Resolves the localized dialog texts with fallbacks. */
    fun resolveDialogTexts(config: RateUsConfig, triggerKey: String): DialogTexts {
        // Each field falls back to its localized default on its own when it is missing or blank,
        // so a trigger can override just some of the texts.
        val texts = config.softPromptTexts?.get(triggerKey)
        val header = texts?.header
            ?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.rate_us_fallback_header)
        val body = texts?.body
            ?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.rate_us_fallback_message)
        val positiveBtn = texts?.positiveBtn
            ?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.rate_us_fallback_positive_btn)
        val negativeBtn = texts?.negativeBtn
            ?.takeIf { it.isNotBlank() }
            ?: appContext.getString(R.string.rate_us_fallback_negative_btn)
        // A missing or blank image URL becomes an empty string, never null.
        val imageUrl = texts?.imageUrl?.takeIf { it.isNotBlank() } ?: ""
        return DialogTexts(header, body, positiveBtn, negativeBtn, config.ratingFlow, imageUrl)
    }

    private fun showSoftPromptDialog(
        activity: FragmentActivity,
        texts: DialogTexts,
        triggerPoint: String
    ) {
        PeakLog.debug(TAG, message = "showSoftPromptDialog: activity=${activity::class.java.simpleName}, isFinishing=${activity.isFinishing}, isDestroyed=${activity.isDestroyed}")
        // Do not try to show a DialogFragment on a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) {
            PeakLog.debug(TAG, message = "showSoftPromptDialog: activity is finishing/destroyed, dialog NOT shown")
            return
        }

        val dialog = SHRRateUsDialog.newInstance(
            source = RateUsSource.OTHER,
            title = texts.header,
            body = texts.body,
            positiveBtn = texts.positiveBtn,
            negativeBtn = texts.negativeBtn,
            ratingFlow = texts.ratingFlow,
            imageUrl = texts.imageUrl,
            triggerKey = triggerPoint,
            placement = resolvePlacement(activity)
        )
        try {
            dialog.show(activity.supportFragmentManager, "SHRRateUsDialog")
            // The cooldown and the show count are recorded only after show() returns. If show()
            // throws IllegalStateException (for example, when state was already saved), neither is
            // recorded and the prompt stays eligible.
            storeLastRequestedDate()
            incrementSoftPromptShowCount()
        } catch (e: IllegalStateException) {
            PeakLog.debug(TAG, message = "Could not show SHRRateUsDialog: ${e.message}")
        }
    }

    /**
     * Bypasses eligibility and cooldown checks but still uses RemoteConfig for dialog texts
     * and rating flow.
     */
    fun forceShowDialog(
        triggerKey: String,
        activity: FragmentActivity
    ): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        val user = userService.getUser()
        // A missing user is treated as non-pro when choosing the config.
        val isPro = user?.isPremium ?: false
        val config = configProvider.getConfig(isPro)
            ?: return false
        val texts = resolveDialogTexts(config, triggerKey)
        val dialog = SHRRateUsDialog.newInstance(
            source = RateUsSource.DEV_CONSOLE,
            title = texts.header,
            body = texts.body,
            positiveBtn = texts.positiveBtn,
            negativeBtn = texts.negativeBtn,
            ratingFlow = texts.ratingFlow,
            imageUrl = texts.imageUrl,
            triggerKey = triggerKey,
            placement = resolvePlacement(activity)
        )
        return try {
            dialog.show(activity.supportFragmentManager, "SHRRateUsDialog")
            // The cooldown is started, but the lifetime show count is not incremented, so forced
            // shows never use up the lifetime limit.
            storeLastRequestedDate()
            true
        } catch (e: IllegalStateException) {
            PeakLog.debug(TAG, message = "Could not show SHRRateUsDialog: ${e.message}")
            false
        }
    }

    fun getActivePendingTrigger(): String? = pendingTriggerKey

    // region BPI stored score

    fun getStoredBpiScore(): Int {
        // Returns NO_BPI_STORED (-1) when no score has been stored.
        return userService.getUserPreferences(appContext).getInt(PREFS_STORED_BPI_SCORE_KEY, NO_BPI_STORED)
    }

    fun storeBpiScore(score: Int) {
        val prefs = userService.getUserPreferences(appContext)
        prefs.edit { putInt(PREFS_STORED_BPI_SCORE_KEY, score) }
    }

    // endregion

    // region Native rating flow

    fun justRatedUs() {
        // The rated flag is set only when a user is loaded, but save() is called either way.
        userService.getUser()?.setRatedUs(true)
        userService.save()
    }

    /**
     * Install days 0, launch times 1 and remind interval 0 are meant to let the library conditions
     * pass at once. Debug mode is on only for the profile screen and dev console sources.
     */
    fun displayRateUsFlow(activity: FragmentActivity, source: RateUsSource): Boolean {
        AppRate.with(activity)
            .setInstallDays(0)
            .setLaunchTimes(1)
            .setRemindInterval(0)
            .setDebug(source == RateUsSource.PROFILE_SCREEN || source == RateUsSource.DEV_CONSOLE)
            .monitor()
        // An IllegalStateException while showing is reported as not shown.
        return try {
            AppRate.showRateDialogIfMeetsConditions(activity, source)
        } catch (e: IllegalStateException) {
            false
        }
    }

    // endregion

    /** Clears transient tracking data on logout. */
    fun handleLogout() {
        // Only trackers and the BPI score are cleared. Cooldown day IDs, the pending trigger and
        // the lifetime show count are left as they are.
        badMomentTracker.handleLogout()
        sessionTracker.handleLogout()
        val prefs = userService.getUserPreferences(appContext)
        prefs.edit { remove(PREFS_STORED_BPI_SCORE_KEY) }
    }

    /**
     * Resolves the analytics placement string from the activity type.
     * Uses PLACEMENT_MAP for known activities, or auto-converts the class name
     * to snake_case by stripping the "Activity" suffix (e.g., "CognitiveAssessmentActivity" → "cognitive_assessment").
     */
    private fun resolvePlacement(activity: FragmentActivity): String {
        // Names not in PLACEMENT_MAP are converted by inserting "_" only between a lowercase and
        // an uppercase letter. So "ProfileActivity" becomes "profile", and runs of capitals stay
        // joined.
        val simpleName = activity.javaClass.simpleName
        return PLACEMENT_MAP[simpleName] ?: simpleName
            .removeSuffix("Activity")
            .replace(Regex("([a-z])([A-Z])"), "$1_$2")
            .lowercase()
    }

    /** Resolved localized texts for the soft-prompt dialog (localized fallback or per-trigger). */
    data class DialogTexts(
        val header: String,
        val body: String,
        val positiveBtn: String,
        val negativeBtn: String,
        val ratingFlow: String,
        val imageUrl: String
    )

    companion object {
        private const val TAG = "RateUsController"
        const val PREFS_LAST_REQUESTED_DAY_KEY = "rateUsLastRequestedDayId"
        const val PREFS_LAST_DISPLAYED_DAY_ID_KEY = "lastDisplayedTimestamp"
        const val PREFS_POST_ACTION_DAY_KEY = "rateUsPostActionDayId"
        const val PREFS_TIMES_SEEN_FROM_SOURCE_KEY_PREFIX = "timesSeenFrom_"
        const val PREFS_SOFT_PROMPT_SHOW_COUNT = "rateUsSoftPromptShowCount"
        private const val PREFS_PENDING_TRIGGER_KEY = "rateUsPendingTriggerKey"
        private const val PREFS_STORED_BPI_SCORE_KEY = "rateUsStoredBpiScore"
        const val NO_BPI_STORED = -1

        private val PLACEMENT_MAP = mapOf(
            "HomeActivity" to "today_tab",
            "DevRateUsActivity" to "dev_console"
        )
    }

    /**
     * These values must match the entries in config.activeTriggers and the keys of
     * config.softPromptTexts. Otherwise the trigger is never eligible and falls back to default
     * texts.
     */
    object TriggerKey {
        const val REGISTRATION = "registration"
        const val RANK_UP = "rank_up"
        const val PBS_HIGH = "pbs_high"
        const val STREAK_7 = "streak_7"
        const val ASSESSMENT_RESULTS = "assessment_results"
        const val WORKOUT_COMPLETE = "workout_complete"
    }
}
