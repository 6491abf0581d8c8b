/*
 * Debug screen for the screen-group flow. It shows the frozen config snapshot, how each group
 * resolves for the current user, and the cached variants and progress, and it offers buttons that
 * change that state. onCreate binds the views and buttons, then calls refreshAll. refreshAll reads
 * one snapshot for the config and resolution panels and loads the cache panel off the main thread.
 * Every action button changes a store or the loader, shows a toast, and calls refreshAll so all
 * three panels redraw.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupCacheManager
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore
import com.quamelio.peak.app.ftuegrouping.flow.GroupScreenSideEffectHandler
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupLoader
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupFlowConfig
import com.quamelio.peak.app.ftuegrouping.model.UserOnboardingContext
import com.quamelio.peak.app.ftuegrouping.resolution.ScreenGroupResolver
import com.quamelio.peak.app.ftuegrouping.resolution.UserOnboardingContextBuilder
import com.quamelio.peak.app.ftuegrouping.ui.GroupedFtueActivity

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Debug console for the dynamic screen-group flow.
 *
 * Inspects and hand-drives the config snapshot, resolution, cache and progress
 * (see [ScreenGroupConfigStore.override]).
 */
class DevScreenGroupingActivity : SHRDevBaseActivity() {

    /**
     * These are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var configStore: ScreenGroupConfigStore
    @Inject lateinit var contextBuilder: UserOnboardingContextBuilder
    @Inject lateinit var resolver: ScreenGroupResolver
    @Inject lateinit var cacheManager: ScreenGroupCacheManager
    @Inject lateinit var progressStore: ScreenGroupProgressStore
    @Inject lateinit var loader: ScreenGroupLoader

    /**
     * The panel views are assigned in onCreate, before the first refreshAll. Any refresh that runs
     * earlier would throw.
     */
    private lateinit var configInfo: TextView
    private lateinit var resolutionInfo: TextView
    private lateinit var cacheInfo: TextView
    private lateinit var overrideInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_screen_grouping)

        configInfo = findViewById(R.id.dev_grouping_config_info)
        resolutionInfo = findViewById(R.id.dev_grouping_resolution_info)
        cacheInfo = findViewById(R.id.dev_grouping_cache_info)
        overrideInput = findViewById(R.id.dev_grouping_override_input)

        // Every button handler below changes state first and then redraws the panels through
        // refreshAll.
        findViewById<Button>(R.id.dev_grouping_refresh_snapshot_button).setOnClickListener {
            refreshSnapshot()
        }
        findViewById<Button>(R.id.dev_grouping_override_button).setOnClickListener {
            overrideSnapshot()
        }
        findViewById<Button>(R.id.dev_grouping_force_fallback_button).setOnClickListener {
            forceFallback()
        }
        findViewById<Button>(R.id.dev_grouping_clear_cache_button).setOnClickListener {
            clearCache()
        }
        findViewById<Button>(R.id.dev_grouping_clear_progress_button).setOnClickListener {
            clearProgress()
        }
        findViewById<Button>(R.id.dev_grouping_start_flow_button).setOnClickListener {
            // Starting the flow does not redraw this screen, so the panels keep showing the state
            // from the last refresh.
            startActivity(GroupedFtueActivity.intent(this))
        }

        applyWindowInsets()
        refreshAll()
    }

    private fun applyWindowInsets() {
        val scrollRoot = findViewById<ScrollView>(R.id.dev_grouping_scroll_root)
        val rootView = findViewById<View>(android.R.id.content)
        // Pads the scroll view by the system-bar insets so content is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            scrollRoot.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            // Returning the insets unconsumed lets them keep dispatching to child views.
            insets
        }
        // Requests a fresh dispatch, so the padding is applied even if the insets were already
        // dispatched before the listener was set.
        ViewCompat.requestApplyInsets(rootView)
    }

    private fun refreshAll() {
        // The snapshot is read once and passed to both panels, so config and resolution always
        // describe the same snapshot.
        val snapshot = configStore.snapshot()
        showConfig(snapshot)
        showResolution(snapshot)
        showCache()
    }

    private fun showConfig(snapshot: ScreenGroupFlowConfig?) {
        val sb = StringBuilder()
        if (snapshot == null) {
            sb.appendLine("No config snapshot could be parsed.")
        } else {
            sb.appendLine("isActive: ${snapshot.isActive}")
            sb.appendLine("groupingActive: ${snapshot.groupingActive}")
            // Null optional fields print as "(none)" rather than "null".
            sb.appendLine("retryCount: ${snapshot.retryCount ?: "(none)"}")
            sb.appendLine("loaderVariant: ${snapshot.loaderVariant ?: "(none)"}")
            sb.appendLine("groupOrder: ${snapshot.groupOrder}")
            sb.appendLine("usingFallbackScreens: ${loader.isUsingFallback()}")
            sb.appendLine()
            sb.appendLine("Raw snapshot:")
            // A blank JSON string means nothing has been frozen yet, so a placeholder is shown
            // instead.
            sb.appendLine(configStore.snapshotJson().ifBlank { "(not frozen yet)" })
        }
        configInfo.text = sb.toString()
    }

    private fun showResolution(snapshot: ScreenGroupFlowConfig?) {
        if (snapshot == null) {
            // With no snapshot there is nothing to resolve against, so the user context is never
            // built.
            resolutionInfo.text = "No config snapshot to resolve against."
            return
        }
        val userContext = contextBuilder.build()
        val sb = StringBuilder()
        sb.appendLine("age: ${userContext.age ?: "(unknown)"}")
        sb.appendLine("selectedSkills: ${userContext.selectedSkills}")

        // Explains the all-false completed flags. Without this note, a finished flow would look as
        // if every group had been skipped.
        if (hasFinishedFlow()) {
            sb.appendLine()
            sb.appendLine(
                "FTUE is complete. Resume progress is wiped on completion, so every\n" +
                    "group below reads as not completed — that is expected, not a skip."
            )
        }
        sb.appendLine()

        // Groups print in groupOrder order. A key listed twice in the config is printed twice.
        for (groupKey in snapshot.groupOrder) {
            sb.appendLine("$groupKey:")
            sb.appendLine("  completed: ${progressStore.isCompleted(groupKey)}")
            sb.appendLine("  resolved: ${resolutionOf(snapshot, groupKey, userContext)}")
        }
        resolutionInfo.text = sb.toString()
    }

    private fun resolutionOf(
        snapshot: ScreenGroupFlowConfig,
        groupKey: String,
        userContext: UserOnboardingContext
    ): String =
        when {
            // The key is lowercased with Locale.US, so the check does not depend on the device
            // locale. A group that matches a native group is reported without calling the
            // resolver.
            groupKey.lowercase(Locale.US) in GroupScreenSideEffectHandler.NATIVE_GROUPS ->
                "(native group, no variant)"
            else -> resolver.resolveGroup(snapshot, groupKey, userContext)?.let { candidate ->
                "${candidate.groupVariantToShow} (api group ${candidate.groupVariantName ?: groupKey})"
            } ?: "(no match, group skipped)"
        }

    /**
     * True when FTUE is complete and no flow is in progress. Resume progress is
     * wiped on completion, so in this state every group reads as not completed.
     */
    private fun hasFinishedFlow(): Boolean =
        userService.getUser().isFTUECompleted && !progressStore.hasStarted

    private fun showCache() {
        // The cache read runs on the IO dispatcher. The text is then set back on the
        // lifecycleScope's main thread, so this panel can update after the other two. The job is
        // cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val cached = withContext(Dispatchers.IO) { cacheManager.cachedGroupVariants() }
            val sb = StringBuilder()
            // These flags show why a finished flow can list no completed groups: progress has been
            // wiped, but FTUE is marked done.
            sb.appendLine("ftueCompleted: ${userService.getUser().isFTUECompleted}")
            sb.appendLine("flowStarted: ${progressStore.hasStarted}")
            sb.appendLine("completedGroups: ${progressStore.completedGroups()}")
            sb.appendLine()
            if (cached.isEmpty()) {
                sb.appendLine("No group variants cached.")
            } else {
                sb.appendLine("${cached.size} group variant(s) cached:")
                for (variant in cached) {
                    sb.appendLine("  ${variant.groupVariantName} (${variant.groupName}, v${variant.version})")
                    sb.appendLine("    screens: ${variant.screenVariantNamesJson}")
                }
            }
            cacheInfo.text = sb.toString()
        }
    }

    private fun refreshSnapshot() {
        // The store is refreshed before the redraw, so the panels show the new snapshot.
        configStore.refresh()
        toast("Snapshot re-frozen from Remote Config")
        refreshAll()
    }

    private fun overrideSnapshot() {
        val json = overrideInput.text.toString()
        // Blank input is rejected here, so override is only called with non-blank text.
        if (json.isBlank()) {
            toast("Paste a config JSON first")
            return
        }
        // A null return signals unparsable JSON. The panels are redrawn either way, so they always
        // show the store's current state.
        val snapshot = configStore.override(json)
        toast(if (snapshot != null) "Snapshot overridden" else "Override JSON could not be parsed")
        refreshAll()
    }

    private fun forceFallback() {
        // After this call, the config panel's usingFallbackScreens line reflects the loader's new
        // state.
        loader.forceFallback()
        toast("Bundled fallback forced for this session")
        refreshAll()
    }

    private fun clearCache() {
        lifecycleScope.launch {
            // clear runs on the IO dispatcher. The toast and redraw wait for it to finish, so the
            // cache panel never shows the old entries.
            withContext(Dispatchers.IO) { cacheManager.clear() }
            toast("Group cache cleared")
            refreshAll()
        }
    }

    private fun clearProgress() {
        // Progress is cleared and the loader reset before the redraw, so both changes appear
        // together.
        progressStore.clear()
        loader.reset()
        toast("Flow progress cleared")
        refreshAll()
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Builds an explicit intent that opens this console.
         */
        fun getIntent(context: Context): Intent = Intent(context, DevScreenGroupingActivity::class.java)
    }
}
