/*
 * Builds a plain-text report of sale targeting state for developers and shows it in one text view.
 * Each refresh reads the real days since registration, a stored override from private shared
 * preferences, and the segmentation values. It then reads three Remote Config JSON keys. Each
 * parsed content card or in-app message entry is checked against the registration age filter,
 * using the effective day count. It is formatted by formatRegistrationAgeFilter and labelled by
 * its order relative to the first passing entry. The preference file is the only state shared
 * between the buttons and the report, and the whole report is rebuilt and replaces the text on
 * every refresh.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.article.provider.ContentCardViewData
import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider
import com.quamelio.peak.app.model.article.provider.FirebaseInAppMessageData
import com.quamelio.peak.app.model.article.provider.IAMViewData
import com.quamelio.peak.app.model.dynamicScreen.FTUEUserSegmentResolver
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * Dev screen for diagnosing why a user is or isn't seeing a sale offer.
 *
 * ## What it shows
 * - Current user segment and analytics value
 * - Whether the user is paid and the campaign source
 * - An evaluation of the registration age filter for every entry in the primary content card,
 *   secondary content card, and in-app message Remote Config JSON; date/pro filters are not
 *   re-evaluated here
 *
 * ## Days-since-registration override
 * A non-negative integer can be stored to override the value that filter evaluation sees on
 * this screen. The real [UserService.daysSinceRegistration] is shown alongside for comparison.
 */
class DevSaleDebuggingActivity : SHRDevBaseActivity() {

    /**
     * Used for both JSON parsing and the registration age checks, so the report follows the
     * provider's own rules instead of repeating them here.
     */
    @Inject lateinit var articleProvider: FirebaseArticleProvider

    /**
     * Bound in setupViews; refreshStatus writes to it, so setupViews must run before any refresh
     * or the lateinit access throws.
     */
    private lateinit var statusText: TextView
    private lateinit var daysOverrideInput: EditText

    companion object {
        /**
         * Private preference file that holds only the days override for this screen.
         */
        private const val PREFS_NAME = "devSaleDebuggingPrefs"
        const val SALE_DEBUG_DAYS_OVERRIDE = "sale_debug_days_override"
        /**
         * Sentinel returned by getInt when the key is absent; the set button only stores values of
         * 0 or more, so -1 never collides with a real override.
         */
        private const val NO_OVERRIDE = -1

        fun getIntent(context: Context): Intent =
            Intent(context, DevSaleDebuggingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_sale_debugging_activity)
        // Order matters: setupViews binds the views that refreshStatus fills, so the first refresh
        // comes last.
        setupToolbar()
        setupViews()
        refreshStatus()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.dev_toolbar)
        // findViewById gives null if the layout has no such id; in that case the toolbar styling
        // is skipped instead of crashing.
        toolbar?.let {
            ActionBarUtils.setRegularTextActionBar(
                this, it, "Sale Debugging",
                ContextCompat.getColor(this, com.quamelio.peak.app.R.color.peak_blue_default)
            )
            ActionBarUtils.setStandardElevation(this, it as View)
        }
    }

    private fun setupViews() {
        statusText = findViewById(R.id.dev_sale_status_text)
        daysOverrideInput = findViewById(R.id.dev_sale_days_override_input)

        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // Prefills the input with a stored override so that reopening the screen shows it; with no
        // override the field stays empty.
        val stored = prefs.getInt(SALE_DEBUG_DAYS_OVERRIDE, NO_OVERRIDE)
        if (stored != NO_OVERRIDE) {
            daysOverrideInput.setText(stored.toString())
        }

        findViewById<Button>(R.id.dev_sale_days_override_set_button).setOnClickListener {
            // toIntOrNull yields null for blank, non-numeric or out-of-Int-range text, which goes
            // to the error toast; "-3" parses but fails the non-negative check.
            val value = daysOverrideInput.text.toString().toIntOrNull()
            if (value != null && value >= 0) {
                // apply updates the in-memory preferences at once, so the refreshStatus call just
                // below already reads the new value.
                getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                    .putInt(SALE_DEBUG_DAYS_OVERRIDE, value)
                    .apply()
                Toast.makeText(
                    this,
                    "Override set to $value days (debug display only)",
                    Toast.LENGTH_SHORT
                ).show()
                refreshStatus()
            } else {
                Toast.makeText(this, "Enter a non-negative integer", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<Button>(R.id.dev_sale_days_override_reset_button).setOnClickListener {
            // Removing the key makes later getInt calls return NO_OVERRIDE, so evaluation falls
            // back to the real day count.
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                .remove(SALE_DEBUG_DAYS_OVERRIDE)
                .apply()
            daysOverrideInput.text.clear()
            Toast.makeText(this, "Override cleared — using real daysSinceRegistration", Toast.LENGTH_SHORT).show()
            refreshStatus()
        }

        findViewById<Button>(R.id.dev_sale_refresh_button).setOnClickListener {
            refreshStatus()
        }
    }

    private fun refreshStatus() {
        // Any exception while reading the real value is shown as 0, so a real value of 0 in the
        // report may also mean the read failed.
        val realDays = try { userService.daysSinceRegistration } catch (e: Exception) { 0 }
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val storedOverride = prefs.getInt(SALE_DEBUG_DAYS_OVERRIDE, NO_OVERRIDE)
        // Example: with an override of 30 and a real value of 5, entries are evaluated with 30;
        // with no override they are evaluated with 5.
        val displayDays = if (storedOverride != NO_OVERRIDE) storedOverride else realDays
        val segment = FTUEUserSegmentResolver.currentSegment
        val isPaidUser = FTUEUserSegmentResolver.isPaidUser()
        val campaignSource = FTUEUserSegmentResolver.campaignSource

        val sb = StringBuilder()

        sb.appendLine("\u2550\u2550 USER \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
        sb.appendLine("  daysSinceRegistration (real)    : $realDays")
        if (storedOverride != NO_OVERRIDE) {
            sb.appendLine("  daysSinceRegistration (override) : $storedOverride  ⚠ OVERRIDDEN")
        } else {
            sb.appendLine("  daysSinceRegistration (override) : none")
        }
        sb.appendLine("  evaluating with                  : $displayDays days")
        sb.appendLine()
        sb.appendLine("\u2550\u2550 SEGMENTATION \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
        sb.appendLine("  segment        : ${segment.analyticsValue}")
        sb.appendLine("  isPaidUser     : $isPaidUser")
        // A null campaign source is printed as organic instead of the bare word null.
        sb.appendLine("  campaignSource : ${campaignSource ?: "null (organic)"}")
        sb.appendLine()

        // The three sections are appended in fixed order (primary card, secondary card, in-app
        // message), and all of them use the same displayDays.
        val remoteConfig = SHRFirebaseApp.getInstance().remoteConfig
        appendContentCardSection(sb, "PRIMARY CONTENT CARD", "android_primary_content_card", displayDays, remoteConfig)
        appendContentCardSection(sb, "SECONDARY CONTENT CARD", "android_secondary_content_card", displayDays, remoteConfig)
        appendIamSection(sb, displayDays, remoteConfig)

        statusText.text = sb.toString()
    }

    private fun appendContentCardSection(
        sb: StringBuilder,
        title: String,
        key: String,
        displayDays: Int,
        remoteConfig: FirebaseRemoteConfig
    ) {
        sb.appendLine("\u2550\u2550 $title \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
        sb.appendLine("  key: $key")
        // A failing read becomes an empty string, which is passed to the parser; a null or empty
        // parse result produces the warning and an early return.
        val rawJson = try { remoteConfig.getString(key) } catch (e: Exception) { "" }
        val entries = articleProvider.parseContentCards(rawJson)
        if (entries.isNullOrEmpty()) {
            sb.appendLine("  ⚠ No entries found (empty or invalid JSON)")
            sb.appendLine()
            return
        }
        // Only the first entry passing the registration age filter is reported as the winner
        var winnerFound = false
        // Every entry is resolved and has its filter result printed, even after a winner. Only the
        // label depends on order. For example, results fail, pass, pass give skipped, winner and
        // not evaluated.
        entries.forEachIndexed { index, entry ->
            sb.appendLine()
            val resolved: ContentCardViewData = entry.resolve()
            sb.appendLine("  [${index + 1}] campaign: ${resolved.campaignName}")
            sb.appendLine("      articleUrl : ${resolved.articleUrl}")
            sb.appendLine("      offerTag   : ${resolved.offerTag ?: "null"}")
            val configValid = articleProvider.isValidRegistrationAgeConfig(
                entry.minDaysSinceRegistration, entry.maxDaysSinceRegistration
            )
            // The && short-circuits, so checkRegistrationAgeFilter is only called for
            // configurations the provider accepts; an invalid configuration always counts as not
            // passed.
            val passed = configValid && articleProvider.checkRegistrationAgeFilter(
                entry.minDaysSinceRegistration, entry.maxDaysSinceRegistration, displayDays
            )
            sb.append(formatRegistrationAgeFilter(
                entry.minDaysSinceRegistration, entry.maxDaysSinceRegistration,
                displayDays, configValid, passed
            ))
            sb.appendLine()
            // Three cases: the first passing entry is the winner, entries before any winner that
            // fail are skipped, and every entry after the winner is marked not evaluated whatever
            // its own result.
            if (!winnerFound && passed) {
                sb.appendLine("      → ✅ SELECTED WINNER")
                winnerFound = true
            } else if (!winnerFound) {
                sb.appendLine("      → skipped")
            } else {
                sb.appendLine("      → not evaluated (winner already found)")
            }
        }
        // The warning makes clear that only the age filter was checked, so a real winner may still
        // differ because of date or pro rules.
        if (!winnerFound) {
            sb.appendLine()
            sb.appendLine("  ⚠ No entry passed the registration age filter (date/pro filters not re-evaluated here)")
        }
        sb.appendLine()
    }

    /**
     * Follows appendContentCardSection step for step but uses the fixed in-app message key and the
     * provider's in-app parser; the two winner labelling blocks need to change together.
     */
    private fun appendIamSection(sb: StringBuilder, displayDays: Int, remoteConfig: FirebaseRemoteConfig) {
        sb.appendLine("\u2550\u2550 IN-APP MESSAGE \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
        sb.appendLine("  key: android_in_app_message_config")
        // As with the content cards, a failed read becomes an empty string and ends up in the "No
        // entries found" branch.
        val rawJson = try { remoteConfig.getString("android_in_app_message_config") } catch (e: Exception) { "" }
        val entries = articleProvider.parseInAppMessages(rawJson)
        if (entries.isNullOrEmpty()) {
            sb.appendLine("  ⚠ No entries found (empty or invalid JSON)")
            sb.appendLine()
            return
        }
        var winnerFound = false
        entries.forEachIndexed { index, entry: FirebaseInAppMessageData ->
            sb.appendLine()
            val resolved: IAMViewData = entry.resolve()
            sb.appendLine("  [${index + 1}] campaign: ${resolved.campaignName}")
            sb.appendLine("      articleUrl : ${resolved.articleUrl}")
            sb.appendLine("      offerTag   : ${resolved.offerTag ?: "null"}")
            val configValid = articleProvider.isValidRegistrationAgeConfig(
                entry.minDaysSinceRegistration, entry.maxDaysSinceRegistration
            )
            val passed = configValid && articleProvider.checkRegistrationAgeFilter(
                entry.minDaysSinceRegistration, entry.maxDaysSinceRegistration, displayDays
            )
            sb.append(formatRegistrationAgeFilter(
                entry.minDaysSinceRegistration, entry.maxDaysSinceRegistration,
                displayDays, configValid, passed
            ))
            sb.appendLine()
            if (!winnerFound && passed) {
                sb.appendLine("      → ✅ SELECTED WINNER")
                winnerFound = true
            } else if (!winnerFound) {
                sb.appendLine("      → skipped")
            } else {
                sb.appendLine("      → not evaluated (winner already found)")
            }
        }
        if (!winnerFound) {
            sb.appendLine()
            sb.appendLine("  ⚠ No entry passed the registration age filter (date/pro filters not re-evaluated here)")
        }
        sb.appendLine()
    }

    /**
     * Formats the registration-age filter block of the debug report.
     *
     * The [isValid] flag is the result of [FirebaseArticleProvider.isValidRegistrationAgeConfig]
     * and is passed in from the caller.
     */
    private fun formatRegistrationAgeFilter(
        min: Int?,
        max: Int?,
        daysSince: Int,
        isValid: Boolean,
        passes: Boolean
    ): String {
        val sb = StringBuilder()
        sb.appendLine("      Registration Age Filter:")
        sb.appendLine("        min : ${min ?: "null (no lower bound)"}")
        sb.appendLine("        max : ${max ?: "null (no upper bound)"}")
        sb.appendLine("        user: $daysSince days")
        // The order of the branches matters. An invalid configuration is reported first, so it
        // never shows PASS. If both bounds are null, a valid entry shows the no-filter PASS
        // without reading passes. Only after that do passes and fail decide the line.
        when {
            !isValid -> sb.append("        ✗ INVALID CONFIG — entry skipped")
            min == null && max == null -> sb.append("        ✓ PASS — no registration age filter")
            passes -> sb.append("        ✓ PASS")
            else -> sb.append("        ✗ FAIL — user out of range")
        }
        // The last line has no trailing newline, and both callers add one with appendLine right
        // after appending this block.
        return sb.toString()
    }
}
