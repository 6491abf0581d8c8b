package com.quamelio.peak.games.dec.statemachine

/**
 * Transition possibilities from state machine
 */
sealed class DECTransition private constructor(val fromState: DECState, val event: DECEvent) {
    /**
     * Transition isn't valid
     */
    class Invalid(fromState: DECState, event: DECEvent) : DECTransition(fromState, event)

    /**
     * Transition is valid
     */
    class Valid(fromState: DECState, event: DECEvent, val toState: DECState) : DECTransition(fromState, event)
}
