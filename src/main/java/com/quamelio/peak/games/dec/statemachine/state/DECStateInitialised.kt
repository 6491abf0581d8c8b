/*
 * Singleton default start state of DECStateMachine, with no round info. OnRoundInfoLoaded supplies
 * the first round info and moves to DECStateGeneratingRoundData, and anything else returns null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal object DECStateInitialised : DECState(DECState.Type.Initialised, null) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnRoundInfoLoaded -> DECStateGeneratingRoundData(event.roundInfo)
            else -> null
        }
    }
}
