/*
 * Timer ran out: OnContinueWithSequence loops back to DECStateDisplayingSequenceValue and
 * OnEndOfSequence goes to DECStateEndingRound, both with this state's round info. Other events, or
 * a null round info, return null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateTimerExpired(roundInfo: DECRoundInfo) : DECState(DECState.Type.TimerExpired, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnContinueWithSequence -> {
                roundInfo?.let { DECStateDisplayingSequenceValue(it) }
            }
            is DECEvent.OnEndOfSequence -> {
                roundInfo?.let { DECStateEndingRound(it) }
            }
            else -> {
                null
            }
        }
    }
}
