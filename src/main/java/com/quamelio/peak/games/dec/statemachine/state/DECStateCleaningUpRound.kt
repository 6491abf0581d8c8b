/*
 * Round clean-up: only OnEndGame moves on, to DECStateEndingGame with this state's round info.
 * Other events, or a null round info, return null, which the machine reports as Invalid.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateCleaningUpRound(roundInfo: DECRoundInfo?) : DECState(DECState.Type.CleaningUpRound, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnEndGame -> {
                roundInfo?.let { DECStateEndingGame(it) }
            }
            else -> {
                null
            }
        }
    }
}
