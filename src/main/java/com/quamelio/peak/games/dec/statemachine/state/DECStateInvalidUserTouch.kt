/*
 * A touch that solved no code, entered from DECStateProcessingUserTouch on OnNoCodeSolved.
 * OnProceed returns to DECStateWaitingForUserInteraction with the same round info, and other
 * events return null.
 */
package com.quamelio.peak.games.dec.statemachine.state

import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECState

internal class DECStateInvalidUserTouch(roundInfo: DECRoundInfo) : DECState(DECState.Type.InvalidUserTouch, roundInfo) {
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
