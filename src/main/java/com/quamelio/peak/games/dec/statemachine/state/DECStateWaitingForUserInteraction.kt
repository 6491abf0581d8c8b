/*
 * Waiting point of a round, reached from DECStateSequenceValueDisplayed, DECStateCodeWasCompleted
 * and DECStateInvalidUserTouch. OnUserTouch moves to DECStateProcessingUserTouch and
 * OnTimerExpired to DECStateTimerExpired, each keeping this state's round info, while others
 * return null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateWaitingForUserInteraction(roundInfo: DECRoundInfo): DECState(DECState.Type.WaitingForUserInteraction, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnUserTouch -> {
                roundInfo?.let { DECStateProcessingUserTouch(it) }
            }
            is DECEvent.OnTimerExpired -> {
                roundInfo?.let { DECStateTimerExpired(it) }
            }
            else -> {
                null
            }
        }
    }
}
