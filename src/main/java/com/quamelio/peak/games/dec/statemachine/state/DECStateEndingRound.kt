/*
 * Round end, reached from DECStateTimerExpired on OnEndOfSequence. OnProceed moves to
 * DECStateCleaningUpRound with the same round info, and other events return null, leaving the
 * state unchanged.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateEndingRound(roundInfo: DECRoundInfo) : DECState(DECState.Type.EndingRound, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnProceed -> {
                roundInfo?.let { DECStateCleaningUpRound(it) }
            }
            else -> {
                null
            }
        }
    }

}
