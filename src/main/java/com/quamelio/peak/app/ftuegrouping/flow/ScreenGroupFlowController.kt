package com.quamelio.peak.app.ftuegrouping.flow

import android.app.Application
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore
import com.quamelio.peak.app.ftuegrouping.model.GroupScreenIntent
import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupFlowConfig
import com.quamelio.peak.app.ftuegrouping.resolution.ScreenGroupResolver
import com.quamelio.peak.app.ftuegrouping.resolution.UserOnboardingContextBuilder
import com.quamelio.peak.app.ftuegrouping.ui.render.GroupScreenActionListener
import com.quamelio.peak.app.model.dynamicScreen.DynamicAction
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.common.util.log.PeakLog
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sequences screen groups and the screens within them, driven by action callbacks from dynamic
 * screens, native sub-flow completion and purchase-flow completion. Variant resolution, loading
 * and progress tracking are delegated to the collaborators; this class only sequences groups
 * and screens.
 */
@Singleton
class ScreenGroupFlowController @Inject constructor(
    private val application: Application,
    private val configStore: ScreenGroupConfigStore,
    private val resolver: ScreenGroupResolver,
    private val contextBuilder: UserOnboardingContextBuilder,
    private val loader: ScreenGroupLoader,
    private val progressStore: ScreenGroupProgressStore,
    private val actionInterpreter: GroupScreenActionInterpreter,
    private val sideEffects: GroupScreenSideEffectHandler,
    private val skillAnswers: SkillAnswerAccumulator,
    private val analytics: ScreenGroupAnalytics
) : GroupScreenActionListener {

    /** Key of the group currently on screen (or being loaded/run natively), or `null` between groups. */
    var currentGroupKey: String? = null
        private set

    private var host: ScreenGroupFlowHost? = null
    private var scope: CoroutineScope? = null

    private var flowConfig: ScreenGroupFlowConfig? = null
    private var loaderScreen: LoadedScreen? = null
    private var pager: GroupScreenPager? = null
    /** Index of the current group in the config's group order; -1 before the first group. */
    private var groupIndex = -1
    private var prefetchJob: Job? = null
    private val inputs = GroupInputs()

    /** `true` while a group is current or the group cursor has moved past the start. */
    fun isRunning(): Boolean = currentGroupKey != null || groupIndex >= 0

    /**
     * Resolves a dynamic-UI action name to its full [DynamicAction] definition against the
     * screen currently on display.
     */
    fun currentDynamicAction(actionName: String): DynamicAction? =
        pager?.current?.dynamicUI?.actions?.get(actionName)

    /** Reports a raw user gesture on the current screen. */
    fun onUserAction(userAction: String) {
        pager?.current?.let { analytics.userActionOnScreen(it, userAction) }
    }

    /** Reports the carousel slide now on display. */
    fun onCarouselSlideChanged(slideIndex: Int, slide: DynamicRow) {
        val screen = pager?.current ?: return
        val groupKey = currentGroupKey ?: return
        analytics.carouselSlideShown(groupKey, screen, slideIndex, slide)
    }

    /** Binds the host and the coroutine scope the flow runs in. */
    fun attach(host: ScreenGroupFlowHost, scope: CoroutineScope) {
        this.host = host
        this.scope = scope
    }

    /** Drops the host and scope bindings. */
    fun detach() {
        host = null
        scope = null
    }

    /** Snapshots the config and starts the first group. */
    fun start() {
        // The config is read once per start, so later store changes do not affect a flow already
        // running.
        val config = configStore.snapshot()
        flowConfig = config
        progressStore.markStarted()
        analytics.setTutorialVersion(config?.tutorialVersion)
        analytics.flowStarted()
        // The cursor restarts at -1; already completed groups are skipped by the progress store,
        // not by this index.
        groupIndex = -1
        (scope ?: return run { advanceToNextGroup() }).launch {
            // Fetched once up front, before the first group is shown.
            prefetchLoaderScreen()
            advanceToNextGroup()
        }
    }

    /** Re-renders the current screen. */
    fun reattachCurrentScreen() {
        val currentPager = pager ?: return
        val screen = currentPager.current ?: return
        host?.renderScreen(screen, currentPager.index, currentPager.size)
    }

    /** Hardware/system back inside the flow. */
    fun onBackPressed() {
        val currentPager = pager ?: return
        // Any result other than Moved, for example on the first screen, leaves the group as it is.
        when (val result = currentPager.goBack()) {
            is GroupScreenPager.PageResult.Moved -> host?.renderScreen(
                result.screen, currentPager.index, currentPager.size
            )

            else -> {
                // Group completion is never triggered by back navigation.
                PeakLog.debug(TAG, null, "Back at group start, staying put")
            }
        }
    }

    /** Called by the host once a native sub-flow finishes. */
    fun onNativeGroupFinished(groupKey: String) {
        // Ignores a late callback for a group that is no longer current, so it cannot finish the
        // wrong group.
        if (groupKey != currentGroupKey) return
        finishCurrentGroup()
    }

    /** Called by the host once the purchase flow it was asked to show has finished. */
    fun onPurchaseFlowFinished() = finishCurrentGroup()

    // region GroupScreenActionListener

    override fun onAction(actionName: String, action: DynamicAction?) {
        when (val intent = actionInterpreter.intent(actionName, action)) {
            GroupScreenIntent.Next -> advanceWithinGroup()

            GroupScreenIntent.Previous -> onBackPressed()

            GroupScreenIntent.Dismiss -> finishCurrentGroup()

            GroupScreenIntent.NoOp -> Unit

            is GroupScreenIntent.Jump -> jumpTo(intent.destination)

            is GroupScreenIntent.SkillAnswer -> recordSkillAnswer(intent.isSelected)

            is GroupScreenIntent.OpenUrl -> intent.url?.let { host?.openUrl(it) }

            is GroupScreenIntent.Purchase -> host?.startPurchase(intent.productId)

            is GroupScreenIntent.Unknown ->
                PeakLog.debug(TAG, null, "Unhandled action $actionName (${intent.type})")
        }
    }

    override fun onDropdownSelected(rowId: String, index: Int, value: String?, intValue: Int?) {
        inputs.recordDropdown(rowId, DropdownSelection(index, value, intValue))
    }

    override fun onSwitchToggled(rowId: String, isOn: Boolean) {
        inputs.recordSwitch(rowId, isOn)
    }

    override fun onTimeSelected(rowId: String, hour: Int, minute: Int) {
        inputs.recordTime(hour, minute)
    }

    // endregion

    // region Navigation

    private fun recordSkillAnswer(isSelected: Boolean) {
        // The answer is recorded against the current screen before advancing, because advancing
        // changes pager.current.
        pager?.current?.let { skillAnswers.record(it.screenVariantName, isSelected) }
        advanceWithinGroup()
    }

    private fun advanceWithinGroup() {
        val currentPager = pager ?: return
        // Advancing past the last screen of the group finishes the group.
        when (val result = currentPager.advance()) {
            is GroupScreenPager.PageResult.Moved -> render(result.screen)
            else -> finishCurrentGroup()
        }
    }

    private fun jumpTo(destination: String) {
        val currentPager = pager ?: return
        when (val result = currentPager.jump(destination)) {
            is GroupScreenPager.PageResult.Moved -> render(result.screen)
            else ->
                PeakLog.debug(TAG, null, "No screen named $destination in the current group")
        }
    }

    private fun render(screen: LoadedScreen) {
        val currentPager = pager ?: return
        host?.renderScreen(screen, currentPager.index, currentPager.size)
        // Screen analytics need a current group key; without one the screen is still rendered but
        // not reported.
        currentGroupKey?.let { analytics.screenShown(it, screen) }
    }

    // endregion

    // region Group / flow progression

    private fun finishCurrentGroup() {
        val groupKey = currentGroupKey ?: return
        // Side effects run in the flow scope and are not awaited; the flow advances right away.
        scope?.let { sideEffects.onGroupFinished(groupKey, inputs, it) }
        // Completion is stored before advancing, so the cursor scan and any later start skip this
        // group.
        progressStore.markCompleted(groupKey)
        currentGroupKey = null
        pager = null
        advanceToNextGroup()
    }

    private fun advanceToNextGroup() {
        // Without a config snapshot the flow ends at once.
        val config = flowConfig ?: return finishFlow()
        val groupKey = nextPendingGroupKey(config) ?: return finishFlow()
        currentGroupKey = groupKey
        inputs.clear()

        // Locale.ROOT keeps the match the same whatever the device locale, since locale-aware
        // lowercasing can change letters such as "I".
        if (groupKey.lowercase(Locale.ROOT) in GroupScreenSideEffectHandler.NATIVE_GROUPS) {
            analytics.setGroupContext("ftue_$groupKey", null)
            host?.runNativeGroup(groupKey)
        } else {
            loadAndShowGroup(config, groupKey)
        }
    }

    /** Advances the group cursor to the next uncompleted group key, if any. */
    private fun nextPendingGroupKey(config: ScreenGroupFlowConfig): String? {
        // Moves the cursor past every group the progress store already marks completed, so a
        // restarted flow resumes at the first unfinished group. When no such group remains, the
        // index equals the order size and getOrNull yields null, which ends the flow.
        groupIndex = pendingGroupIndex(config, from = groupIndex + 1)
        return config.groupOrder.getOrNull(groupIndex)
    }

    private fun pendingGroupIndex(config: ScreenGroupFlowConfig, from: Int): Int {
        var index = from
        while (index < config.groupOrder.size && progressStore.isCompleted(config.groupOrder[index])) {
            index++
        }
        return index
    }

    private fun loadAndShowGroup(config: ScreenGroupFlowConfig, groupKey: String) {
        val flowScope = scope ?: return
        val resolved = resolver.resolveGroup(config, groupKey, contextBuilder.build())
        // An unmatched group is marked completed so later starts skip it too. currentGroupKey is
        // cleared directly, not through finishCurrentGroup, so no group side effects run for it.
        if (resolved == null) {
            PeakLog.debug(TAG, null, "No variant matched for group $groupKey, skipping")
            progressStore.markCompleted(groupKey)
            currentGroupKey = null
            advanceToNextGroup()
            return
        }
        analytics.setGroupContext(resolved.groupVariantName, resolved.groupVariantToShow)
        val languageCode = LocaleHelper.getLanguage(application).language
        // loaderScreen is null if its prefetch has not finished or returned nothing.
        host?.showLoader(loaderScreen)
        flowScope.launch {
            // Wait for any prefetch still in flight before loading.
            prefetchJob?.join()
            prefetchJob = null
            // A missing retry count falls back to 1.
            val group = loader.loadGroup(groupKey, resolved, languageCode, config.retryCount ?: 1)
            host?.hideLoader()
            val screens = group?.screens.orEmpty()
            if (screens.isEmpty()) {
                PeakLog.debug(TAG, null, "No screens for group $groupKey, skipping")
                // Unlike an unresolved group, an empty one goes through finishCurrentGroup, so its
                // side effects still run and it is marked completed.
                finishCurrentGroup()
                return@launch
            }
            val newPager = GroupScreenPager(screens)
            // The pager is assigned before rendering because render reads its index and size.
            pager = newPager
            newPager.current?.let(::render)
            schedulePrefetch(config, groupKey)
        }
    }

    private fun schedulePrefetch(config: ScreenGroupFlowConfig, currentKey: String) {
        val flowScope = scope ?: return
        // Peeks at the next pending group without moving groupIndex; calling nextPendingGroupKey
        // here would skip that group when the current one finishes.
        val nextKey = config.groupOrder.getOrNull(pendingGroupIndex(config, groupIndex + 1)) ?: return
        val prefetchCandidate =
            resolver.resolvePrefetch(config, currentKey, nextKey, contextBuilder.build()) ?: return
        val languageCode = LocaleHelper.getLanguage(application).language
        prefetchJob = flowScope.launch {
            loader.prefetchGroup(nextKey, prefetchCandidate, languageCode, config.retryCount ?: 1)
        }
    }

    private suspend fun prefetchLoaderScreen() {
        val languageCode = LocaleHelper.getLanguage(application).language
        loaderScreen = loader.loadLoaderScreen(flowConfig?.loaderVariant, languageCode)
    }

    private fun finishFlow() {
        // Resetting both currentGroupKey and groupIndex makes isRunning() return false again.
        currentGroupKey = null
        pager = null
        prefetchJob = null
        groupIndex = -1
        skillAnswers.clear()
        host?.finishFlow()
    }

    // endregion

    companion object {
        private const val TAG = "ScreenGroupFlow"
    }
}
