/*
 * Evaluates a touch: OnCodeSolved leads to DECStateCodeWasCompleted with the event's complete
 * code, and OnNoCodeSolved leads to DECStateInvalidUserTouch. Both take round info from the event,
 * not this state, and other events return null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateProcessingUserTouch(roundInfo: DECRoundInfo) : DECState(DECState.Type.ProcessingUserTouch, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnCodeSolved -> {
                DECStateCodeWasCompleted(event.roundInfo, event.completeCode)
            }
            is DECEvent.OnNoCodeSolved -> {
                DECStateInvalidUserTouch(event.roundInfo)
            }
            else -> {
                null
            }
        }
    }
}
