package com.quamelio.peak.app.domain.ftuev2.usecase

/**
 * Pairs each page type (screen, tab or pop-up) with its string value.
 */
enum class EventPageView(val value: String) {
    SHRPageTypeScreen("screen"),
    SHRPageTypeTab("tab"),
    SHRPageTypeSSHRPageTypePopupcreen("pop_up")
}
