/*
 * After a sequence value is shown, OnTimerConfigured moves to DECStateWaitingForUserInteraction
 * with the event's round info. Any other event returns null and keeps this state.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateSequenceValueDisplayed(roundInfo: DECRoundInfo) : DECState(DECState.Type.SequenceValueDisplayed, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnTimerConfigured -> DECStateWaitingForUserInteraction(event.roundInfo)
            else -> {
                null
            }
        }
    }
}
