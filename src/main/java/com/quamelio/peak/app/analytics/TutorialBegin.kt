/*
 * Describes the tutorial_begin analytics event, whose params() sends the possibly null
 * tutorialVersion under tutorial_version.
 */
package com.quamelio.peak.app.analytics

data class TutorialBegin(
    val tutorialVersion: String?
) : AnalyticsEvent {
    override val name: String = "tutorial_begin"

    override fun params(): Map<String, String?> {
        return mapOf("tutorial_version" to tutorialVersion)
    }
}
