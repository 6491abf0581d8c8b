/*
 * Implements a developer diagnostics screen for dynamic screen variants, and each button writes
 * its report into a separate TextView. Remote Config pointers and parsed analytics names are read
 * synchronously on the main thread. Room cache reads, cache deletion and server sync run on
 * Dispatchers.IO inside lifecycleScope coroutines, and the results are rendered back on the main
 * thread. After a sync or a cache clear, refreshCacheInfo runs again so the cache panels reflect
 * the new Room state. The token preview uses a SpannableStringBuilder so that spans produced by
 * DynamicStringTokenResolver, such as strikethrough, survive into the displayed text.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheDao
import com.quamelio.peak.data.dynamicscreen.local.DynamicScreenVariantCacheEntity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dev sync diagnostics screen.
 *
 * Displays the current Remote Config pointers, syncs variants
 * from the server, inspects the local Room cache, and shows
 * which variant the resolution chain would select per screen.
 */
class DevDynamicUiSyncActivity : SHRDevBaseActivity() {

    /**
     * Injected dependencies are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException; onCreate uses configProvider immediately through
     * refreshRemoteConfig.
     */
    @Inject lateinit var syncManager: DynamicScreenSyncManager
    @Inject lateinit var configProvider: AndroidDynamicScreenConfigProvider
    @Inject lateinit var cacheDao: DynamicScreenVariantCacheDao

    /**
     * These view references are assigned in onCreate before any listener or refresh can write to
     * them; each panel is owned by exactly one action.
     */
    private lateinit var remoteConfigInfo: TextView
    private lateinit var cacheSizeInfo: TextView
    private lateinit var cacheInfo: TextView
    private lateinit var syncResultInfo: TextView
    private lateinit var resolutionInfo: TextView
    private lateinit var tokenPreviewInfo: TextView
    private lateinit var triggerSyncButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_dynamic_ui_sync)

        // Views must be bound before the initial refreshRemoteConfig and refreshCacheInfo calls at
        // the end of onCreate, because those methods write into these fields.
        remoteConfigInfo = findViewById(R.id.dev_sync_remote_config_info)
        cacheSizeInfo = findViewById(R.id.dev_sync_cache_size_info)
        cacheInfo = findViewById(R.id.dev_sync_cache_info)
        syncResultInfo = findViewById(R.id.dev_sync_result_info)
        resolutionInfo = findViewById(R.id.dev_sync_resolution_info)
        tokenPreviewInfo = findViewById(R.id.dev_sync_token_preview_info)
        triggerSyncButton = findViewById(R.id.dev_sync_trigger_button)

        findViewById<Button>(R.id.dev_sync_refresh_rc_button).setOnClickListener {
            refreshRemoteConfig()
        }
        findViewById<Button>(R.id.dev_sync_refresh_cache_button).setOnClickListener {
            refreshCacheInfo()
        }
        findViewById<Button>(R.id.dev_sync_clear_cache_button).setOnClickListener {
            clearCache()
        }
        // The sync button is kept as a field, unlike the other buttons, because triggerSync
        // disables and re-enables it around the network call.
        triggerSyncButton.setOnClickListener {
            triggerSync()
        }
        findViewById<Button>(R.id.dev_sync_test_resolution_button).setOnClickListener {
            testResolutionChain()
        }
        findViewById<Button>(R.id.dev_sync_token_preview_button).setOnClickListener {
            showTokenPreview()
        }

        // Insets are installed before the first refreshes; the two refreshes fill the Remote
        // Config and cache panels without any user action.
        applyWindowInsets()
        refreshRemoteConfig()
        refreshCacheInfo()
    }

    private fun applyWindowInsets() {
        val scrollRoot = findViewById<ScrollView>(R.id.dev_sync_scroll_root)
        val contentView = findViewById<View>(android.R.id.content)

        // The listener pads the scroll root, not the content view itself, by the current system
        // bar insets, so scrolled text is not hidden under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            scrollRoot.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // The insets are returned unconsumed, so other views in the hierarchy still receive
            // them.
            insets
        }
        // Forces an inset dispatch now, so padding is applied even if the window already received
        // its insets before the listener was attached.
        ViewCompat.requestApplyInsets(contentView)
    }

    private fun refreshRemoteConfig() {
        val rcRaw = SHRFirebaseApp.getInstance()
            .remoteConfig
            .getString(RC_KEY)

        // A blank raw value short-circuits the whole report: neither the pointers nor the
        // analytics names are read in that case.
        if (rcRaw.isBlank()) {
            remoteConfigInfo.text =
                "Remote Config key '$RC_KEY' is EMPTY\n\n" +
                    "No variant pointers configured."
            return
        }

        // Pointers come from configProvider rather than from rcRaw directly, so this list reflects
        // the provider's own parsing of the config.
        val pointers = configProvider.getVariantPointers()
        val sb = StringBuilder()
        sb.append("Variant Pointers:\n")
        // An empty pointer list still lets the analytics section below be printed from the same
        // raw string.
        if (pointers.isEmpty()) {
            sb.append("  (none found)\n")
        } else {
            pointers.forEach { pointer ->
                sb.append("  Screen: ${pointer.screenName}\n")
                sb.append("  variantToShow: ${pointer.variantToShow}\n\n")
            }
        }

        // Parse analytics screenVariantName values
        val config = configProvider.parse(rcRaw)
        sb.append("Analytics screenVariantName:\n")
        config?.ftueScreen?.let { ftue ->
            ftue.getFullProExperience?.screenVariantName?.let {
                sb.append("  getFullProExperience: $it\n")
            }
            ftue.seeAllPlans?.screenVariantName?.let {
                // The label is "seeOtherPlans" although the field is seeAllPlans; the label
                // matches the screen name that testResolutionChain maps to that same field.
                sb.append("  seeOtherPlans: $it\n")
            }
            ftue.limitedPopup?.screenVariantName?.let {
                sb.append("  limitedPopup: $it\n")
            }
            ftue.trainingReminders?.screenVariantName?.let {
                sb.append("  ftueTrainingReminders: $it\n")
            }
        }
        // Each entry is printed only when its screenVariantName is non-null, so missing sections
        // or names are silently omitted rather than shown as null.
        config?.postFTUEScreen?.let { post ->
            post.purchaseScreen?.screenVariantName?.let {
                sb.append("  purchaseScreen: $it\n")
            }
            post.trainingReminders?.screenVariantName?.let {
                sb.append("  postFtueTrainingReminders: $it\n")
            }
            post.burnoutUnlockReportScreen?.screenVariantName?.let {
                sb.append("  burnoutUnlockReportScreen: $it\n")
            }
            post.generaliqtestUnlockReportScreen?.screenVariantName?.let {
                sb.append("  generaliqtestUnlockReportScreen: $it\n")
            }
            post.iqtestUnlockReportScreen?.screenVariantName?.let {
                sb.append("  iqtestUnlockReportScreen: $it\n")
            }
            post.attentioncontrolUnlockReportScreen?.screenVariantName?.let {
                sb.append("  attentioncontrolUnlockReportScreen: $it\n")
            }
            post.dementiaUnlockReportScreen?.screenVariantName?.let {
                sb.append("  dementiaUnlockReportScreen: $it\n")
            }
        }

        remoteConfigInfo.text = sb.toString()
    }

    private fun refreshCacheInfo() {
        // Runs on the lifecycle scope's main dispatcher; only the DAO query hops to IO, and both
        // panels are then updated on the main thread from the same snapshot of rows.
        lifecycleScope.launch {
            val variants = withContext(Dispatchers.IO) {
                cacheDao.getAll()
            }
            // The size panel is refreshed before the empty check, so it also shows the zero
            // summary when the cache is empty.
            refreshCacheSizeInfo(variants)
            if (variants.isEmpty()) {
                cacheInfo.text =
                    "Cache is EMPTY\n\n" +
                        "No variants stored locally."
                return@launch
            }

            val sb = StringBuilder()
            sb.append("${variants.size} variant(s) cached:\n\n")
            variants.forEach { entity ->
                sb.append(formatCacheEntry(entity))
                    .append("\n")
            }
            cacheInfo.text = sb.toString()
        }
    }

    private fun refreshCacheSizeInfo(
        variants: List<DynamicScreenVariantCacheEntity>
    ) {
        if (variants.isEmpty()) {
            cacheSizeInfo.text = "Total cached: 0 variants, 0 bytes"
            return
        }

        // Sizes are UTF-8 byte counts from toByteArray, which can exceed character counts; for
        // example "é" is 1 char but 2 bytes, so these differ from the "JSON size ... chars" line
        // in formatCacheEntry.
        val totalBytes = variants.sumOf {
            it.dynamicUiJson.toByteArray().size +
                it.localizationJson.toByteArray().size
        }
        val sb = StringBuilder()
        sb.append("Variants cached: ${variants.size}")
            .append("\n")
        sb.append(
            "Total data size: ${formatBytes(totalBytes)}"
        )
            .append("\n\n")
        sb.append("Per variant:\n")
        variants.forEach { entity ->
            val uiSize = entity.dynamicUiJson
                .toByteArray().size
            val locSize = entity.localizationJson
                .toByteArray().size
            sb.append(
                "  ${entity.variantName}: UI " +
                    "${formatBytes(uiSize)}, " +
                    "Strings ${formatBytes(locSize)}"
            )
                .append("\n")
        }
        cacheSizeInfo.text = sb.toString()
    }

    /**
     * Picks a unit by threshold: 1023 gives "1023 B", 1536 gives 1536/1024f = "1.5 KB", and
     * 2097152 gives "2.00 MB".
     */
    private fun formatBytes(bytes: Int): String {
        return when {
            bytes < BYTES_PER_KB ->
                "$bytes B"
            bytes < BYTES_PER_MB ->
                String.format(
                    "%.1f KB",
                    bytes / BYTES_PER_KB_F
                )
            else ->
                String.format(
                    "%.2f MB",
                    bytes / BYTES_PER_MB_F
                )
        }
    }

    /**
     * Builds one multi-line block per cached row, and refreshCacheInfo joins these blocks with
     * blank lines between them.
     */
    private fun formatCacheEntry(
        entry: DynamicScreenVariantCacheEntity
    ): String {
        // lastUpdated is treated as epoch milliseconds and shown in the device's default time
        // zone; DATE_FORMAT is a shared SimpleDateFormat and is reached here only from main-thread
        // code.
        val date = DATE_FORMAT.format(Date(entry.lastUpdated))
        val jsonSize = entry.dynamicUiJson.length
        // The key count comes from parsing the stored localization JSON, so it reflects the
        // entries actually stored rather than any count recorded elsewhere.
        val localizationCount = DynamicScreenSyncManager.parseLocalizationJson(
            entry.localizationJson
        ).size

        val sb = StringBuilder()
        sb.append("Variant: ${entry.variantName}").append("\n")
        sb.append("  Screen: ${entry.screenName}").append("\n")
        sb.append("  Version: ${entry.version}").append("\n")
        sb.append(
            "  Localization: v${entry.localizationVersion} " +
                "(${entry.localizationLanguage}, " +
                "$localizationCount keys)"
        ).append("\n")
        sb.append("  JSON size: $jsonSize chars").append("\n")
        sb.append("  Last updated: $date").append("\n")
        return sb.toString()
    }

    private fun clearCache() {
        lifecycleScope.launch {
            // Both the read and the deletions happen in one IO block, so the toast and the refresh
            // run only after every deletion call has returned.
            withContext(Dispatchers.IO) {
                val all = cacheDao.getAll()
                all.forEach { cacheDao.deleteStaleVariants(it.screenName, "") }
            }
            toast("Cache cleared")
            // Re-reading the cache afterwards updates both cache panels to show what remains in
            // Room.
            refreshCacheInfo()
        }
    }

    private fun triggerSync() {
        val pointers = configProvider.getVariantPointers()
        // With no pointers there is nothing to request, so the method reports this and never
        // launches a coroutine or disables the button.
        if (pointers.isEmpty()) {
            syncResultInfo.text =
                "No variant pointers found in Remote Config.\n" +
                    "Cannot sync without variantToShow values."
            return
        }

        // Disabling the button prevents a second overlapping sync from starting while this one
        // runs.
        triggerSyncButton.isEnabled = false
        syncResultInfo.text = "Syncing ${pointers.size} variant(s)..."

        lifecycleScope.launch {
            // The timing covers everything inside withContext, including the language lookup and
            // the thread hop, not only the network request.
            val startTime = System.currentTimeMillis()
            val result = withContext(Dispatchers.IO) {
                val locale = LocaleHelper.getLanguage(this@DevDynamicUiSyncActivity)
                // Only the language code of the app locale is sent, for example "en" rather than a
                // full tag such as "en-US".
                syncManager.syncVariantsWithResult(
                    pointers,
                    locale.language
                )
            }
            val elapsed = System.currentTimeMillis() - startTime

            val summary = formatSyncResult(result, elapsed)
            syncResultInfo.text = summary
            // The button is re-enabled only after the result text is set, keeping the button state
            // and the displayed result in step.
            triggerSyncButton.isEnabled = true

            // Refresh cache display after sync
            refreshCacheInfo()
        }
    }

    private fun formatSyncResult(
        result: DynamicScreenSyncManager.SyncResult,
        elapsedMs: Long
    ): String {
        // The when has no else branch, so it must cover every SyncResult subtype; adding a new
        // subtype will need a branch here before this compiles.
        return when (result) {
            is DynamicScreenSyncManager.SyncResult.NoPointers ->
                "No variant pointers to sync."

            is DynamicScreenSyncManager.SyncResult.NetworkError ->
                "NETWORK ERROR\n${result.message}"

            is DynamicScreenSyncManager.SyncResult.ApiError ->
                "API ERROR\n${result.details}"

            is DynamicScreenSyncManager.SyncResult.Success ->
                formatSuccessResult(result, elapsedMs)
        }
    }

    private fun formatSuccessResult(
        result: DynamicScreenSyncManager.SyncResult.Success,
        elapsedMs: Long
    ): String {
        val sb = StringBuilder()
        sb.append("Sync completed in ${elapsedMs}ms\n")
        sb.append("\nServer response:\n")
        // Each appendVariantList call writes nothing for an empty list, so only the non-empty
        // categories appear under "Server response".
        appendVariantList(
            sb,
            "UPDATED",
            result.updated
        )
        appendVariantList(
            sb,
            "NOT UPDATED",
            result.notUpdated
        )
        appendVariantList(
            sb,
            "NOT FOUND",
            result.notFound
        )
        appendVariantList(
            sb,
            "INACTIVE",
            result.inactive
        )

        // When the server returns four empty lists, no category is printed at all, so this note
        // prevents the section from looking truncated.
        val allEmpty = listOf(
            result.updated,
            result.notUpdated,
            result.notFound,
            result.inactive
        ).all { it.isEmpty() }

        if (allEmpty) {
            sb.append("  (all lists empty — check server logs)").append("\n")
        }

        // The query JSON is appended for every successful result, so the request can be compared
        // against the categories above.
        sb.append("\nQuery sent:").append("\n")
        sb.append(result.queryJson).append("\n")

        return sb.toString()
    }

    private fun appendVariantList(
        sb: StringBuilder,
        label: String,
        variants: List<String>
    ) {
        if (variants.isNotEmpty()) {
            // The count is in the header, for example "  UPDATED (2):", followed by one indented
            // "- name" line per variant in list order.
            sb.append("  $label (${variants.size}):").append("\n")
            variants.forEach { sb.append("    - $it").append("\n") }
        }
    }

    /**
     * Shows which variant the resolution chain
     * would select for each screen based on
     * current pointers and cache state.
     */
    private fun testResolutionChain() {
        // The pointer read and the final text update run on the main thread; only the Room lookups
        // move to IO.
        lifecycleScope.launch {
            val pointers = configProvider.getVariantPointers()
            if (pointers.isEmpty()) {
                resolutionInfo.text =
                    "No variant pointers in Remote Config.\n" +
                        "Resolution would use bundled " +
                        "fallback only."
                return@launch
            }

            val cacheLookup = withContext(Dispatchers.IO) {
                // The lookup is keyed by variantToShow, so pointers that share a variant name
                // collapse into a single entry and share one cached row.
                pointers.associate { pointer ->
                    pointer.variantToShow to
                        cacheDao.getByVariantName(
                            pointer.variantToShow
                        )
                }
            }

            val screenConfig = configProvider.getScreenConfig()
            val sb = StringBuilder()
            pointers.forEach { pointer ->
                val cached = cacheLookup[pointer.variantToShow]
                // A cached row only decides the "Source" label; it is independent of the DynamicUI
                // check below.
                val source = if (cached != null) {
                    "ROOM CACHE (v${cached.version})"
                } else {
                    "BUNDLED FALLBACK"
                }

                // Screen names are matched as exact strings; any name not listed here falls to
                // else, yielding null and "DynamicUI resolved: false".
                val screenConfigEntry = when (pointer.screenName) {
                    "getFullProExperience" ->
                        screenConfig?.ftueScreen?.getFullProExperience
                    "seeOtherPlans" ->
                        screenConfig?.ftueScreen?.seeAllPlans
                    "limitedPopup" ->
                        screenConfig?.ftueScreen?.limitedPopup
                    "ftueTrainingReminders" ->
                        screenConfig?.ftueScreen?.trainingReminders
                    "purchaseScreen" ->
                        screenConfig?.postFTUEScreen?.purchaseScreen
                    "postFtueTrainingReminders" ->
                        screenConfig?.postFTUEScreen?.trainingReminders
                    "burnoutUnlockReportScreen" ->
                        screenConfig?.postFTUEScreen
                            ?.burnoutUnlockReportScreen
                    "generaliqtestUnlockReportScreen" ->
                        screenConfig?.postFTUEScreen
                            ?.generaliqtestUnlockReportScreen
                    "iqtestUnlockReportScreen" ->
                        screenConfig?.postFTUEScreen
                            ?.iqtestUnlockReportScreen
                    "attentioncontrolUnlockReportScreen" ->
                        screenConfig?.postFTUEScreen
                            ?.attentioncontrolUnlockReportScreen
                    "dementiaUnlockReportScreen" ->
                        screenConfig?.postFTUEScreen
                            ?.dementiaUnlockReportScreen
                    else -> null
                }

                // Whether DynamicUI resolved comes from getScreenConfig, not from the Room row, so
                // a variant can show ROOM CACHE with false, or BUNDLED FALLBACK with true.
                val hasDynamicUI = screenConfigEntry?.dynamicUI != null

                sb.append("Screen: ${pointer.screenName}")
                    .append("\n")
                sb.append(
                    "  variantToShow: " +
                        "${pointer.variantToShow}"
                ).append("\n")
                sb.append("  Source: $source").append("\n")
                sb.append(
                    "  DynamicUI resolved: $hasDynamicUI"
                )
                    .append("\n")
                if (hasDynamicUI) {
                    // A missing rows list is reported as 0 rather than omitted.
                    val rows = screenConfigEntry
                        ?.dynamicUI?.rows?.size ?: 0
                    sb.append("  Rows: $rows").append("\n")
                    val bgColor = screenConfigEntry
                        ?.dynamicUI?.theme?.backgroundColor
                    sb.append(
                        "  Theme bg: $bgColor"
                    )
                        .append("\n")
                }
                sb.append("\n")
            }
            resolutionInfo.text = sb.toString()
        }
    }

    /**
     * Renders sample token values through the
     * full pipeline: template resolution +
     * ~~strikethrough~~ markup parsing.
     * Uses real _dynamic string resources.
     */
    private fun showTokenPreview() {
        // mapOf keeps insertion order, so the sample list prints in this order; the "\$" escapes
        // keep the dollar sign literal instead of starting a string template.
        val sampleTokens = mapOf(
            "full_price" to "\$59.99",
            "discounted_price" to "\$47.99",
            "discount" to "20%",
            "offer_duration" to "2 weeks",
            "plan_duration" to "year",
            "strikeout_full_price" to "\$59.99",
            "full_price_in_days" to "\$0.16",
            "full_price_in_weeks" to "\$1.15",
            "full_price_in_months" to "\$4.99",
            "full_price_in_years" to "\$59.99"
        )

        // A SpannableStringBuilder is used because appending a Spanned keeps its spans, whereas a
        // StringBuilder would flatten the resolver's styling to plain text.
        val sb = SpannableStringBuilder()
        sb.append("══ SAMPLE TOKEN VALUES ══\n\n")
        for ((key, value) in sampleTokens) {
            sb.append("  {$key} → $value\n")
        }

        // ── Real _dynamic strings through the resolver ─
        sb.append("\n══ REAL _dynamic STRINGS ══\n")

        // Each call shows a resource's name, its raw template and its rendered output, all using
        // the same token map.
        appendResolvedString(
            sb, sampleTokens,
            "FREE TRIAL scenario",
            R.string
                .ftue_new_upsell_billing_price_free_trial_v2_dynamic
        )
        appendResolvedString(
            sb, sampleTokens,
            "DISCOUNT scenario",
            R.string
                .ftue_new_upsell_billing_price_discount_v3_dynamic
        )
        appendResolvedString(
            sb, sampleTokens,
            "NO OFFER scenario",
            R.string
                .subscription_yearly_only_price_v2_dynamic
        )
        appendResolvedString(
            sb, sampleTokens,
            "Discount CTA",
            R.string
                .ftue_discount_cta_dynamic
        )

        sb.append("\n══ LIMITED POPUP _dynamic STRINGS ══\n")
        appendResolvedString(
            sb, sampleTokens,
            "Popup: free trial label",
            R.string
                .ftue_billing_limited_popup_price_label_free_trial_dynamic
        )
        appendResolvedString(
            sb, sampleTokens,
            "Popup: discount label",
            R.string
                .ftue_billing_limited_popup_price_label_discount_dynamic
        )
        appendResolvedString(
            sb, sampleTokens,
            "Popup: no offer label",
            R.string
                .ftue_billing_limited_popup_price_label_no_offer_dynamic
        )

        // ── ~~strikethrough~~ markup showcase ─────
        sb.append("\n══ ~~STRIKETHROUGH~~ MARKUP ══\n\n")

        // The raw template is printed first so the markup can be compared with the rendered form
        // beneath it.
        val strikeTemplate = getString(
            R.string
                .ftue_billing_limited_popup_headline_discount_dynamic
        )
        sb.append("  Template:\n  $strikeTemplate\n\n")

        val strikeResolved = DynamicStringTokenResolver
            .resolveToSpannable(
                strikeTemplate,
                sampleTokens,
                this
            )
        sb.append("  Rendered:\n  ")
        sb.append(strikeResolved)
        sb.append("\n")

        // Assigning the builder as a CharSequence keeps its spans in the TextView.
        tokenPreviewInfo.text = sb
    }

    private fun appendResolvedString(
        sb: SpannableStringBuilder,
        tokens: Map<String, String>,
        label: String,
        stringRes: Int
    ) {
        // getResourceEntryName returns the bare entry name without package or "string/" type, for
        // example "ftue_discount_cta_dynamic".
        val resName =
            resources.getResourceEntryName(stringRes)
        val template = getString(stringRes)
        val resolved =
            DynamicStringTokenResolver
                .resolveToSpannable(
                    template, tokens, this
                )
        sb.append("\n  [$label]\n")
        sb.append("  String: $resName\n")
        sb.append("  Template: $template\n")
        sb.append("  Output:   ")
        // The resolved output is appended as a CharSequence so its spans carry into sb, while the
        // template above is appended as plain text.
        sb.append(resolved)
        sb.append("\n")
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * This key is read directly in refreshRemoteConfig to decide whether any configuration
         * exists at all.
         */
        private const val RC_KEY =
            "android_dynamic_screen_config"
        private val DATE_FORMAT =
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.US
            )
        /**
         * Integer thresholds choose the unit in formatBytes, and the float twins do the division
         * so results keep fractions; 1048576 is 1024 × 1024.
         */
        private const val BYTES_PER_KB = 1024
        private const val BYTES_PER_KB_F = 1024f
        private const val BYTES_PER_MB = 1048576
        private const val BYTES_PER_MB_F = 1_048_576f

        /**
         * Builds an explicit Intent to open this screen from any Context.
         */
        fun getIntent(context: Context): Intent =
            Intent(
                context,
                DevDynamicUiSyncActivity::class.java
            )
    }
}
