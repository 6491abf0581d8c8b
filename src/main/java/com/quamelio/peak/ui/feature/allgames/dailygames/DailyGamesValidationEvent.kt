/*
 * Validation feedback; MaxLimitReached reports a full favourites list.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames

sealed class DailyGamesValidationEvent {
    object MaxLimitReached : DailyGamesValidationEvent()
}
