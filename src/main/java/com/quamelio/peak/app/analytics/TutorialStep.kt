/*
 * Describes the tutorial_step analytics event; params() maps step name and version, either of
 * which may be null, to tutorial_step_name and tutorial_version.
 */
package com.quamelio.peak.app.analytics

data class TutorialStep(
    val tutorialStepName: String?,
    val tutorialVersion: String?
) : AnalyticsEvent {
    override val name: String = "tutorial_step"

    override fun params(): Map<String, String?> {
        return mapOf(
            "tutorial_step_name" to tutorialStepName,
            "tutorial_version" to tutorialVersion
        )
    }
}
