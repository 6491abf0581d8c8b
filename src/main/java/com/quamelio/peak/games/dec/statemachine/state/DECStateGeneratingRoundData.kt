/*
 * Round data generation: OnRoundDataGenerated moves to DECStateDisplayingCodes using the event's
 * round info, replacing the one this state holds. Other events return null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateGeneratingRoundData(roundInfo: DECRoundInfo) : DECState(DECState.Type.GeneratingRoundData, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnRoundDataGenerated -> DECStateDisplayingCodes(event.roundInfo)
            else -> null
        }
    }
}
