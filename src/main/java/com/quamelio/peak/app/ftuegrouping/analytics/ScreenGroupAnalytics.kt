/*
 * Reports first-time-user screens to analytics as page views and tutorial steps. Each show method
 * logs a PageView and then passes a step to TutorialStepTracker, stamped with the group name and
 * variant currently held here. That group context is shared, mutable state set by setGroupContext
 * or homeScreenShown, so it must be set before a group's screens are reported. Explicit analytics
 * fields on a LoadedScreen win over values parsed from its variant name. flowStarted and
 * flowCompleted bracket the whole tutorial in the tracker.
 */
package com.quamelio.peak.app.ftuegrouping.analytics

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.ftuegrouping.model.LoadedScreen
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import javax.inject.Inject
import javax.inject.Singleton

private const val GROUP_NAME_HOME_SCREEN = "HomeScreen"
private const val GROUP_KEY_HOME_SCREEN = "homeScreen"
private const val ITEM_NAME_HOME_SCREEN = "ftue_screen_homeScreen"
private const val ITEM_TYPE_SCREEN = "screen"
private const val ITEM_TYPE_POP_UP = "pop_up"
private const val VARIANT_HOME_SCREEN = "homeScreen_v1"
private const val STEP_NAME_HOME_SCREEN = "homeScreen"
private const val PLACEMENT_FTUE = "ftue"
private const val SEE_OTHER_PLANS_MARKER = "seeallplans"
private const val SEE_OTHER_PLANS_MARKER_ALT = "seeotherplans"
private const val POPUP_MARKER = "popup"
private const val FALLBACK_PREFIX = "fallback_"
/**
 * A variant name is split on underscores, and this many leading parts form the stable item name.
 */
private const val STABLE_NAME_PART_COUNT = 3

@Singleton
class ScreenGroupAnalytics @Inject constructor(
    private val analyticsLogger: FirebaseAnalyticsLogger,
    private val stepTracker: TutorialStepTracker
) {
    /**
     * Read by every step call until changed; a null name makes the tracker group by the caller's
     * groupKey instead.
     */
    private var currentGroupName: String? = null
    private var currentGroupVariant: String? = null

    fun getCurrentGroupName(): String? = currentGroupName

    fun getCurrentGroupVariant(): String? = currentGroupVariant

    fun setTutorialVersion(version: String?) {
        stepTracker.setVersionFromConfig(version)
    }

    fun flowStarted() {
        stepTracker.begin()
    }

    fun flowCompleted() {
        stepTracker.complete()
    }

    fun setGroupContext(groupName: String?, groupVariant: String?) {
        currentGroupName = groupName
        currentGroupVariant = groupVariant
    }

    /**
     * Sets the group name to HomeScreen with no variant, replacing any earlier context. The
     * tracker therefore files this step under HomeScreen rather than under the key homeScreen.
     */
    fun homeScreenShown() {
        setGroupContext(GROUP_NAME_HOME_SCREEN, null)
        nativeScreenShown(
            itemName = ITEM_NAME_HOME_SCREEN,
            itemVariantName = VARIANT_HOME_SCREEN,
            groupKey = GROUP_KEY_HOME_SCREEN,
            stepName = STEP_NAME_HOME_SCREEN
        )
    }

    /**
     * The isOptional flag alone picks both the logged page type and the step type; the item type
     * defaults to screen.
     */
    fun nativeScreenShown(
        itemName: String,
        itemVariantName: String,
        groupKey: String,
        stepName: String? = null,
        isOptional: Boolean = false,
        itemType: String = ITEM_TYPE_SCREEN,
    ) {
        val pageType = if (isOptional) {
            TutorialStepTracker.STEP_TYPE_OPTIONAL
        } else {
            TutorialStepTracker.STEP_TYPE_MANDATORY
        }
        analyticsLogger.log(
            PageView(
                itemType = itemType,
                itemName = itemName,
                placement = PLACEMENT_FTUE,
                itemVariantName = itemVariantName,
                pageType = pageType
            )
        )
        stepTracker.step(
            groupKey = groupKey,
            groupName = currentGroupName,
            groupVariant = currentGroupVariant,
            stepName = stepName,
            isOptional = isOptional
        )
    }

    /**
     * The page type is resolved once and reused, so the step is optional only when it equals the
     * optional constant. Any other custom page type string counts as a mandatory step.
     */
    fun screenShown(groupKey: String, screen: LoadedScreen) {
        val parsed = parseScreenVariant(screen.screenVariantName, screen.fromFallback)
        val pageType = resolvePageType(screen)
        analyticsLogger.log(
            PageView(
                itemType = screen.analyticsItemType ?: parsed.resolveItemType(),
                itemName = screen.analyticsItemName ?: parsed.itemName,
                placement = screen.analyticsPlacement ?: PLACEMENT_FTUE,
                itemVariantName = screen.analyticsItemVariantName ?: parsed.itemVariantName,
                pageType = pageType
            )
        )
        stepTracker.step(
            groupKey = groupKey,
            groupName = currentGroupName,
            groupVariant = currentGroupVariant,
            stepName = screen.tutorialStepName,
            isOptional = pageType == TutorialStepTracker.STEP_TYPE_OPTIONAL
        )
    }

    /**
     * Logs only a page view carrying the action; no step is sent, so the tracker's counters do not
     * move.
     */
    fun userActionOnScreen(screen: LoadedScreen, userAction: String) {
        val parsed = parseScreenVariant(screen.screenVariantName, screen.fromFallback)
        analyticsLogger.log(
            PageView(
                itemType = screen.analyticsItemType ?: parsed.resolveItemType(),
                itemName = screen.analyticsItemName ?: parsed.itemName,
                placement = screen.analyticsPlacement ?: PLACEMENT_FTUE,
                userAction = userAction,
                itemVariantName = screen.analyticsItemVariantName ?: parsed.itemVariantName,
                pageType = resolvePageType(screen)
            )
        )
    }

    fun carouselSlideShown(
        groupKey: String,
        screen: LoadedScreen,
        slideIndex: Int,
        slide: DynamicRow,
    ) {
        // The first slide is not logged here; later slides default to an optional page type.
        if (slideIndex == 0) return
        val parsed = parseScreenVariant(screen.screenVariantName, screen.fromFallback)
        // The slide's own page type wins; otherwise later slides count as optional.
        val pageType = slide.analyticsPageType ?: TutorialStepTracker.STEP_TYPE_OPTIONAL
        analyticsLogger.log(
            PageView(
                itemType = screen.analyticsItemType ?: parsed.resolveItemType(),
                itemName = screen.analyticsItemName ?: parsed.itemName,
                placement = screen.analyticsPlacement ?: PLACEMENT_FTUE,
                itemVariantName = slide.analyticsItemVariantName
                    ?: screen.analyticsItemVariantName
                    ?: parsed.itemVariantName,
                pageType = pageType
            )
        )
        stepTracker.step(
            groupKey = groupKey,
            groupName = currentGroupName,
            groupVariant = currentGroupVariant,
            stepName = slide.tutorialStepName ?: screen.tutorialStepName,
            isOptional = pageType == TutorialStepTracker.STEP_TYPE_OPTIONAL
        )
    }

    /**
     * An explicit page type wins. Otherwise the variant is matched case-insensitively against two
     * plan markers, so a name like Paywall_SeeOtherPlans_a is optional and anything else is
     * mandatory.
     */
    private fun resolvePageType(screen: LoadedScreen): String {
        screen.analyticsPageType?.let { return it }
        val variantLower = screen.screenVariantName.lowercase()
        // Plan-browsing variants count as optional steps.
        return if (variantLower.contains(SEE_OTHER_PLANS_MARKER) ||
            variantLower.contains(SEE_OTHER_PLANS_MARKER_ALT)
        ) {
            TutorialStepTracker.STEP_TYPE_OPTIONAL
        } else {
            TutorialStepTracker.STEP_TYPE_MANDATORY
        }
    }

    companion object {
        /**
         * Splits a raw variant into an item name and a variant part. For example, a_b_c_d_e gives
         * a_b_c with d_e, while a_b_c gives a_b_c with null. A null or empty input gives an empty
         * name with null.
         */
        fun parseScreenVariant(rawVariant: String?, fromFallback: Boolean = false): ParsedVariant {
            if (rawVariant.isNullOrEmpty()) return ParsedVariant(rawVariant.orEmpty(), null)
            // A fallback screen gets the prefix added, so it takes the fallback branch even when
            // its raw name lacks the prefix.
            val normalizedInput = if (fromFallback) "$FALLBACK_PREFIX$rawVariant" else rawVariant
            if (normalizedInput.startsWith(FALLBACK_PREFIX)) {
                val stripped = normalizedInput.removePrefix(FALLBACK_PREFIX)
                // For fallback names, the item is the first three parts after the prefix, and the
                // whole prefixed string is kept as the variant. For example, fallback_a_b_c_d
                // gives a_b_c.
                val itemName = stripped.split("_").take(STABLE_NAME_PART_COUNT).joinToString("_")
                return ParsedVariant(itemName, normalizedInput)
            }
            val parts = rawVariant.split("_")
            return if (parts.size > STABLE_NAME_PART_COUNT) {
                ParsedVariant(
                    parts.take(STABLE_NAME_PART_COUNT).joinToString("_"),
                    parts.drop(STABLE_NAME_PART_COUNT).joinToString("_")
                )
            } else {
                ParsedVariant(rawVariant, null)
            }
        }

        /**
         * A case-insensitive popup marker anywhere in the item name makes the item type pop_up;
         * otherwise it is screen.
         */
        data class ParsedVariant(val itemName: String, val itemVariantName: String?) {
            fun resolveItemType(): String =
                if (itemName.lowercase().contains(POPUP_MARKER)) ITEM_TYPE_POP_UP else ITEM_TYPE_SCREEN
        }
    }
}
