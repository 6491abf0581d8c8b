/*
 * Holds the round info and DECCompleteCode of a solved code. OnProceed returns to
 * DECStateWaitingForUserInteraction with the same round info, and any other event returns null so
 * the machine stays here.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateCodeWasCompleted(
        roundInfo: DECRoundInfo, val completeCode: DECCompleteCode) : DECState(DECState.Type.CodeWasCompleted, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnProceed -> {
                roundInfo?.let { DECStateWaitingForUserInteraction(it) }
            }
            else -> {
                null
            }
        }
    }
}
