/*
 * Terminal state: processEvent returns null for every event, so the machine stays here and reports
 * each later event as Invalid.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateEndingGame(roundInfo: DECRoundInfo) : DECState(DECState.Type.EndingGame, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return null
    }
}
