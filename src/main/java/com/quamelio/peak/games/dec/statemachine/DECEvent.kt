/*
 * Defines the events passed to DECState.processEvent; data classes carry the round's DECRoundInfo,
 * while payload-free events are objects, so each is a single shared instance.
 */
package com.quamelio.peak.games.dec.statemachine

import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.model.DECRoundInfo

sealed class DECEvent {
    data class OnRoundInfoLoaded(val roundInfo: DECRoundInfo) : DECEvent()

    data class OnRoundDataGenerated(val roundInfo: DECRoundInfo) : DECEvent()

    data class OnTimerConfigured(val roundInfo: DECRoundInfo) : DECEvent()

    object OnCodesDisplayed : DECEvent()

    object OnTimerExpired : DECEvent()

    object OnEndOfSequence : DECEvent()

    object OnContinueWithSequence : DECEvent()

    data class OnSequenceValueDisplayed(val roundInfo: DECRoundInfo) : DECEvent()

    object OnProceed : DECEvent()

    /**
     * Carries the completed code along with the round info.
     */
    data class OnCodeSolved(val roundInfo: DECRoundInfo, val completeCode: DECCompleteCode) : DECEvent()

    data class OnNoCodeSolved(val roundInfo: DECRoundInfo) : DECEvent()

    object OnEndGame : DECEvent()

    object OnUserTouch : DECEvent()
}
