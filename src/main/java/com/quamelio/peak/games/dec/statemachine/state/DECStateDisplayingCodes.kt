/*
 * Codes are shown: OnCodesDisplayed moves to DECStateDisplayingSequenceValue with this state's
 * round info. Other events, or a null round info, return null and keep the machine here.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateDisplayingCodes(roundInfo: DECRoundInfo) : DECState(DECState.Type.DisplayingCodes, roundInfo) {
    override fun processEvent(event: DECEvent): DECState? {
        return when (event) {
            is DECEvent.OnCodesDisplayed -> {
                roundInfo?.let { DECStateDisplayingSequenceValue(it) }
            }
            else -> null
        }
    }
}
