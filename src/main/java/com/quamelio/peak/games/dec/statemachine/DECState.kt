/*
 * Base for state-machine states; each subclass maps a DECEvent to a next DECState or null, keeping
 * an optional round info.
 */
package com.quamelio.peak.games.dec.statemachine

import com.quamelio.peak.games.dec.model.DECRoundInfo

abstract class DECState(val type: Type, val roundInfo: DECRoundInfo?) {
    /**
     * Prints only the type name, leaving out the round info.
     */
    override fun toString() = type.name

    abstract fun processEvent(event: DECEvent): DECState?

    enum class Type { Initialised, GeneratingRoundData, DisplayingCodes, DisplayingSequenceValue, SequenceValueDisplayed, WaitingForUserInteraction, ProcessingUserTouch, InvalidUserTouch, CodeWasCompleted, TimerExpired, EndingRound, CleaningUpRound, EndingGame }
}
