/*
 * Numbers tutorial groups and the steps inside them, and logs each step with its position.
 * groupOrder, currentGroup and hasBegun are loaded from SharedPreferences at construction and
 * written back after each change. Ordering therefore carries across process restarts. begin and
 * complete bracket a run, and complete ends it with reset.
 */
package com.quamelio.peak.app.ftuegrouping.analytics

import android.content.SharedPreferences
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.GroupedTutorialStep
import com.quamelio.peak.app.analytics.TutorialBegin
import com.quamelio.peak.app.analytics.TutorialComplete
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class TutorialStepTracker @Inject constructor(
    private val analyticsLogger: FirebaseAnalyticsLogger,
    @Named("ScreenGroupingPreferences") private val preferences: SharedPreferences
) {
    /**
     * The version and both step counters live only in memory. After a restart, the version returns
     * to the default until it is set again, and the counters start over from zero.
     */
    private var tutorialVersion: String = TUTORIAL_VERSION
    private var groupOrder: Int = preferences.getInt(KEY_GROUP_ORDER, 0)
    private var currentGroup: String? = preferences.getString(KEY_CURRENT_GROUP, null)
    private var mandatoryStepOrder: Int = 0
    private var optionalStepOrder: Int = 0
    private var hasBegun: Boolean = preferences.getBoolean(KEY_HAS_BEGUN, false)

    fun getTutorialVersion(): String = tutorialVersion

    /**
     * Overrides the default tutorial version with a configured value.
     * If null or blank, keeps the current value.
     */
    fun setVersionFromConfig(version: String?) {
        if (!version.isNullOrBlank()) {
            tutorialVersion = version
        }
    }

    /**
     * Because hasBegun is persisted, TutorialBegin is logged at most once until complete or reset
     * clears it, even across restarts.
     */
    fun begin() {
        if (hasBegun) return
        hasBegun = true
        persist()
        analyticsLogger.log(TutorialBegin(tutorialVersion))
    }

    /**
     * Without a prior begin, nothing is logged and nothing is reset.
     */
    fun complete() {
        if (!hasBegun) return
        analyticsLogger.log(TutorialComplete(tutorialVersion))
        reset()
    }

    fun step(
        groupKey: String,
        groupName: String?,
        groupVariant: String?,
        stepName: String?,
        isOptional: Boolean
    ) {
        val resolvedGroupName = groupName ?: groupKey

        // A new group name bumps groupOrder and clears both counters. Repeating the same name,
        // even after a restart, keeps the group.
        if (resolvedGroupName != currentGroup) {
            currentGroup = resolvedGroupName
            groupOrder++
            mandatoryStepOrder = 0
            optionalStepOrder = 0
        }

        // The optional counter counts optional steps since the last mandatory one. Take mandatory,
        // optional, optional, mandatory in one group: mandatory orders are 1, 1, 1, 2 and optional
        // orders are null, 1, 2, null.
        if (isOptional) {
            optionalStepOrder++
        } else {
            mandatoryStepOrder++
            optionalStepOrder = 0
        }

        persist()

        analyticsLogger.log(
            GroupedTutorialStep(
                tutorialVersion = tutorialVersion,
                groupName = resolvedGroupName,
                groupVariant = groupVariant,
                groupOrder = groupOrder,
                stepType = if (isOptional) STEP_TYPE_OPTIONAL else STEP_TYPE_MANDATORY,
                mandatoryStepOrder = if (mandatoryStepOrder > 0) mandatoryStepOrder else null,
                optionalStepOrder = if (optionalStepOrder > 0) optionalStepOrder else null,
                stepName = stepName
            )
        )
    }

    /**
     * Clears everything and persists it, so the next begin logs TutorialBegin again.
     */
    fun reset() {
        groupOrder = 0
        currentGroup = null
        mandatoryStepOrder = 0
        optionalStepOrder = 0
        hasBegun = false
        persist()
    }

    /**
     * Only the three restored values are stored; apply() writes them asynchronously.
     */
    private fun persist() {
        val editor = preferences.edit()
        editor.putInt(KEY_GROUP_ORDER, groupOrder)
        editor.putString(KEY_CURRENT_GROUP, currentGroup)
        editor.putBoolean(KEY_HAS_BEGUN, hasBegun)
        editor.apply()
    }

    companion object {
        private const val KEY_GROUP_ORDER = "tutorial_step_group_order"
        private const val KEY_CURRENT_GROUP = "tutorial_step_current_group"
        private const val KEY_HAS_BEGUN = "tutorial_step_has_begun"

        const val STEP_TYPE_MANDATORY = "mandatory"
        const val STEP_TYPE_OPTIONAL = "optional"

        const val TUTORIAL_VERSION = "android_synapticlabs_v3"
    }
}
