/*
 * Builds a developer status screen for the rate-us prompt and wires buttons that change the state
 * behind it. onCreate inflates the layout, hooks up every button, then renders once. Each button
 * either edits SharedPreferences keys (some in the user preferences from userService, some in
 * "rate_us_global_prefs"), calls the bad-moment tracker, or asks rateUsController to force the
 * dialog. Most buttons end in toast(), which calls refreshStatus() again, so the text always
 * reflects the change just made. refreshStatus reads user, controller, tracker, preference and
 * remote-config state, appends fixed sections into one StringBuilder and colours each line by its
 * pass or fail icon.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker
import com.quamelio.peak.app.flowcontroller.rateus.RateUsConfig
import com.quamelio.peak.app.flowcontroller.rateus.RateUsConfigProvider
import com.quamelio.peak.app.flowcontroller.rateus.RateUsSessionTracker
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import javax.inject.Inject

/**
 * Dev Console "Rate Us Debug" screen.
 *
 * Lets you:
 * - Inspect key user state (is Pro, FTUE completed, has already rated)
 * - See every remote config value and which matching config is active
 * - Simulate bad moments and good-moment triggers
 * - Reset cooldown and session data
 * - View which triggers are currently pending
 */
class DevRateUsActivity : SHRDevBaseActivity() {

    /**
     * Resolves the RateUsConfig for a Pro or Free user; getConfig can return null, and every
     * caller here falls back when it does.
     */
    @Inject
    lateinit var configProvider: RateUsConfigProvider

    /**
     * Shared by the simulation buttons, the reset buttons and refreshStatus, so anything recorded
     * or cleared here shows in the BAD MOMENTS section on the next refresh.
     */
    @Inject
    lateinit var badMomentTracker: RateUsBadMomentTracker

    /**
     * Only read here: it supplies days since install and session count for the eligibility
     * checklist.
     */
    @Inject
    lateinit var sessionTracker: RateUsSessionTracker

    /**
     * Both views are lateinit and assigned in setupViews, so any use before setupViews runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statusText: TextView
    private lateinit var blockWindowInput: EditText

    /**
     * The order matters: findViewById needs the inflated layout, and refreshStatus writes into
     * statusText, which setupViews assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_rate_us_activity)
        setupToolbar()
        setupViews()
        refreshStatus()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.dev_toolbar)
        // findViewById returns null when the layout has no such id, so the toolbar styling is
        // skipped instead of crashing.
        toolbar?.let {
            ActionBarUtils.setRegularTextActionBar(
                this, it, "Rate Us Debug",
                ContextCompat.getColor(this, R.color.peak_blue_default)
            )
            ActionBarUtils.setStandardElevation(this, it)
        }
    }

    private fun setupViews() {
        statusText = findViewById(R.id.dev_rate_us_status_text)
        blockWindowInput = findViewById(R.id.dev_rate_us_block_window_input)

        // A manual refresh re-reads state that other screens or timers may have changed since the
        // last button press.
        findViewById<Button>(R.id.dev_rate_us_refresh_button).setOnClickListener {
            refreshStatus()
        }

        setupResetButtons()
        setupBadMomentSimulationButtons()
        setupTriggerButtons()
    }

    private fun setupResetButtons() {
        findViewById<Button>(R.id.dev_rate_us_reset_cooldown_button).setOnClickListener {
            // With the key gone, refreshStatus reads the default 0, turns it into -1, and the Soft
            // Cooldown check reports "never shown" and passes.
            userService.getUserPreferences(applicationContext).edit {
                remove("rateUsLastRequestedDayId")
            }
            toast("Cooldown reset")
        }

        findViewById<Button>(R.id.dev_rate_us_reset_post_action_cooldown_button).setOnClickListener {
            // Same effect as the cooldown reset, but for the post-action day id, so the
            // Post-Action CD check shows "never acted".
            userService.getUserPreferences(applicationContext).edit {
                remove("rateUsPostActionDayId")
            }
            toast("Post-action cooldown reset")
        }

        findViewById<Button>(R.id.dev_rate_us_reset_sessions_button).setOnClickListener {
            // These keys live in the "rate_us_global_prefs" file, not in the user preferences that
            // hold the day ids.
            getSharedPreferences("rate_us_global_prefs", MODE_PRIVATE).edit {
                remove("sessionCount")
                remove("installDate")
            }
            toast("Session count + install date reset")
        }

        findViewById<Button>(R.id.dev_rate_us_set_sessions_to_min_button).setOnClickListener {
            // Looks up the config for the current user type; with no user or no matching config,
            // minSessions becomes 0 and the stored count is set to 0.
            val isPro = userService.getUser()?.isPremium ?: false
            val config = configProvider.getConfig(isPro)
            val minSessions = config?.minSessions ?: 0
            getSharedPreferences("rate_us_global_prefs", MODE_PRIVATE).edit {
                putInt("sessionCount", minSessions)
            }
            toast("Session count set to $minSessions (min required)")
        }

        findViewById<Button>(R.id.dev_rate_us_reset_bad_moments_button).setOnClickListener {
            badMomentTracker.resetAll()
            toast("All bad moments cleared")
        }

        findViewById<Button>(R.id.dev_rate_us_reset_lifetime_count_button).setOnClickListener {
            getSharedPreferences("rate_us_global_prefs", MODE_PRIVATE).edit {
                // Removing the key makes the next read of the soft-prompt show count use its
                // default, which the toast reports as 0.
                remove("rateUsSoftPromptShowCount")
            }
            toast("Lifetime show count reset to 0")
        }

        findViewById<Button>(R.id.dev_rate_us_block_window_set_button).setOnClickListener {
            // toIntOrNull gives null for empty, non-numeric or out-of-range input, so only a
            // parsed value above zero reaches the tracker. For example, "90" is passed on, while
            // "0" or "abc" only shows the hint.
            val secs = blockWindowInput.text.toString().toIntOrNull()
            if (secs != null && secs > 0) {
                badMomentTracker.setBlockWindowOverrideSecs(secs)
                val configSecs = getConfigDurationSecs()
                toast("Block window set to ${secs}s (config: ${configSecs}s)")
            } else {
                toast("Enter a positive number of seconds")
            }
        }

        findViewById<Button>(R.id.dev_rate_us_block_window_reset_button).setOnClickListener {
            // The input is cleared so refreshStatus can refill it; it only does so when the stored
            // override key is above zero.
            badMomentTracker.clearBlockWindowOverride()
            blockWindowInput.text.clear()
            toast("Block window reset to config value (${getConfigDurationSecs()}s)")
        }
    }

    private fun setupBadMomentSimulationButtons() {
        // Each button records one bad moment; the toast's refresh then shows its age against the
        // block window.
        findViewById<Button>(R.id.dev_rate_us_simulate_ad_impression).setOnClickListener {
            badMomentTracker.recordAdImpression()
            toast("Ad impression recorded")
        }

        findViewById<Button>(R.id.dev_rate_us_simulate_negative_pbs).setOnClickListener {
            badMomentTracker.recordNegativePbs()
            toast("Negative PBS recorded")
        }

        findViewById<Button>(R.id.dev_rate_us_simulate_rank_down).setOnClickListener {
            badMomentTracker.recordRankDown()
            toast("Rank down recorded")
        }
    }

    /**
     * These keys must match the keys listed in appendGoodMoments, or the status text and the
     * buttons will describe different triggers.
     */
    private fun setupTriggerButtons() {
        setupTriggerButton(R.id.dev_rate_us_trigger_pbs_high, "pbs_high")
        setupTriggerButton(R.id.dev_rate_us_trigger_rank_up, "rank_up")
        setupTriggerButton(R.id.dev_rate_us_trigger_streak_7, "streak_7")
        setupTriggerButton(R.id.dev_rate_us_trigger_assessment_results, "assessment_results")
        setupTriggerButton(R.id.dev_rate_us_trigger_registration, "registration")
        setupTriggerButton(R.id.dev_rate_us_trigger_workout_complete, "workout_complete")
    }

    private fun setupTriggerButton(buttonId: Int, triggerKey: String) {
        findViewById<Button>(buttonId).setOnClickListener {
            // The controller reports whether the dialog was shown. Only the false case calls
            // toast, so a successful force-show does not refresh the status.
            val shown = rateUsController.forceShowDialog(triggerKey, this)
            if (!shown) {
                toast("No valid Rate Us config — check Firebase Remote Config")
            }
        }
    }

    /**
     * Uses getConfig only, without the debug fallback, and falls back to 240 seconds when no
     * config matches.
     */
    private fun getConfigDurationSecs(): Int {
        val isPro = userService.getUser()?.isPremium ?: false
        return configProvider.getConfig(isPro)?.badMomentsTriggerDurationInSecs
            ?: 240
    }

    /**
     * Every toast also redraws the status, so each action's callback needs nothing more to show
     * its effect.
     */
    private fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        refreshStatus()
    }

    /**
     * Gathers all state first, then renders the sections in a fixed order. If the remote config is
     * blank or no config resolves, only OVERVIEW, USER and a warning are shown.
     */
    private fun refreshStatus() {
        val user = userService.getUser()
        val isPro = user?.isPremium ?: false
        val isFtueCompleted = user?.isFTUECompleted ?: false
        val hasRatedUs = user?.hasRatedUs() ?: false
        val storedBpi = rateUsController.getStoredBpiScore()
        val pendingTrigger = rateUsController.getActivePendingTrigger()
        val daysSinceInstall = sessionTracker.getDaysSinceInstall()
        val sessionCount = sessionTracker.getSessionCount()
        val lifetimeShowCount = rateUsController.getSoftPromptShowCount()

        // Read the stored day ids and compute day diffs (-1 when never set)
        val prefs = userService.getUserPreferences(applicationContext)
        val todayDayId = TimeUtils.getTodayId()
        // A default of 0 marks a key that was never stored. For example, today 120 and last
        // request 113 gives 7, while a missing key gives -1.
        val lastRequestDayId = prefs.getInt("rateUsLastRequestedDayId", 0)
        val postActionDayId = prefs.getInt("rateUsPostActionDayId", 0)
        val daysSinceLastRequest = if (lastRequestDayId == 0) -1 else todayDayId - lastRequestDayId
        val daysSincePostAction = if (postActionDayId == 0) -1 else todayDayId - postActionDayId

        // Raw remote config value, used to detect an empty config
        val rawJson = try {
            // A RuntimeException becomes an "ERROR:" string. That text is not blank, so it does
            // not count as an empty config, and the screen relies on activeConfig to decide what
            // to show.
            SHRFirebaseApp.getInstance().remoteConfig.getString("android_rate_us_config")
        } catch (e: RuntimeException) {
            "ERROR: ${e.message}"
        }
        // If the user-type lookup gives nothing, the debug lookup is tried, so the sections can
        // still show a config that getConfig would not return.
        val activeConfig = configProvider.getConfig(isPro)
            ?: configProvider.getConfigForDebug(isPro)

        // Both tracker calls get the same trigger list and the same 240-second fallback, so the
        // per-trigger detail and the overall block verdict use the same settings.
        val debugInfo = badMomentTracker.getDebugInfo(
            activeConfig?.badMomentTriggers ?: emptyList(),
            activeConfig?.badMomentsTriggerDurationInSecs ?: 240
        )
        val isBlocked = badMomentTracker.isAnyBadMomentActive(
            activeConfig?.badMomentTriggers ?: emptyList(),
            activeConfig?.badMomentsTriggerDurationInSecs ?: 240
        )

        val sb = StringBuilder()

        // ── 1. OVERVIEW ──────────────────────────────────────────────────
        appendOverview(sb, activeConfig?.rateUsEnabled == true, rawJson.isBlank(), hasRatedUs, pendingTrigger)

        // ── 2. USER ──────────────────────────────────────────────────────
        appendUser(sb, isPro, isFtueCompleted, storedBpi)

        // The early return also skips filling the block window input from the stored override.
        if (rawJson.isBlank() || activeConfig == null) {
            sb.appendLine()
            sb.appendLine("══ REMOTE CONFIG ═══════════════════════")
            val reason = if (rawJson.isBlank()) "⚠ EMPTY — no config found" else "⚠ NO MATCHING CONFIG for user type"
            sb.appendLine("  $reason")
            statusText.text = colorizeStatus(sb.toString())
            return
        }

        // ── 3. REMOTE CONFIG ─────────────────────────────────────────────
        appendRemoteConfig(sb, activeConfig)

        // ── 4. ELIGIBILITY CHECKLIST ─────────────────────────────────────
        appendEligibilityChecklist(
            sb, activeConfig, isPro, isFtueCompleted,
            daysSinceInstall, sessionCount, daysSinceLastRequest,
            daysSincePostAction, isBlocked, lifetimeShowCount
        )

        // ── 5. GOOD MOMENTS (triggers) ───────────────────────────────────
        appendGoodMoments(sb, activeConfig, pendingTrigger)

        // ── 6. BAD MOMENTS (blockers) ────────────────────────────────────
        appendBadMoments(sb, debugInfo, isBlocked)

        // ── 7. ANALYTICS PREVIEW ─────────────────────────────────────────
        appendAnalyticsPreview(sb, pendingTrigger)

        // Show the stored block window override in the input while it is empty
        val configSecs = getSharedPreferences("rate_us_global_prefs", MODE_PRIVATE)
            .getInt("badMomentBlockWindowOverrideSecs", 0)
        // The field is only filled while it is blank, so a value the developer is typing is not
        // overwritten on each refresh.
        if (configSecs > 0 && blockWindowInput.text.isBlank()) {
            blockWindowInput.setText(configSecs.toString())
        }

        // This line is reached only in the full-config case; the early-return path sets the text
        // itself.
        statusText.text = colorizeStatus(sb.toString())
    }

    // ── Overview ─────────────────────────────────────────────────────────────

    private fun appendOverview(
        sb: StringBuilder,
        enabled: Boolean,
        configEmpty: Boolean,
        hasRated: Boolean,
        pendingTrigger: String?
    ) {
        sb.appendLine("══ OVERVIEW ════════════════════════════")
        // An empty config is checked first, so it is reported even though enabled is also false in
        // that case.
        val featureStatus = when {
            configEmpty -> "✗ OFF — Remote Config empty"
            !enabled -> "✗ OFF — rateUsEnabled=false"
            else -> "✓ ON"
        }
        sb.appendLine("  Feature  : $featureStatus")
        sb.appendLine("  Rated    : ${if (hasRated) "✗ Yes — user already rated" else "✓ No — has not rated yet"}")
        sb.appendLine("  Pending  : ${if (pendingTrigger != null) "✓ $pendingTrigger (queued)" else "none"}")
    }

    // ── User ─────────────────────────────────────────────────────────────────

    private fun appendUser(
        sb: StringBuilder,
        isProUser: Boolean,
        isFtueCompleted: Boolean,
        storedBpi: Int
    ) {
        sb.appendLine()
        sb.appendLine("══ USER ════════════════════════════════")
        sb.appendLine("  Type : ${if (isProUser) "Pro" else "Free"}")
        sb.appendLine("  FTUE : ${if (isFtueCompleted) "completed" else "in progress"}")
        // -1 is the value the controller uses here to mean no BPI score has been stored yet.
        val bpiDisplay = if (storedBpi == -1) "not stored yet" else storedBpi.toString()
        sb.appendLine("  BPI  : $bpiDisplay")
    }

    // ── Remote Config ─────────────────────────────────────────────────────────

    private fun appendRemoteConfig(sb: StringBuilder, config: RateUsConfig) {
        sb.appendLine()
        sb.appendLine("══ REMOTE CONFIG ═══════════════════════")

        // isForProUsers is a nullable Boolean; null means the config applies to both user types.
        val targetType = when (config.isForProUsers) {
            true -> "Pro only"
            false -> "Free only"
            null -> "all users"
        }
        sb.appendLine("  Target users       : $targetType")
        sb.appendLine("  FTUE allowed       : ${config.enabledFTUE}")
        sb.appendLine("  Min days installed : ${config.minDaysSinceInstall}")
        sb.appendLine("  Min sessions       : ${config.minSessions}")
        sb.appendLine("  Cooldown           : ${config.cooldownPeriodDays} days")
        sb.appendLine("  Post-action CD     : ${config.postActionCooldownDays} days")
        sb.appendLine("  Active triggers    : ${config.activeTriggers}")
        // Any ratingFlow other than exactly "store" is labelled in_app.
        val flowLabel = if (config.ratingFlow == "store")
            "store (opens Play Store)" else "in_app (native review dialog)"
        sb.appendLine("  Rating flow        : $flowLabel")
        sb.appendLine("  Max lifetime shows : ${config.maxLifetimeSoftPromptShows}")
        // An empty trigger list is replaced by a one-item explanation so the line is never printed
        // as an empty list.
        val blockTriggerList = config.badMomentTriggers.ifEmpty { listOf("(none — bad moments disabled)") }
        sb.appendLine("  Bad moment triggers: $blockTriggerList")
        sb.appendLine("  Bad moment duration: ${config.badMomentsTriggerDurationInSecs}s")
    }

    // ── Eligibility Checklist ─────────────────────────────────────────────────

    private fun appendEligibilityChecklist(
        sb: StringBuilder,
        config: RateUsConfig,
        isProUser: Boolean,
        isFtueCompleted: Boolean,
        daysSinceInstall: Int,
        sessionCount: Int,
        daysSinceLastRequest: Int,
        daysSincePostAction: Int,
        isBlocked: Boolean,
        lifetimeShowCount: Int
    ) {
        sb.appendLine()
        sb.appendLine("══ ELIGIBILITY CHECKLIST ════════════════")
        sb.appendLine("  All must PASS for the prompt to show.")
        sb.appendLine()

        // Each pair holds the pass flag and the display line, so the verdict below can count
        // failures without parsing text.
        val checks = buildEligibilityChecks(
            config, isProUser, isFtueCompleted,
            daysSinceInstall, sessionCount,
            daysSinceLastRequest, daysSincePostAction,
            isBlocked, lifetimeShowCount
        )
        for (check in checks) sb.appendLine(check.second)

        sb.appendLine()
        // With one failing check the verdict reads "1 check failing"; with three it reads "3
        // checks failing".
        val allPass = checks.all { it.first }
        if (allPass) {
            sb.appendLine("  ✓ VERDICT: ELIGIBLE — prompt will show on next good moment")
        } else {
            val failCount = checks.count { !it.first }
            sb.appendLine("  ✗ VERDICT: NOT ELIGIBLE — $failCount check${if (failCount > 1) "s" else ""} failing")
        }
    }

    /**
     * Builds nine checks in display order: Enabled, User Type, FTUE, Days Installed, Sessions,
     * Soft Cooldown, Post-Action CD, Lifetime Limit and Bad Moments.
     */
    private fun buildEligibilityChecks(
        config: RateUsConfig,
        isProUser: Boolean,
        isFtueCompleted: Boolean,
        daysSinceInstall: Int,
        sessionCount: Int,
        daysSinceLastRequest: Int,
        daysSincePostAction: Int,
        isBlocked: Boolean,
        lifetimeShowCount: Int
    ): List<Pair<Boolean, String>> {
        val checks = mutableListOf<Pair<Boolean, String>>()

        val enabledCheck = config.rateUsEnabled
        checks += enabledCheck to formatCheck("Enabled", enabledCheck, null)

        val requiredPro = config.isForProUsers
        // Passes when the config targets all users, or when its target matches the user type. A
        // Free user against a Pro-only config fails with "need Pro, is Free".
        val userTypeCheck = requiredPro == null || requiredPro == isProUser
        val userTypeDetail = when (requiredPro) {
            null -> null
            true -> "need Pro, is ${if (isProUser) "Pro" else "Free"}"
            false -> "need Free, is ${if (isProUser) "Pro" else "Free"}"
        }
        checks += userTypeCheck to formatCheck("User Type", userTypeCheck, userTypeDetail)

        // Users still in FTUE pass only when the config has enabledFTUE set; users who completed
        // FTUE always pass.
        val ftueCheck = config.enabledFTUE || isFtueCompleted
        val ftueDetail = if (!ftueCheck) "not done, enabledFTUE=false" else null
        checks += ftueCheck to formatCheck("FTUE", ftueCheck, ftueDetail)

        checks += buildDaysCheck(daysSinceInstall, config.minDaysSinceInstall)
        checks += buildSessionsCheck(sessionCount, config.minSessions)
        checks += buildCooldownCheck(daysSinceLastRequest, config.cooldownPeriodDays)
        checks += buildPostActionCheck(daysSincePostAction, config.postActionCooldownDays)
        checks += buildLifetimeLimitCheck(lifetimeShowCount, config.maxLifetimeSoftPromptShows)
        val blockCheck = !isBlocked
        checks += blockCheck to formatCheck("Bad Moments", blockCheck,
            if (!isBlocked) "none active" else "BLOCKED (see below)")

        return checks
    }

    /**
     * Inclusive minimum: 3 days installed against a required 3 passes.
     */
    private fun buildDaysCheck(actual: Int, required: Int): Pair<Boolean, String> {
        val pass = actual >= required
        return pass to formatCheck("Days Installed", pass, "$actual / $required days")
    }

    private fun buildSessionsCheck(actual: Int, required: Int): Pair<Boolean, String> {
        val pass = actual >= required
        return pass to formatCheck("Sessions", pass, "$actual / $required")
    }

    private fun buildCooldownCheck(daysSince: Int, required: Int): Pair<Boolean, String> {
        // -1 means never shown and always passes. Shown 5 days ago with 7 required fails ("need
        // 7d"); shown 7 days ago passes.
        val pass = daysSince == -1 || daysSince >= required
        val detail = when {
            daysSince == -1 -> "never shown"
            pass -> "shown ${daysSince}d ago, ${required}d required"
            else -> "shown ${daysSince}d ago, need ${required}d"
        }
        return pass to formatCheck("Soft Cooldown", pass, detail)
    }

    private fun buildLifetimeLimitCheck(showCount: Int, maxShows: Int): Pair<Boolean, String> {
        // A maximum of zero or less means no limit. With a limit of 3, a count of 2 passes and a
        // count of 3 fails.
        val pass = maxShows <= 0 || showCount < maxShows
        return pass to formatCheck("Lifetime Limit", pass, "$showCount / $maxShows shows")
    }

    private fun buildPostActionCheck(daysSince: Int, required: Int): Pair<Boolean, String> {
        val pass = daysSince == -1 || daysSince >= required
        val detail = when {
            daysSince == -1 -> "never acted"
            pass -> "acted ${daysSince}d ago, ${required}d required"
            else -> "acted ${daysSince}d ago, need ${required}d"
        }
        return pass to formatCheck("Post-Action CD", pass, detail)
    }

    /**
     * For example, label "Sessions", pass false and detail "2 / 5" give "  ✗ Sessions (2 / 5)". A
     * null detail leaves out the parentheses.
     */
    private fun formatCheck(label: String, pass: Boolean, detail: String?): String {
        val icon = if (pass) "✓" else "✗"
        val suffix = if (detail != null) " ($detail)" else ""
        return "  $icon $label$suffix"
    }

    // ── Good Moments ─────────────────────────────────────────────────────────

    private fun appendGoodMoments(sb: StringBuilder, config: RateUsConfig, pendingTrigger: String?) {
        sb.appendLine()
        sb.appendLine("══ GOOD MOMENTS (triggers) ═════════════")
        sb.appendLine("  Only one trigger can be pending at a time.")
        sb.appendLine("  Pending: ${pendingTrigger ?: "none"}")
        sb.appendLine()
        // The when and from texts are only display labels; pass or fail depends on whether the key
        // is in config.activeTriggers.
        val triggers = listOf(
            Triple("pbs_high",            "BPI score increased",       "Workout Summary, Game Rewards"),
            Triple("rank_up",             "Ranked up in a game",       "Game Rewards"),
            Triple("streak_7",            "7-day streak multiple",     "Workout Summary"),
            Triple("assessment_results",  "Assessment completed",      "Assessment Report"),
            Triple("registration",        "Account created",           "Registration Flow"),
            Triple("workout_complete",    "Workout finished",          "Workout Summary"),
        )
        for ((key, when_, from) in triggers) {
            // A trigger can be shown as pending while it is marked ✗, because pending and allowed
            // are checked separately.
            val allowed = key in config.activeTriggers
            val isPending = key == pendingTrigger
            val icon = if (allowed) "✓" else "✗"
            val pendingTag = if (isPending) " ← PENDING" else ""
            sb.appendLine("  $icon $key$pendingTag")
            sb.appendLine("      When : $when_")
            sb.appendLine("      From : $from")
        }
    }

    // ── Bad Moments ───────────────────────────────────────────────────────────

    private fun appendBadMoments(
        sb: StringBuilder,
        info: RateUsBadMomentTracker.BadMomentDebugInfo,
        isBlocked: Boolean
    ) {
        sb.appendLine()
        sb.appendLine("══ BAD MOMENTS (blockers) ══════════════")

        // With no configured triggers the section ends early and prints no BLOCKING or CLEAR
        // verdict.
        if (info.enabledTriggers.isEmpty()) {
            sb.appendLine("  ✓ DISABLED — no bad moment triggers configured")
            return
        }

        sb.appendLine("  Block window: ${info.timeoutSeconds}s")
        sb.appendLine("  Only configured triggers are considered.")
        sb.appendLine()

        val badMoments = listOf(
            Triple("app_launch",     "App Launch ", info.appLaunchSecondsAgo),
            Triple("ad_impression",  "Ad Shown   ", info.adImpressionSecondsAgo),
            Triple("negative_pbs",   "PBS Drop   ", info.negativePbsSecondsAgo),
            Triple("rank_down",      "Rank Down  ", info.rankDownSecondsAgo),
        )
        // Triggers outside the config are listed but not timed. The verdict below comes from
        // isBlocked, not from these rows.
        for ((key, label, secondsAgo) in badMoments) {
            if (key !in info.enabledTriggers) {
                sb.appendLine("  ─ $label: (not configured)")
                continue
            }
            sb.appendLine(formatBadMoment(label, secondsAgo, info.timeoutSeconds))
        }

        sb.appendLine()
        if (isBlocked) {
            sb.appendLine("  ✗ BLOCKING — prompt will not show until all expire")
        } else {
            sb.appendLine("  ✓ CLEAR — no bad moments blocking")
        }
    }

    private fun formatBadMoment(label: String, secondsAgo: Long?, timeoutSeconds: Long): String {
        if (secondsAgo == null) return "  ✓ $label: never"
        // For example, a timeout of 240 seconds and 100 seconds ago leaves 140, so "clears in
        // 140s". At exactly 240 the remainder is 0 and the row shows as expired.
        val remaining = timeoutSeconds - secondsAgo
        return if (remaining > 0) {
            "  ✗ $label: ${secondsAgo}s ago → clears in ${remaining}s"
        } else {
            "  ✓ $label: ${secondsAgo}s ago (expired)"
        }
    }

    // ── Analytics Preview ─────────────────────────────────────────────────────

    private fun appendAnalyticsPreview(sb: StringBuilder, pendingTrigger: String?) {
        sb.appendLine()
        sb.appendLine("══ ANALYTICS (page_view events) ════════")
        sb.appendLine("  Event name : page_view")
        sb.appendLine("  item_type  : pop_up")
        sb.appendLine("  placement  : dev_console (force show)")
        sb.appendLine("  source     : {trigger key from button}")
        sb.appendLine()
        sb.appendLine("  Rate Us Dialog (item_name=rate_us):")
        sb.appendLine("    opened          → user_action: NA")
        sb.appendLine("    close (X)       → user_action: closed")
        sb.appendLine("    positive btn    → user_action: accepted_cta_tap")
        sb.appendLine("    negative btn    → user_action: reject_cta_tap")
        sb.appendLine()
        sb.appendLine("  Feedback Dialog (item_name=rate_us_feedback):")
        sb.appendLine("    opened          → user_action: NA")
        sb.appendLine("    close (X)       → user_action: closed")
        sb.appendLine("    positive btn    → user_action: accepted_cta_tap")
        sb.appendLine("    negative btn    → user_action: reject_cta_tap")
        if (pendingTrigger != null) {
            sb.appendLine()
            sb.appendLine("  ⓘ Pending trigger \"$pendingTrigger\" will be the")
            sb.appendLine("    source value when the dialog shows.")
        }
    }

    // ── Status color ──────────────────────────────────────────────────────────

    private fun colorizeStatus(text: String): CharSequence {
        // Colours each whole line by its icon: ✓ lines get the pass colour, ✗ or ⚠ lines get the
        // fail colour, and other lines keep the default.
        val span = SpannableString(text)
        val lines = text.split("\n")
        var offset = 0
        for (line in lines) {
            when {
                // ✓ is tested first, so a line that has both ✓ and ✗ gets the pass colour.
                line.contains("✓") ->
                    span.setSpan(
                        ForegroundColorSpan(COLOR_PASS),
                        offset, offset + line.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                line.contains("✗") || line.contains("⚠") ->
                    span.setSpan(
                        ForegroundColorSpan(COLOR_FAIL),
                        offset, offset + line.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            // The +1 skips the newline that split removed, keeping offsets aligned with the full
            // text. For "ab\nc", the first span covers 0 to 2 and the second covers 3 to 4.
            offset += line.length + 1
        }
        return span
    }

    companion object {
        /**
         * Passed to ForegroundColorSpan as packed colour ints, for failing and passing lines.
         */
        private const val COLOR_FAIL = -3790808
        private const val COLOR_PASS = -12345273

        /**
         * Returns an explicit Intent for this activity; callers must start it themselves.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevRateUsActivity::class.java)
        }
    }
}
