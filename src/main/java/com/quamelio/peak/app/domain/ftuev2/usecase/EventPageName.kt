/*
 * Pairs each main tab page with a lowercase, underscore-joined string held in value.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

enum class EventPageName(val value: String) {
    SHRPageTodayTab("today_tab"),
    SHRPageAllGamesTab("allgames_tab"),
    SHRPageStatsTab("stats_tab"),
    SHRPageAssessmentsTab("assessments_tab"),
    SHRPageProfileTab("profile_tab")
}
