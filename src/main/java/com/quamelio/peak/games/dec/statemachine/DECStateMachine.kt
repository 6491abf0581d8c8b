/*
 * Drives the DEC game's state flow. Each transition call hands an event to the current state's
 * processEvent, which returns the next state or null. A non-null result becomes the new state,
 * while null keeps the current one. Either way a Valid or Invalid DECTransition is built and sent
 * to the listener.
 */
package com.quamelio.peak.games.dec.statemachine

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.games.dec.statemachine.state.DECStateInitialised

/**
 * State machine which will handle [DECState] transitions
 */
internal class DECStateMachine(initialState: DECState = DECStateInitialised, var transitionListener: OnTransitionListener? = null) {
    /** Current State control by the state machine */
    var state: DECState = initialState
        /**
         * Only transition changes this, so every change comes from a state's processEvent.
         */
        private set

    /**
     * set [OnTransitionListener] for the state machine
     */
    fun setTransitionListener(listener: ((DECTransition) -> Unit)?) {
        // Replaces any earlier listener; passing a null lambda still installs a non-null wrapper
        // that does nothing.
        this.transitionListener = object : OnTransitionListener {
            override fun onTransition(transition: DECTransition) {
                listener?.invoke(transition)
            }
        }
    }

    /**
     * Executed a [DECState] transition based on [DECEvent]
     */
    fun transition(event: DECEvent) {
        val toState = this.state.processEvent(event)
        val transition: DECTransition
        if (toState != null) {
            PeakLog.debug(TAG, message = "Transitioning from [${this.state}] to [$toState] with $event")
            transition = DECTransition.Valid(fromState = this.state, event = event, toState = toState)
        } else {
            PeakLog.warning(TAG, message = "No valid transition from [${this.state}] with $event")
            transition = DECTransition.Invalid(fromState = this.state, event = event)
        }
        // Set before notifying, so the listener already sees toState here; on Invalid the state is
        // unchanged.
        this.state = toState ?: this.state
        this.transitionListener?.onTransition(transition)
    }

    interface OnTransitionListener {
        fun onTransition(transition: DECTransition)
    }

    companion object {
        private const val TAG = "DECStateMachine"
    }
}
