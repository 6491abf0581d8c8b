/*
 * Question kinds with per-day ads choices; SWITCH stores no day.
 */
package com.quamelio.peak.app.domain.ads.usecase

enum class RVQuestionType {
    REPLAY, RESTART, GOTD, WORKOUT, SWITCH
}
