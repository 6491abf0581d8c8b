/*
 * Describes one step of a step-based tutorial as a "tutorial_step" analytics event. Its params()
 * puts each of the eight nullable fields under the matching AnalyticsParam tutorial key.
 */
package com.quamelio.peak.app.analytics

/**
 * Groups all the step based tutorial.
 */
data class GroupedTutorialStep(
        val tutorialVersion: String?,
        val groupName: String?,
        val groupVariant: String?,
        val groupOrder: Int?,
        val stepType: String?,
        val mandatoryStepOrder: Int?,
        val optionalStepOrder: Int?,
        val stepName: String?
) : AnalyticsEvent {
    /**
     * Because name is not a constructor property, it is left out of the data class's equals,
     * hashCode, copy and toString.
     */
    override val name = "tutorial_step"

    /**
     * Every key is always present; a null field becomes a null value rather than a missing key.
     */
    override fun params() = mapOf(
            AnalyticsParam.TUTORIAL_VERSION to tutorialVersion,
            AnalyticsParam.TUTORIAL_GROUP_NAME to groupName,
            AnalyticsParam.TUTORIAL_GROUP_VARIANT to groupVariant,
            AnalyticsParam.TUTORIAL_GROUP_ORDER to groupOrder,
            AnalyticsParam.TUTORIAL_STEP_TYPE to stepType,
            AnalyticsParam.TUTORIAL_MANDATORY_STEP_ORDER to mandatoryStepOrder,
            AnalyticsParam.TUTORIAL_OPTIONAL_STEP_ORDER to optionalStepOrder,
            AnalyticsParam.TUTORIAL_STEP_NAME to stepName

    )
}
