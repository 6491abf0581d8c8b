/*
 * Showing a sequence value: OnSequenceValueDisplayed leads to DECStateSequenceValueDisplayed,
 * built from the event's round info rather than this state's. Every other event returns null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateDisplayingSequenceValue(roundInfo: DECRoundInfo) : DECState(DECState.Type.DisplayingSequenceValue, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnSequenceValueDisplayed -> DECStateSequenceValueDisplayed(event.roundInfo)
            else -> null
        }
    }
}
